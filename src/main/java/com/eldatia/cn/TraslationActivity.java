/*
 * Looks up a translation for the entered text, first among saved records and then online.
 * getlistif lists local records matching the input; with no match it calls StartTraslate directly,
 * otherwise reselDialog asks before going online. StartTraslate fetches on a worker thread and
 * shows the result on the UI thread. On success it saves the pair as an "english" record and lists
 * the matches again. Tapping a row copies its title and content back into the two fields, and the
 * read button speaks the result text.
 */
package com.eldatia.cn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import function.manage.Traslation;
import function.manage.Voice;

import java.util.List;

import myboser.adpter.ListAdapter;

import sql.manager.SqlManager;
import sql.manager.studyInfo;

public class TraslationActivity extends BaseActivity {
	EditText edit_fanyi_content;
	EditText edit_fanyi_result;
	Button btn_quedin,btn_langdu;
	ListView lv;
	ListAdapter adpter;
	studyInfo[] info;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.english);

		edit_fanyi_content=(EditText) findViewById(R.id.edit_fanyi_content);
		edit_fanyi_result=(EditText) findViewById(R.id.edit_fanyi_result);
		btn_quedin=(Button) findViewById(R.id.btn_quedin);
		btn_langdu=(Button) findViewById(R.id.btn_langdu);
		lv=(ListView) findViewById(R.id.list_study);
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view,
							int position, long id) 
							
					{
						// Returns false without doing anything, so long presses are not consumed.
						return false;
					}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A record's content is the translation and its title is the source text, as
				// stored by StartTraslate.
				edit_fanyi_result.setText(info[position].getCotent());
				edit_fanyi_content.setText(info[position].getTitle());
			}
			
		});
	}
	private void updatelistviewBywords(String words) 
	   
	   {
		   SqlManager sql=new SqlManager();
		   List<studyInfo> result=sql.selectallByWords(words);
		   
		   	info=new studyInfo[result.size()];
		   info=result.toArray(info);
		   lv.setAdapter(new ListAdapter(this, info));
	   }
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_quedin:
			getlistif();
			break;
		case R.id.btn_langdu:
			Voice vo=new Voice(this);
			vo.readText(edit_fanyi_result.getText()+"");
			break;
		default:
			break;
		}
	}
	 
	public void StartTraslate() {
		// The confirm button stays disabled until the UI-thread callback re-enables it, so a
		// second request cannot start while one runs.
		btn_quedin.setEnabled(false);
	     new Thread(new Runnable() {		
				@Override
				public void run() {
					String content = edit_fanyi_content.getText() + "";
					String resultstr = "";
					// The input is URI-encoded before being sent.
					String jsonstr = Traslation.connServerForResult(Uri.encode(content));
					List<String> result = Traslation.parseJson(jsonstr);
					if (result == null) 
					{
						resultstr = "获取数据失败";
					}
					else 
					{
						int len = result.size();
						// Each part is followed by a period, so the parts "a" and "b" become
						// "a.b.".
						for (int i = 0; i < len; i++)
							resultstr = resultstr + result.get(i) + ".";
					}
					final String re=resultstr;
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							edit_fanyi_result.setText(re);
							btn_quedin.setEnabled(true);
							// A failed request only shows its message; nothing is saved.
							if (result == null)
								return;
							SqlManager sql=new SqlManager();
							// The input text becomes the title and the shown result becomes the
							// content.
							sql.insert(edit_fanyi_content.getText().toString(),
									edit_fanyi_result.getText().toString(),"english");
							
							Toast_show("获取成功，数据已经保存到本地！");
							updatelistviewBywords(edit_fanyi_content.getText()+"");
						}
					});
				}
			}).start();
	  }
	private void getlistif() {
		updatelistviewBywords(edit_fanyi_content.getText()+"");
		// The count is read right after the adapter is set, so it reflects the words search just
		// run.
		if(lv.getCount()==0){
			StartTraslate();
		}else
		reselDialog();
	}
	private void reselDialog() {
		new AlertDialog.Builder(this).setTitle("查询到本地已经有相关数据，是否连接网络获取？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("是", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{ 
					StartTraslate();
				}
		}).setNegativeButton("否",null).show();
	}
	
  
}
