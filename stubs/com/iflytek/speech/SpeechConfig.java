/*
 * Stand-in for iFlytek's SpeechConfig: the sample rate a recognizer is asked for.
 */
package com.iflytek.speech;

public class SpeechConfig {
	public enum RATE {
		rate16k
	}
}
