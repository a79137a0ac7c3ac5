/*
 * Stand-in for iFlytek's RecognizerDialog: a dialog that hands on to Android's SpeechRecognizer.
 * The best text recognised reaches onResults, then onEnd(null); an error reaches onEnd alone.
 */
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public class RecognizerDialog extends Dialog {
	private RecognizerDialogListener listener;
	private SpeechRecognizer recognizer;

	public RecognizerDialog(Context context, String appid) {
		super(context);
		setTitle("请说话…");
	}

	/** Android's recognizer picks its own engine and sample rate. */
	public void setEngine(String engine, String params, String grammar) {
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
		recognizer.setRecognitionListener(new RecognitionListener() {
			@Override
			public void onResults(Bundle results) {
				ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
				ArrayList<RecognizerResult> list = new ArrayList<RecognizerResult>();
				if (texts != null && !texts.isEmpty())
					list.add(new RecognizerResult(texts.get(0)));
				listener.onResults(list, true);
				end(null);
			}

			@Override
			public void onError(int error) {
				end(new SpeechError(error));
			}

			public void onReadyForSpeech(Bundle params) {
			}

			public void onBeginningOfSpeech() {
			}

			public void onRmsChanged(float rmsdB) {
			}

			public void onBufferReceived(byte[] buffer) {
			}

			public void onEndOfSpeech() {
			}

			public void onPartialResults(Bundle partialResults) {
			}

			public void onEvent(int eventType, Bundle params) {
			}
		});
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
		recognizer.startListening(intent);
	}

	private void end(SpeechError error) {
		listener.onEnd(error);
		recognizer.destroy();
		dismiss();
	}
}
