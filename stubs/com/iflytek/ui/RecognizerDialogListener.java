/*
 * Stand-in for iFlytek's RecognizerDialogListener: results, then the end of a session.
 */
package com.iflytek.ui;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public interface RecognizerDialogListener {
	void onResults(ArrayList<RecognizerResult> result, boolean isLast);

	void onEnd(SpeechError error);
}
