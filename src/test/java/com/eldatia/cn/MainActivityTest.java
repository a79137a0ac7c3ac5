/*
 * Clicks every launcher button in turn. For each click it uses Robolectric's record of started
 * activities to check which screen opens and what "to" extra it gets.
 */
package com.eldatia.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonOpensItsScreen() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int[] buttons = { R.id.main_study, R.id.main_studysome, R.id.main_manager, R.id.main_traslation,
				R.id.main_snack, R.id.main_sina, R.id.main_qzone };
		Class<?>[] screens = { studyActivity.class, StudySomeActivity.class, StudymanagerActivity.class,
				TraslationActivity.class, SnackActivity.class, ShareActivity.class, ShareActivity.class };
		// The first five entries are null because those screens are started without the extra, and
		// getStringExtra gives null for a missing key.
		String[] to = { null, null, null, null, null, "sina", "Qzone" };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// Taking the next started intent removes it from the record, so each round sees only
			// the intent from its own click.
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(to[i], next.getStringExtra("to"));
		}
	}
}
