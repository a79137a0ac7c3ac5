/*
 * Shows the game layout locked to landscape, and lets the control button hide or show the control
 * panel.
 */
package com.eldatia.cn;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

public class SnackActivity extends BaseActivity{
	View ct;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.game_activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		ct=findViewById(R.id.lay_control);
		}
	 public void onClick(View view) {
		 super.onClick(view);
		 switch (view.getId()) {
		case R.id.btn_control:
			// Toggles between VISIBLE and GONE; an INVISIBLE panel counts as hidden and becomes
			// visible.
			if(ct.getVisibility()==View.VISIBLE)
			ct.setVisibility(View.GONE);
				else
			ct.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	 }

}
