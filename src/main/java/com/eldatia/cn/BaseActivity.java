package com.eldatia.cn;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * Base of every screen. The layouts name onClick in android:onClick and the subclasses call it
 * first; Toast_show shows a short message.
 */
public class BaseActivity extends Activity {

	/**
	 * Empty on purpose, so that every subclass can call super.onClick first.
	 */
	public void onClick(View view) {
	}

	public void Toast_show(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
