/*
 * Checks SqlManager's quote handling, update and search rules on an emptied database. It also
 * checks that getpoint keeps its value in the "Setting" preferences under "point".
 */
package sql.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqlManagerTest {

	@Test
	public void quotesUpdatesAndFullWords() {
		new File(SqlManager.path + "/DBStudy.dp3").delete();
		SqlManager sql = new SqlManager();
		sql.insert("it's", "它是", SqlManager.english);
		sql.insert("its", "它的", SqlManager.english);
		List<studyInfo> rows = sql.selectallByFullWords("it's");
		assertEquals(1, rows.size());
		// The stored title has its straight quote turned into ’, yet the search with a straight
		// quote still found it.
		assertEquals("it’s", rows.get(0).getTitle());

		sql.updata(rows.get(0).getId(), "it is", "它是");
		assertEquals(0, sql.selectallByFullWords("it’s").size());
		// Full-word search also matches the content field.
		assertEquals("it is", sql.selectallByFullWords("它是").get(0).getTitle());
		// Full words match a whole value only; part of one matches nothing.
		assertEquals(0, sql.selectallByFullWords("it").size());
		// Word search matches part of a value: "it" is found in both "it is" and "its".
		assertEquals(2, sql.selectallByWords("it").size());
	}

	@Test
	public void getpointKeepsThePoint() {
		Context context = RuntimeEnvironment.getApplication();
		new getpoint(context).updata(300);
		assertEquals(300, new getpoint(context).getSetting());
		assertEquals(300, context.getSharedPreferences("Setting", 0).getInt("point", 0));
	}
}
