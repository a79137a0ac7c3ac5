/*
 * Runs TraslationActivity against a local TranslationServer. Each test starts the server on a free
 * port, passes its address to the screen through the "traslation.server" system property, and
 * deletes the database file first. The translate helper types the words, presses 确定 and waits for
 * the result field to fill. One test follows a translation into the database, into the list and
 * back into the fields; the other stops the server first.
 */
package com.eldatia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import function.manage.Traslation;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sql.manager.SqlManager;
import sql.manager.studyInfo;
import translation.server.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TraslationActivityTest {
	private HttpServer server;
	private TraslationActivity activity;
	private EditText content, result;

	@Before
	public void setUp() throws Exception {
		new File(SqlManager.path + "/DBStudy.dp3").delete();
		// Port 0 lets the system pick a free port, which is read back from the server's address on
		// the next line.
		server = TranslationServer.start(0);
		System.setProperty("traslation.server", "http://127.0.0.1:" + server.getAddress().getPort());
		activity = Robolectric.setupActivity(TraslationActivity.class);
		content = activity.findViewById(R.id.edit_fanyi_content);
		result = activity.findViewById(R.id.edit_fanyi_result);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Presses 确定 and waits for the request's thread to show its result. */
	private void translate(String words) throws InterruptedException {
		content.setText(words);
		// The result field is emptied so the wait loop can tell when the new result arrives.
		result.setText("");
		activity.findViewById(R.id.btn_quedin).performClick();
		// Waits at most 200 rounds of 50 ms, ten seconds in all. A failed request also fills the
		// result field, so the loop ends then too.
		for (int i = 0; i < 200 && result.length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void translatesSavesAndListsTheWords() throws Exception {
		translate("hello world");
		assertEquals("你好 世界.", result.getText().toString());
		assertEquals("获取成功，数据已经保存到本地！", ShadowToast.getTextOfLatestToast());
		List<studyInfo> saved = new SqlManager().selectallByType(SqlManager.english);
		assertEquals(1, saved.size());
		assertEquals("hello world", saved.get(0).getTitle());
		ListView list = activity.findViewById(R.id.list_study);
		assertEquals(1, list.getCount());

		activity.findViewById(R.id.btn_quedin).performClick();
		// The same words again find the saved note, so the screen asks whether to fetch online
		// instead.
		assertEquals("查询到本地已经有相关数据，是否连接网络获取？",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		content.setText("");
		result.setText("");
		list.performItemClick(null, 0, 0);
		assertEquals("hello world", content.getText().toString());
		assertEquals("你好 世界.", result.getText().toString());

		translate("you & me 100%");
		// The & and % characters pass through the request and come back unchanged.
		assertEquals("你 & me 100%.", result.getText().toString());
	}

	@Test
	public void failsWithTheServerDown() throws Exception {
		server.stop(0);
		translate("学习");
		assertEquals("获取数据失败", result.getText().toString());
		// A failed request shows no toast and saves no row.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(0, new SqlManager().selectall().size());
		assertNull(Traslation.parseJson("<html>not json</html>"));
	}
}
