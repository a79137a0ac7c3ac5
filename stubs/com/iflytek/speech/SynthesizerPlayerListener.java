/*
 * Stand-in for iFlytek's SynthesizerPlayerListener: playback events of a SynthesizerPlayer.
 */
package com.iflytek.speech;

public interface SynthesizerPlayerListener {
	void onPlayBegin();

	void onBufferPercent(int percent, int beginPos, int endPos);

	void onPlayPaused();

	void onPlayResumed();

	void onPlayPercent(int percent, int beginPos, int endPos);

	void onEnd(SpeechError error);
}
