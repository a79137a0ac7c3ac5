/*
 * Stand-in for iFlytek's SpeechError: carries the error code of Android's speech classes.
 */
package com.iflytek.speech;

public class SpeechError extends Exception {
	public SpeechError(int code) {
		super("语音错误：" + code);
	}
}
