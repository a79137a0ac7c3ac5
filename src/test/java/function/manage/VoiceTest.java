/*
 * Checks the speech features. Reading aloud in studyActivity and TraslationActivity is observed
 * through Robolectric's record of the last TextToSpeech instance. Voice's recognition dialog is
 * fed a result through Robolectric's SpeechRecognizer shadow, and the recognised text is checked
 * in what gets printed to System.out.
 */
package function.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.widget.EditText;

import com.eldatia.cn.R;
import com.eldatia.cn.TraslationActivity;
import com.eldatia.cn.studyActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import sql.manager.SqlManager;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

	private static String lastSpoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	@Test
	public void readsTheNoteAndTheTranslationAloud() {
		new File(SqlManager.path + "/DBStudy.dp3").delete();
		// The read button speaks the note's content, not its title.
		new SqlManager().insert("静夜思", "床前明月光", SqlManager.yuwen);
		studyActivity study = Robolectric.setupActivity(studyActivity.class);
		study.findViewById(R.id.study_btnread).performClick();
		assertEquals("床前明月光", lastSpoken());

		TraslationActivity traslation = Robolectric.setupActivity(TraslationActivity.class);
		((EditText) traslation.findViewById(R.id.edit_fanyi_result)).setText("你好.");
		traslation.findViewById(R.id.btn_langdu).performClick();
		assertEquals("你好.", lastSpoken());
	}

	@Test
	public void recognisedTextReachesOnEnd() {
		Voice voice = new Voice(Robolectric.setupActivity(studyActivity.class));
		voice.getSounds();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		Bundle results = new Bundle();
		// Only the first candidate is passed on, so "你好世界" is the one expected in the output.
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("你好世界", "你好")));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer at once.
		System.setOut(new PrintStream(printed, true));
		try {
			shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// System.out is restored in finally so later tests print to the console even if the
			// trigger throws.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("识别出结果=你好世界"));
		// The dialog closes once the result has been handled.
		assertFalse(dialog.isShowing());
	}
}
