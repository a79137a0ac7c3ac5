/*
 * Lists saved study records and lets the user filter or delete them. Each reload queries
 * SqlManager, copies the list into the info array and hands that same array to a new ListAdapter,
 * so a row position indexes info directly. Long-pressing a row asks to delete that record and then
 * reloads every record. The filter button opens a dialog that reloads by subject type or by words.
 */
package com.eldatia.cn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.List;

import myboser.adpter.ListAdapter;

import sql.manager.SqlManager;
import sql.manager.studyInfo;

public class StudymanagerActivity extends BaseActivity {
	ListView lv;
	ListAdapter adpter;
	Button btn_getlist;
	/**
	 * Rows currently shown, in list order; replaced on every reload.
	 */
	studyInfo[] info;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.studymanage);
			lv=(ListView) findViewById(R.id.list_study);

			lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
		
			{

						@Override

						public boolean onItemLongClick(AdapterView<?> parent, View view,
								int position, long id) 
						
						{
							// Looks the id up by position in info, which matches the adapter
							// because both come from the same reload.
							delDialog(info[position].getId());
							// Returning false leaves the long press unconsumed.
							return false;
						}
			});
			btn_getlist=(Button) findViewById(R.id.btn_getlist);
			btn_getlist.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					shaixuanDialog();
				}
			});
			// The screen starts with all records, unfiltered.
			updatelistview();
		}

	   private void updatelistview() 
	   
	   {
		   SqlManager sql=new SqlManager();
		   List<studyInfo> result=sql.selectall();
		   
		   	// toArray fills the presized array when it fits, so info holds exactly result.size()
		   	// entries.
		   	info=new studyInfo[result.size()];
		   info=result.toArray(info);
		   lv.setAdapter(new ListAdapter(this, info));
	   }
	   private void updatelistviewByType(String Type) 
	   
	   {
		   SqlManager sql=new SqlManager();
		   List<studyInfo> result=sql.selectallByType(Type);
		   
		   	info=new studyInfo[result.size()];
		   info=result.toArray(info);
		   lv.setAdapter(new ListAdapter(this, info));
	   }
	   private void updatelistviewBywords(String words) 
	   
	   {
		   SqlManager sql=new SqlManager();
		   List<studyInfo> result=sql.selectallByWords(words);
		   
		   	info=new studyInfo[result.size()];
		   info=result.toArray(info);
		   lv.setAdapter(new ListAdapter(this, info));
	   }
	
	 
	private void shaixuanDialog() {
	  LayoutInflater inflater =getLayoutInflater();    
	  // The dialog content is inflated from choiceforlist, and its views are looked up on this
	  // layout, not on the activity.
	  View layout = inflater.inflate(R.layout.choiceforlist, null);
	  final AlertDialog alertDialog = new AlertDialog.Builder(this)
	    .setView(layout)
	    .setMessage("筛选方式")
	    .create();
	  final RadioButton rdbt1 = (RadioButton)layout.findViewById(R.id.rdbt1);
	  final RadioButton button=(RadioButton) layout.findViewById(R.id.rdbt2);
	  final RadioGroup group=(RadioGroup) layout.findViewById(R.id.group_forlist);
	  final EditText edtext=(EditText) layout.findViewById(R.id.edit_forlist);
	  final  Spinner spn;
	  spn=(Spinner) layout.findViewById(R.id.spn_forlist);
	  ArrayAdapter adapt=new ArrayAdapter(this,android.R.layout.simple_spinner_item, new String[]{"数学","语文","英语","化学","生物","物理"});
		adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn.setAdapter(adapt);
		spn.setSelection(0);
		spn.setBackgroundColor(Color.argb(255, 100, 100, 200));
	  layout.findViewById(R.id.btn_quedin_forlist).setOnClickListener(new View.OnClickListener() {
	   @Override
	   public void onClick(View v) {
		   
	    // If the first radio button is checked, the subject spinner decides. In any other state,
	    // including none checked, the typed words are used. The labels map to the same keys that
	    // StudySomeActivity stores.
	    if(rdbt1.isChecked()){
	    	String type="";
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
	       updatelistviewByType(type);
	    }else{
	    	updatelistviewBywords(edtext.getText().toString());
	    }
	     // Closes the dialog only after the list has been reloaded.
	     alertDialog.dismiss();
	   }
	  });
	  
	  // Shows only the input that matches the chosen mode: the spinner for type, the text field
	  // for words.
	  group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
					case R.id.rdbt1:
						spn.setVisibility(View.VISIBLE);
						edtext.setVisibility(View.GONE);
						break;
					case R.id.rdbt2:
						spn.setVisibility(View.GONE);
						edtext.setVisibility(View.VISIBLE);
						break;

					default:
						break;
					}
					
				}
			});
	  layout.findViewById(R.id.btn_quxiao_forlist).setOnClickListener(new View.OnClickListener() {
	   @Override
	   public void onClick(View v) {
	    alertDialog.dismiss();
	   }
	  });
	  alertDialog.show();
	 }
	/**
	 * Deletes by record id on confirmation, then reloads the full list, so any active filter is
	 * dropped.
	 */
	private void delDialog(final String id) 
				{
		new AlertDialog.Builder(this).setTitle("是否要删除该记录！").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("是", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					SqlManager sql=new SqlManager();
					sql.delect(id);
					updatelistview();
					System.out.println("获取到id="+id);
				}
		}).setNegativeButton("否",null).show();
	}

}
