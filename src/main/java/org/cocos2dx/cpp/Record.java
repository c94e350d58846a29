/*
 * Captures 16-bit mono microphone audio at 44100 Hz through one AudioRecord built when the class
 * loads. isHasPermission probes with a read and, if it fails, releases and nulls the recorder,
 * after which the other calls do nothing. startRecord and stopRecord toggle _isEnd, which gates
 * getBuffer. getBuffer reads into the shared _buffer and returns a copy sized to the samples read.
 */
package org.cocos2dx.cpp;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class Record{
    private static int SAMPLE_RATE_IN_HZ = 44100;
    private static int _bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private static AudioRecord _recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, _bufferSize);
    /**
     * getMinBufferSize returns bytes, but this array holds that many shorts, and each read asks
     * for that many shorts.
     */
    public static short[] _buffer = new short[_bufferSize];
    private static boolean _isEnd = false;
    private static Object _lock = new Object();

	public static void init() {

	}

	public static boolean isHasPermission() {
    	boolean hasPermission = false;
		try {
			int readsize = _recorder.read(_buffer, 0, _bufferSize);
			if (AudioRecord.ERROR_INVALID_OPERATION != readsize) {
            	hasPermission = true;
			} else {
				_recorder.release();
				_recorder = null;
			}
        } catch (IllegalStateException e) {
        	
        }
        return hasPermission;
	}

	public static void startRecord() {
		if (null != _recorder) {
			_isEnd = false;
			_recorder.startRecording();
		}
	}

	public static void stopRecord() {
		if (!_isEnd && null != _recorder) {
			_isEnd = true;
			_recorder.stop();
		}
	}

	public synchronized static short[] getBuffer() {
        short[] buff = null;
        if (!_isEnd && null != _recorder) {
            int length = _recorder.read(_buffer, 0, _bufferSize);
            // A negative error code from read yields an empty array, and the loop copies nothing.
            buff = new short[Math.max(length, 0)];
            for(int i=0; i<length; i++) {
                buff[i] = _buffer[i];
            }

            Log.d("debug", String.format("length:%d", buff.length));
        }
        return buff;
    }
}
