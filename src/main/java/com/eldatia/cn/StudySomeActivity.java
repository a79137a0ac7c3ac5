/*
 * Lets the user save a study note made of a title, a content text and a subject picked from a
 * spinner. On the save button, addmsg checks both fields and turns the subject label into a type
 * key. It then inserts the trimmed values through SqlManager and clears the form.
 */
package com.eldatia.cn;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import sql.manager.SqlManager;

public class StudySomeActivity extends BaseActivity {
	EditText cotent,title;
	Spinner spn;
	ArrayAdapter adapt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studysome);
		cotent=(EditText) findViewById(R.id.learn_content);
		title=(EditText) findViewById(R.id.learn_title);
		spn=(Spinner) findViewById(R.id.spn_type);
		// These labels must match the ones compared in addmsg, or the type key stays empty.
		adapt=new ArrayAdapter(this,android.R.layout.simple_spinner_item, new String[]{"数学","语文","英语","化学","生物","物理"});
		adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn.setAdapter(adapt);
		spn.setSelection(0);
		spn.setBackgroundColor(Color.argb(255, 100, 100, 200));
	}

	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.learn_btnSave:
			addmsg();
			break;

		default:
			break;
		}
	}
	private void addmsg() {
		// Content is checked before title, so when both are blank only the content field shows an
		// error.
		if(cotent.getText().toString().trim().length()==0){
			cotent.setError("请输入内容");
			return;	
		}
		if(title.getText().toString().trim().length()==0){
			title.setError("请输入标题");
			return;	
		}
		
		String type="";
		// Each of the six labels maps to one key; picking the third label, for example, stores
		// "english".
		if(spn.getSelectedItem().toString().equals("数学"))
			type="shuxue";
		if(spn.getSelectedItem().toString().equals("语文"))
			type="yuwen";
		if(spn.getSelectedItem().toString().equals("英语"))
			type="english";
		if(spn.getSelectedItem().toString().equals("化学"))
			type="huaxue";
		if(spn.getSelectedItem().toString().equals("生物"))
			type="shengwu";
		if(spn.getSelectedItem().toString().equals("物理"))
			type="wuli";
		SqlManager sql=new SqlManager();
		sql.insert(title.getText().toString().trim(),
				cotent.getText().toString().trim(), type);
		
		Toast_show("添加成功");
		cotent.setText("");
		title.setText("");
	}

}
