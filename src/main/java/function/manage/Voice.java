/*
 * Wraps a speech library for voice input and spoken output. The constructor builds one recognizer
 * dialog with the app id, and getSounds opens it. The dialog's listener collects the recognized
 * text into result when recognition ends. Each readText call creates a fresh synthesizer player
 * and speaks the text; one overload passes the caller's listener and the other an empty listener.
 */
package function.manage;

import android.content.Context;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;

public class Voice {
	private RecognizerDialog rd;
	HashMap<String, String> map;
	private String result;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Passed both to the recognizer dialog and to every synthesizer player this class creates.
	 */
	protected static final String appid="appid=YOUR_APP_ID";
	private Context context;
	
	/**
	 * Voice语音识别类型的构造函数 
	 * @param context上下文
	 */
	public Voice(Context context) {
		this.context=context;
		result=null;
		rd=new RecognizerDialog(context,appid);
	}
	
	/**
	 *  获取语音结果
	 */
	public void getSounds(){
		showReconigizerDialog();
	}
	
	/**
	 * 生成一个识别器界面
	 */
	private void showReconigizerDialog() {
		data = new ArrayList<HashMap<String, String>>();
		map = new HashMap<String, String>();
		rd.setEngine("sms", null, null);
		rd.setSampleRate(SpeechConfig.RATE.rate16k);
		// A new builder for each dialog keeps text from an earlier session out of this one;
		// results that arrive in several batches are joined in order.
		final StringBuilder sb=new StringBuilder();
		rd.setListener(new RecognizerDialogListener() {
			@Override
			public void onResults(ArrayList<RecognizerResult> result, boolean isLast) {
				for (RecognizerResult recognizerResult : result) {
					sb.append(recognizerResult.text);
				}
			}

			@Override
			public void onEnd(SpeechError error) {
				// Stored whether or not error is set, so a failed session keeps whatever partial
				// text arrived.
				Voice.this.result=sb.toString();
				System.out.println("识别出结果="+Voice.this.result);
			}
		});
		rd.show();
	}
	
	public RecognizerDialog getRd() {
		return rd;
	}
	
	public void setRd(RecognizerDialog rd) {
		this.rd = rd;
	}
		
	public void readText(String text,SynthesizerPlayerListener sp){
		SynthesizerPlayer synthesizerPlayer = SynthesizerPlayer.createSynthesizerPlayer(context, appid);
		synthesizerPlayer.setVoiceName("vinn");// 发言人
		synthesizerPlayer.playText(text, "tts_buffer_time=2000", sp);

	}
	
	public void readText(String text){
		SynthesizerPlayer synthesizerPlayer = SynthesizerPlayer.createSynthesizerPlayer(context, appid);
		synthesizerPlayer.setVoiceName("xiaoyan");// 发言人
		// All the callbacks are empty, so the caller is not told when speech starts or ends.
		synthesizerPlayer.playText(text, "tts_buffer_time=2000", new SynthesizerPlayerListener() {
			
			@Override
			public void onPlayResumed() {
			}
			
			@Override
			public void onPlayPercent(int arg0, int arg1, int arg2) {
			}
			
			@Override
			public void onPlayPaused() {
			}
			
			@Override
			public void onPlayBegin() {
			}
			
			@Override
			public void onEnd(SpeechError arg0) {
			}
			
			@Override
			public void onBufferPercent(int arg0, int arg1, int arg2) {
			}
		});
	}
}
