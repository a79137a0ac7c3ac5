/*
 * Plays the snake game in SnackActivity step by step. Private fields are read and set by
 * reflection, swipes set the direction, and each goforword call moves the head one 20-pixel cell.
 * The snake list holds the head first. The food is kept off the path except when a step is meant
 * to eat it.
 */
package game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.eldatia.cn.R;
import com.eldatia.cn.SnackActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGameViewTest {
	private MyGameView view;

	private Field field(String name) throws Exception {
		Field f = MyGameView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@SuppressWarnings("unchecked")
	private List<MyGameView.point> snake() throws Exception {
		return (List<MyGameView.point>) field("snacke").get(view);
	}

	private void assertHead(int x, int y, int length) throws Exception {
		assertEquals(x, snake().get(0).x);
		assertEquals(y, snake().get(0).y);
		assertEquals(length, snake().size());
	}

	/** Puts the food where the test's path never goes, or at the given cell. */
	private void food(int x, int y) throws Exception {
		field("food").set(view, view.new point(x, y));
	}

	/**
	 * A down event and an up event 10 ms apart form one swipe from the first point to the second.
	 */
	private void touch(int x1, int y1, int x2, int y2) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	@Test
	public void snakeMovesTurnsEatsAndStartsAgain() throws Exception {
		SnackActivity activity = Robolectric.setupActivity(SnackActivity.class);
		view = activity.findViewById(R.id.game_view);
		view.surfaceCreated(view.getHolder());
		food(20, 20);
		assertHead(80, 80, 3);
		assertFalse(MyGameView.isrun);

		// The first swipe starts the game, but the next step still moves left, from x 80 to 60.
		touch(100, 100, 110, 120);
		assertTrue(MyGameView.isrun);
		view.goforword();
		assertHead(60, 80, 3);

		touch(100, 100, 200, 100); // right, onto the body: refused
		touch(100, 100, 100, 200); // down
		view.goforword();
		assertHead(60, 100, 3);

		food(60, 120);
		// Eating grows the snake from 3 cells to 4 and sets the score to 100 and the timer to 900.
		view.goforword();
		assertHead(60, 120, 4);
		food(20, 20);
		assertEquals(100, view.score);
		assertEquals(900, MyGameView.timer);

		touch(200, 100, 100, 100); // left, into the wall
		// Moving left from x 60 gives 40 and then 20. The next step leaves the board and resets
		// the game to its start state.
		view.goforword();
		view.goforword();
		assertHead(20, 120, 4);
		view.goforword();
		assertHead(80, 80, 3);
		assertFalse(MyGameView.isrun);
		food(20, 20);

		// The head is at 80,80 with the body wound to its right and below. A step down therefore
		// lands on 80,100, a body cell, and resets the game.
		List<MyGameView.point> coiled = new ArrayList<MyGameView.point>();
		int[][] cells = { { 80, 80 }, { 100, 80 }, { 100, 100 }, { 80, 100 }, { 60, 100 } };
		for (int[] c : cells)
			coiled.add(view.new point(c[0], c[1]));
		field("snacke").set(view, coiled);
		touch(100, 100, 105, 105);
		touch(100, 100, 100, 200); // down, into its own body
		view.goforword();
		assertHead(80, 80, 3);

		view.surfaceDestroyed(view.getHolder()); // to the background and back
		// Recreating the surface after destroying it must not throw.
		view.surfaceCreated(view.getHolder());
	}

	@Test
	public void controlButtonHidesAndShowsTheControls() {
		SnackActivity activity = Robolectric.setupActivity(SnackActivity.class);
		// The control button toggles this layout between gone and visible.
		View controls = activity.findViewById(R.id.lay_control);
		activity.findViewById(R.id.btn_control).performClick();
		assertEquals(View.GONE, controls.getVisibility());
		activity.findViewById(R.id.btn_control).performClick();
		assertEquals(View.VISIBLE, controls.getVisibility());
	}
}
