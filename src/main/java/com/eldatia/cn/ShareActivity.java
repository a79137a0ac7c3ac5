/*
 * Shares typed text to Sina Weibo or QQ Zone through ShareSDK, depending on the "to" extra of the
 * launching intent. onCreate picks the platform, starts authorization when no nickname is stored,
 * and wires two buttons: share, which first checks for an active network, and re-login. A share
 * call shows a progress dialog. closeShareDialog closes it after a fixed three-second wait by
 * posting message 0 to handler, which then reads the user id of the platform held in weibo and
 * finishes the activity when that id is non-empty.
 */
package com.eldatia.cn;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

public class ShareActivity extends BaseActivity { 
	/**
	 * Platform chosen in onCreate. The re-login button and handler both use it, while the share
	 * button looks its platform up again by name.
	 */
	private Platform weibo;
	EditText et_content;
	TextView tv_title;
	String userId;
	/**
	 * Progress dialog shown during a share and dismissed by handler.
	 */
	ProgressDialog pd;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {  
		    super.onCreate(savedInstanceState);   
		    // requestWindowFeature has to be called before setContentView, or the framework
		    // throws.
		    requestWindowFeature(Window.FEATURE_NO_TITLE);  
	        setContentView(R.layout.share); 
	        final Intent intent=this.getIntent();
		    pd=new ProgressDialog(ShareActivity.this);                                                                      
		    pd.setMessage("疯狂分享中...");                       
	        // The SDK is initialised before any getPlatform call below.
	        ShareSDK.initSDK(this);  
	        tv_title=(TextView) findViewById(R.id.share_title);
	        et_content=(EditText) findViewById(R.id.share_etContent);
	        // Expects the intent to carry "to" as "sina" or "Qzone", compared case-sensitively.
	        // The value picks both the title text and the platform.
	        if(intent.getStringExtra("to").equals("sina")){
	        	tv_title.setText("分享到新浪微博");
	        	weibo = ShareSDK.getPlatform(ShareActivity.this, "SinaWeibo");
	            // A missing or empty stored nickname is taken as not logged in, so authorization
	            // starts at once.
	            if(weibo.getDb().get("nickname")==null||weibo.getDb().get("nickname").equals("")){    
	     	    	weibo.authorize();              
	    	     }
	        }else if(intent.getStringExtra("to").equals("Qzone")){
	        	tv_title.setText("分享到QQ空间");
	        	weibo = ShareSDK.getPlatform(ShareActivity.this, "QZone");
	            if(weibo.getDb().get("nickname")==null||weibo.getDb().get("nickname").equals("")){    
	     	    	weibo.authorize();              
	    	     }
	        }
	       
	        findViewById(R.id.share_Share).setOnClickListener(new View.OnClickListener() {                                                                                
					@Override                                                                                               
					public void onClick(View v) {
						// Sharing is attempted only when an active network exists and reports
						// itself available. Otherwise a dialog offers to open the system settings.
						ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);                                  
				        NetworkInfo info = cwjManager.getActiveNetworkInfo();                                                
				        if (info != null && info.isAvailable()) {
				        	if(intent.getStringExtra("to").equals("sina")){
				        		// For Sina only the user's text is sent, and the platform is
				        		// fetched again by name rather than taken from the field.
				        		Platform.ShareParams sp = new SinaWeibo.ShareParams();                                                             
								sp.text=et_content.getText().toString();                                                 
								 Platform weibo = ShareSDK.getPlatform(ShareActivity.this, "SinaWeibo");                                               
							    	weibo.share(sp);                                                                                                               
							    	// The dialog is shown right after share is called. It closes
							    	// on the timer in closeShareDialog, not on the share result.
							    	pd.show();                                                                                                                                               
							    	closeShareDialog();
				        	}else if(intent.getStringExtra("to").equals("Qzone")){
				        		QZone.ShareParams sp = new QZone.ShareParams();
				        		 // QZone gets a fixed title and title link in addition to the
				        		 // user's text.
				        		 sp.title = "我发现了一个很好用的学习软件，大家都来使用吧！";
				        		 //标题的超链接
				        		 sp.titleUrl = "http://app.example";
				        		 sp.text=et_content.getText().toString();                                                 
								 Platform qzone = ShareSDK.getPlatform(ShareActivity.this, "QZone");                           
							    	qzone.share(sp);
							    	pd.show();                                                                                                                   
							    	closeShareDialog();
				        	}
						 }else
			                {                                                                                                    
			                    	AlertDialog.Builder b = new AlertDialog.Builder(ShareActivity.this).setTitle("提示：").setMessage("当前网络未连接，进入网络设置？");   
			                   	b.setPositiveButton("确定", new DialogInterface.OnClickListener() {       
			                                                                                                        
			                        public void onClick(DialogInterface dialog, int whichButton) {
			                        	   // Opens the general settings screen, not a network page
			                        	   // directly.
			                        	   startActivity(new Intent(Settings.ACTION_SETTINGS));
			                           }                                                                           
			                       }).setNeutralButton("取消", new DialogInterface.OnClickListener() {           
			                                                                                                        
			                           public void onClick(DialogInterface dialog, int whichButton) {               
			                        	   dialog.cancel();                                                         
			                           }                                                                           
			                       }).create();                                                                    
			                    	b.show();                                                                            
			                }
					}
				});
	        findViewById(R.id.share_login).setOnClickListener(new View.OnClickListener() {                                                                                
				@Override                                                                                               
				public void onClick(View v) {
					// Any valid account is removed first, so authorize starts a new login instead
					// of keeping the old one.
					if (weibo.isValid()) {                                                   
				       weibo.removeAccount();                                   
				    } 
					weibo.authorize();
				}
	        });  
	   }
	 /**
	  * Waits three seconds on a background thread, then posts message 0 so the closing work runs
	  * on the handler's thread rather than on the worker.
	  */
	 public void closeShareDialog(){
         
			 new Thread()
		        {
		         public void run()
		            { 
		          		try{
		        			//休眠3秒钟。
		                  sleep(3000);  
		          	    }catch (InterruptedException e){e.printStackTrace();}
		                 // The message is sent even if the sleep is interrupted.
		                 handler.sendEmptyMessage(0);
		            }
		        }.start();
		  }
	/**
	 * Created with the no-argument constructor while the activity is built, so it is bound to that
	 * thread's looper and its messages are handled there, where view and dialog calls are allowed.
	 */
	Handler handler=new Handler(){                                                                       
		 public void handleMessage(Message msg)
	        
	         {         
	         switch (msg.what)
	         {
	         case 0:
	        	 pd.dismiss();
	        	 // Success is judged by the user id stored for the platform. A non-empty id shows
	        	 // a toast and closes the activity; an empty one leaves the screen open for
	        	 // another try.
	        	 userId=weibo.getDb().getUserId(); 
	        	 System.out.println(userId);
	        	 if(!userId.equals(""))
	        	 {
	        		 Toast.makeText(ShareActivity.this, "分享成功", 200).show(); 
	        		 finish();
	        	 }
	             break;

	         default:
	             break;
	         }
	     }
	};
}
