/*
 * Shows study records one at a time from SqlManager queries and lets the user step through them,
 * filter them and hear them read aloud. Each of update, updateByType and updateBywords replaces
 * the shared info array, resets pt to 0, copies its length into size and calls show. show fills
 * the two edit boxes and the position label. The previous and next buttons move pt with
 * wrap-around, and the filter dialog picks which query runs next.
 */
package com.eldatia.cn;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import function.manage.Voice;

import java.util.List;

import sql.manager.SqlManager;
import sql.manager.studyInfo;

public class studyActivity extends BaseActivity {
	EditText edit_title,edit_content;
	TextView tx_tp;
	/**
	 * Current result set; pt indexes into it and size mirrors its length, so the three must change
	 * together.
	 */
	studyInfo[]info;
	int pt=0,size=0;
	/**
	 * Label prefix shown before the position; the filter dialog sets it to the chosen category,
	 * and a keyword search sets it to the keyword text.
	 */
	String tp="所有类别";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study);
		edit_title=(EditText) findViewById(R.id.learn_title);
		edit_content=(EditText) findViewById(R.id.learn_content);
		tx_tp=(TextView) findViewById(R.id.tx_tp);
		update();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.btn_getresouce:shaixuanDialog();
			break;
		case R.id.study_btnlast:
			if(size==0)
				return;
			pt=pt-1;
			// Wraps from the first record to the last: with size 5, pt 0 goes to -1 and then to 4.
			if(pt==-1)
			pt=size-1;
			show(pt);
			break;
		case R.id.study_btnnext:
			if(size==0)
				return;
			pt=pt+1;
			// Wraps past the end: with size 5, pt 4 becomes 5 and then 0.
			if(pt>=size)
			pt=0;
			show(pt);
			break;
		case R.id.study_btnread:
			Voice vc =new Voice(this);
			// Reads whatever is in the content box now, so text the user edited is spoken too.
			vc.readText(edit_content.getText()+"");
			break;
		}
	}
	
	private void shaixuanDialog(){
		View layout= this.getLayoutInflater().inflate(R.layout.choiceforlist, null);
		final AlertDialog alertDialog= new AlertDialog.Builder(this).setView(layout).setMessage("筛选方式").create();
		final RadioButton button1=(RadioButton) layout.findViewById(R.id.rdbt1);
		final RadioButton button2=(RadioButton) layout.findViewById(R.id.rdbt2);
		RadioGroup group=(RadioGroup) layout.findViewById(R.id.group_forlist);
		final EditText edtext=(EditText) layout.findViewById(R.id.edit_forlist);
		final Spinner spn=(Spinner) layout.findViewById(R.id.spn_forlist);
		ArrayAdapter<String> adapt= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, new String[]{"数学","语文","英语","化学","生物","物理"});
		adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn.setAdapter(adapt);
		spn.setSelection(0);
		spn.setBackgroundColor(Color.argb(255, 100, 100, 200));
		layout.findViewById(R.id.btn_quedin_forlist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first radio button means filter by category: the spinner's display text is
				// mapped to the key passed to updateByType, and tp takes the display text for the
				// label. Otherwise the edit box text is searched as keywords.
				if(button1.isChecked()){
					String type="";
					if(spn.getSelectedItem().toString().equals("数学"))
					{type="shuxue";
					tp="数学";}
					if(spn.getSelectedItem().toString().equals("语文"))
					{type="yuwen";
					tp="语文";}
					if(spn.getSelectedItem().toString().equals("英语"))
					{type="english";
					tp="英语";}
					if(spn.getSelectedItem().toString().equals("化学"))
					{type="huaxue";
					tp="化学";}
					if(spn.getSelectedItem().toString().equals("生物"))
					{type="shengwu";
					tp="生物";}
					if(spn.getSelectedItem().toString().equals("物理"))
					{type="wuli";
					tp="物理";}
					updateByType(type);
				}else{
					String words=edtext.getText().toString();
					updateBywords(words);
				}
				alertDialog.dismiss();
			}
		});
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// Only the input that matches the chosen mode stays visible.
				case R.id.rdbt1:spn.setVisibility(View.VISIBLE);edtext.setVisibility(View.GONE);
					break;
				case R.id.rdbt2:spn.setVisibility(View.GONE);edtext.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		});
		layout.findViewById(R.id.btn_quxiao_forlist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();}
		});
		alertDialog.show();
	}
	
	private void update(){
		SqlManager sql1=new SqlManager();
		List<studyInfo>result=sql1.selectall();
		// toArray fills the pre-sized array, so info.length equals the result count.
		info=new studyInfo[result.size()];
		info=result.toArray(info);
		pt=0;
		size=info.length;
		show(pt);
	}
	private void updateByType(String Type){
		SqlManager sql1=new SqlManager();
		List<studyInfo>result=sql1.selectallByType(Type);
		info=new studyInfo[result.size()];
		info=result.toArray(info);
		pt=0;
		size=info.length;
		show(pt);
	}
	
	private void updateBywords(String words){
		SqlManager sql1=new SqlManager();
		List<studyInfo>result=sql1.selectallByWords(words);
		info=new studyInfo[result.size()];
		info=result.toArray(info);
		pt=0;
		size=info.length;
		tp="关键字："+words;
		show(pt);
	}
	
	private void show(int pt){
		// Guards the index: with no records the boxes keep their old text and only a toast
		// appears.
		if(size==0||info==null){
			Toast_show("数据为空！");
		}else{
		edit_title.setText(info[pt].getTitle());
		edit_content.setText(info[pt].getCotent());}
		// The label is one-based; for example, pt 2 of 7 shows tp followed by (3/7).
		tx_tp.setText(tp+"("+(pt+1)+"/"+size+")");
	}
}
