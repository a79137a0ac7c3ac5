/*
 * Stand-in for iFlytek's SynthesizerPlayer: hands the text to Android's TextToSpeech and tells the
 * listener when playing begins and ends.
 */
package com.iflytek.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

public class SynthesizerPlayer {
	private final TextToSpeech tts;

	private SynthesizerPlayer(Context context) {
		tts = new TextToSpeech(context, null);
		// iFlytek's voices speak Mandarin.
		tts.setLanguage(Locale.CHINA);
	}

	public static SynthesizerPlayer createSynthesizerPlayer(Context context, String appid) {
		return new SynthesizerPlayer(context);
	}

	/** Android's engine picks its voice by language, set when the player is made. */
	public void setVoiceName(String name) {
	}

	public void playText(String text, String params, final SynthesizerPlayerListener listener) {
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String utteranceId) {
				listener.onPlayBegin();
			}

			@Override
			public void onDone(String utteranceId) {
				listener.onEnd(null);
				tts.shutdown();
			}

			@Override
			public void onError(String utteranceId) {
				listener.onEnd(new SpeechError(TextToSpeech.ERROR));
				tts.shutdown();
			}
		});
		tts.speak(text, TextToSpeech.QUEUE_ADD, null, "playText");
	}
}
