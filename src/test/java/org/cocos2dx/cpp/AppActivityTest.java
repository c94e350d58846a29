/*
 * Robolectric tests that launch the app's start activity with a faked microphone. They check what
 * Record reports for permission, what its buffer holds, and that the buffer is null after
 * stopping. The microphone helper installs a shadow source whose reads write 7 and -7 and return a
 * chosen count or error code.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;

import android.content.Intent;
import android.media.AudioRecord;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppActivityTest {
	/**
	 * Each read fills only the first two slots, so a result of 2 makes the buffer {7, -7}.
	 */
	private static void microphone(final int result) {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
				data[offset] = 7;
				data[offset + 1] = -7;
				return result;
			}
		});
	}

	@Test
	public void a_startsAndRecords() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("org.telmefen.ChuiZhiRen");
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(AppActivity.class, launch).setup();
		// A read count of -1 gives an empty buffer, not null.
		microphone(-1);
		assertEquals(0, Record.getBuffer().length);
		microphone(2);
		assertTrue(Record.isHasPermission());
		Record.startRecord();
		assertArrayEquals(new short[] {7, -7}, Record.getBuffer());
		Record.stopRecord();
		assertNull(Record.getBuffer());
	}

	@Test
	public void b_deniedMicrophoneReleasesTheRecorder() {
		microphone(AudioRecord.ERROR_INVALID_OPERATION);
		assertFalse(Record.isHasPermission());
		Record.startRecord();
		Record.stopRecord();
		assertNull(Record.getBuffer());
	}
}
