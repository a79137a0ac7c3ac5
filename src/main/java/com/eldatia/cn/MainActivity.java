/*
 * Starts one screen for each launcher button. onClick switches on the clicked view's id and opens
 * the matching activity. The two share buttons open the same ShareActivity and differ only in the
 * "to" extra, "sina" or "Qzone".
 */
package com.eldatia.cn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher: one button per screen; the two share buttons pass the "to" extra ShareActivity reads.
 */
public class MainActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.main_study:
			startActivity(new Intent(this, studyActivity.class));
			break;
		case R.id.main_studysome:
			startActivity(new Intent(this, StudySomeActivity.class));
			break;
		case R.id.main_manager:
			startActivity(new Intent(this, StudymanagerActivity.class));
			break;
		case R.id.main_traslation:
			startActivity(new Intent(this, TraslationActivity.class));
			break;
		case R.id.main_snack:
			startActivity(new Intent(this, SnackActivity.class));
			break;
		case R.id.main_sina:
			startActivity(new Intent(this, ShareActivity.class).putExtra("to", "sina"));
			break;
		case R.id.main_qzone:
			startActivity(new Intent(this, ShareActivity.class).putExtra("to", "Qzone"));
			break;
		// A click from a view whose id is not listed above starts no screen.
		default:
			break;
		}
	}
}
