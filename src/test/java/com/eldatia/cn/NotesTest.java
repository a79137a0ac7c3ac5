/*
 * Drives the note screens against the SqlManager database. It saves a note in StudySomeActivity,
 * steps through and filters notes in studyActivity, and lists, filters and deletes them in
 * StudymanagerActivity. Each test starts with the database file deleted and adds notes directly
 * through SqlManager where it needs some. Results are checked both on screen and by reading rows
 * back. The filter helper works the dialog that a filter button opens, so it must run right after
 * such a click.
 */
package com.eldatia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sql.manager.SqlManager;
import sql.manager.studyInfo;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	@Before
	public void emptyDatabase() {
		// Deleting the file gives every test an empty Study table, and the counts asserted below
		// rely on that.
		new File(SqlManager.path + "/DBStudy.dp3").delete();
	}

	private void addNotes() {
		SqlManager sql = new SqlManager();
		// Adds one note per subject, in this order, so the study screen shows them as 1/3 to 3/3.
		// Filter spinner position 0 picks the first note and position 2 the second.
		sql.insert("勾股定理", "a²+b²=c²", SqlManager.shuxue);
		sql.insert("apple", "苹果", SqlManager.english);
		sql.insert("静夜思", "床前明月光", SqlManager.yuwen);
	}

	/** Picks a subject or types words in the open filter dialog, then confirms. */
	private void filter(int subject, String words) {
		// Runs pending main-thread work so the dialog opened by the last click is the latest one.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null words mean a subject filter by spinner position. Otherwise the rdbt2 radio button
		// switches the dialog to keyword entry and the subject argument is ignored.
		if (words == null) {
			((Spinner) dialog.findViewById(R.id.spn_forlist)).setSelection(subject);
		} else {
			dialog.findViewById(R.id.rdbt2).performClick();
			((EditText) dialog.findViewById(R.id.edit_forlist)).setText(words);
		}
		dialog.findViewById(R.id.btn_quedin_forlist).performClick();
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void addNoteSavesItWithItsSubject() {
		StudySomeActivity activity = Robolectric.setupActivity(StudySomeActivity.class);
		EditText title = activity.findViewById(R.id.learn_title);
		EditText content = activity.findViewById(R.id.learn_content);
		((Spinner) activity.findViewById(R.id.spn_type)).setSelection(2);
		title.setText("apple");
		content.setText("苹果");
		activity.findViewById(R.id.learn_btnSave).performClick();

		// Type spinner position 2 saved the note under SqlManager.english, which is how it is
		// found here.
		List<studyInfo> saved = new SqlManager().selectallByType(SqlManager.english);
		assertEquals(1, saved.size());
		assertEquals("apple", saved.get(0).getTitle());
		assertEquals("苹果", saved.get(0).getCotent());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", title.getText().toString());
		assertEquals("", content.getText().toString());
	}

	@Test
	public void addNoteRefusesAnEmptyField() {
		StudySomeActivity activity = Robolectric.setupActivity(StudySomeActivity.class);
		EditText title = activity.findViewById(R.id.learn_title);
		EditText content = activity.findViewById(R.id.learn_content);
		activity.findViewById(R.id.learn_btnSave).performClick();
		assertEquals("请输入内容", content.getError().toString());
		// With both fields empty, only the content field gets an error.
		assertNull(title.getError());

		content.setText("内容");
		// A title made only of spaces counts as empty.
		title.setText("  ");
		activity.findViewById(R.id.learn_btnSave).performClick();
		assertEquals("请输入标题", title.getError().toString());
		assertEquals(0, new SqlManager().selectall().size());
	}

	@Test
	public void studyStepsThroughTheNotesAndFilters() {
		addNotes();
		studyActivity activity = Robolectric.setupActivity(studyActivity.class);
		TextView label = activity.findViewById(R.id.tx_tp);
		EditText title = activity.findViewById(R.id.learn_title);
		assertEquals("所有类别(1/3)", label.getText().toString());
		String first = title.getText().toString();

		activity.findViewById(R.id.study_btnlast).performClick();
		assertEquals("所有类别(3/3)", label.getText().toString());
		// Pressing next at 3/3 wraps to 1/3, and a second press gives 2/3. Two more presses give
		// 3/3 and then 1/3, the first note again.
		activity.findViewById(R.id.study_btnnext).performClick();
		activity.findViewById(R.id.study_btnnext).performClick();
		assertEquals("所有类别(2/3)", label.getText().toString());
		activity.findViewById(R.id.study_btnnext).performClick();
		activity.findViewById(R.id.study_btnnext).performClick();
		assertEquals("所有类别(1/3)", label.getText().toString());
		assertEquals(first, title.getText().toString());

		activity.findViewById(R.id.btn_getresouce).performClick();
		filter(2, null);
		assertEquals("英语(1/1)", label.getText().toString());
		assertEquals("apple", title.getText().toString());

		activity.findViewById(R.id.btn_getresouce).performClick();
		// The keyword is part of the content of 静夜思, not its title, so keyword search covers
		// content too.
		filter(0, "明月");
		assertEquals("关键字：明月(1/1)", label.getText().toString());
		assertEquals("静夜思", title.getText().toString());
	}

	@Test
	public void studyWithNoNotesSaysSo() {
		Robolectric.setupActivity(studyActivity.class);
		// With no notes in the database, the screen toasts that there is no data.
		assertEquals("数据为空！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void managerListsFiltersAndDeletes() {
		addNotes();
		StudymanagerActivity activity = Robolectric.setupActivity(StudymanagerActivity.class);
		ListView list = activity.findViewById(R.id.list_study);
		assertEquals(3, list.getCount());

		activity.findViewById(R.id.btn_getlist).performClick();
		filter(0, null);
		assertEquals(1, list.getCount());
		assertEquals("勾股定理", ((studyInfo) list.getItemAtPosition(0)).getTitle());

		activity.findViewById(R.id.btn_getlist).performClick();
		filter(0, "apple");
		assertEquals(1, list.getCount());
		assertEquals("apple", ((studyInfo) list.getItemAtPosition(0)).getTitle());

		// Calls the long-click listener directly for row 0 with no row view, which opens the
		// confirm dialog before any delete.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否要删除该记录！", shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs pending main-thread work before the list is counted.
		shadowOf(Looper.getMainLooper()).idle();
		// The deleted note was the only row of the keyword filter, yet two rows remain, so after a
		// delete the list shows all remaining notes.
		assertEquals(2, list.getCount());
		assertEquals(0, new SqlManager().selectallByWords("apple").size());
	}
}
