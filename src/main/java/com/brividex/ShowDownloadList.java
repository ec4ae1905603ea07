/*
 * Lists the downloads kept in the local store and opens one for offline viewing. The header shows
 * the signed-in name and class, read from LoginActivity.sp. Tapping a row copies the matching
 * entry of DownloadDataBaseManager.selectConditionDownload() into ShowAssisment.coid. It then
 * starts ShowOffline_Webview with that row's text. Logout clears both login preference files and
 * returns result 200. The same 200 coming back from the child is passed on up, so a logout in the
 * child closes each screen in the chain.
 */
package com.brividex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Shows the locally stored downloads as a list; tapping a row makes its concept the current one and
 * opens ShowOffline_Webview with that row's details.
 */
public class ShowDownloadList extends Activity{
	
	

	 String PaperSetID,levelno,mobileNum, fName, lName,memberid,classid,className,subId,subName,membertype,testMode,firstName,midName,lastName;
	 public static String email,mobilenum,name;
	 TextView tv1,tv2;
	 
	 static String regId;
	 
	boolean flagForOnload = true;
	boolean activeMPR = false;
	
	public static Object cid;
	private static String SOAP_ACTION,NAMESPACE,METHOD_NAME,URL;
	AlertDialogManager alert = new AlertDialogManager();
	
	
	public static SharedPreferences prefs;
	ProgressDialog pd;
	
	ArrayList<String> mylist1 = new ArrayList<String>()	;
	RelativeLayout LayoutToDisplayChart;
	SoapObject result,soapObject;
		ConnectionDetector cd;
	Boolean loginStatus;
	String chapterName,chapterId,schoolid,boardid;
	
	 ImageView close;
	 ImageView logout;
	 int DomainId,ConceptId,ChapterId;
	 public static String Domain_ID,LEVEL;
	 String Domain_NAME;
	 String DomainName,ConceptName,ChapterName;
	 
	 Double TotalConcept,CorConcept,WroConcept,UnattemptedConcept;
	 
	 /**
	  * Created in onCreate and read again inside the row click listener to fetch the id for the
	  * tapped position.
	  */
	 DownloadDataBaseManager Downloadmanager;
	 

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Android throws if a window feature is requested after content is set, so this must stay
		// before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);     
		setContentView(R.layout.downloadlist);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		System.out.println("View Created");
        
        System.out.println("Inside Download list");
		
		close=(ImageView)findViewById(R.id.button3);
		
		close.setOnClickListener(new OnClickListener() 
        {

			@Override
			public void onClick(View v) {
				
				finish();
				
			}					
        });
		
		
		System.out.println("After Close Button");
		tv1=(TextView)findViewById(R.id.textView1);
		tv2=(TextView)findViewById(R.id.textView2);
		
	

		// LoginActivity.sp is a static preferences object, so LoginActivity must have assigned it
		// before this screen starts.
		loginStatus = LoginActivity.sp.getBoolean("login", false);
		
		firstName = LoginActivity.sp.getString("fName", null);
		midName = LoginActivity.sp.getString("mName", null);
		lastName = LoginActivity.sp.getString("lName", null);
		
		memberid=LoginActivity.sp.getString("memberid", null);
		classid=LoginActivity.sp.getString("classid", null);
		className=LoginActivity.sp.getString("classname", null);
		schoolid=LoginActivity.sp.getString("schoolid", null);
		boardid=LoginActivity.sp.getString("boardid", null);
		
		// A name part that was never stored comes back as null and prints as the word "null", e.g.
		// first "A", no middle, last "B" gives "A null B".
		String value=firstName+" "+midName+" "+lastName;
		System.out.println("value="+value);
		tv1.setText(value);
		tv2.setText("Class "+classid);

		
		

		logout = (ImageView) findViewById(R.id.button4);

		logout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				System.out.println("Inside logOut"+loginStatus);
				// Writing null through putString removes the key, so every login value is cleared
				// from "Login1".
				SharedPreferences sp = getSharedPreferences("Login1", MODE_PRIVATE);
				SharedPreferences.Editor Ed = sp.edit();
				Ed.putString("pwd", null);
				Ed.putBoolean("login", false);
				Ed.putString("fName", null);
				Ed.putString("mName", null);
				Ed.putString("lName", null);
				Ed.putString("memberid", null);
				Ed.putString("classid", null);
				Ed.putString("classname", null);
				Ed.putString("schoolid", null);
				Ed.putString("boardid", null);

				// commit writes synchronously, so the cleared values are stored before finish
				// runs.
				Ed.commit();

				LoginActivity.usr1 = null;
				LoginActivity.pass1 = null;
				System.out.println("before finish" + LoginActivity.usr1);
					
				SharedPreferences sp2 = getSharedPreferences("Login2", MODE_PRIVATE);
				SharedPreferences.Editor Ed2 = sp2.edit();
				

				Ed2.putString("subName", null);
				Ed2.putString("testMode", null);
				Ed2.putString("levelno", null);
				Ed2.putString("subId", null);
				Ed2.putString("PaperSetID", null);
				

				Ed2.commit();
				// 200 is the logout signal that onActivityResult in this class also passes upward.
				setResult(200);
				finish();

			}
		});
		
		 cd=new ConnectionDetector(getApplicationContext());
			// Both branches build the same list from the local store, so connectivity does not
			// change what this screen shows.
			if (cd.isConnectingToInternet()== false) 		
			 {    
					Downloadmanager = new DownloadDataBaseManager(getApplicationContext());						  
		            mylist1 = Downloadmanager.selectDownload();
		            ListView list = (ListView) findViewById(R.id.mylist);
		            ListAdapter adapter = new ListAdapter(this,mylist1);
		            list.setAdapter(adapter);
		            list.setOnItemClickListener(new OnItemClickListener(){
		    			@Override
		    			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		    				
		    				Intent intent=new Intent(ShowDownloadList.this,ShowOffline_Webview.class);
		    				// Indexes the condition list with the list position, which relies on
		    				// it holding the same rows in the same order as selectDownload.
		    				ShowAssisment.coid = Downloadmanager.selectConditionDownload().get(arg2);
		    				// subList is a view, so it is copied into a new ArrayList for the
		    				// extra; tapping the third row (arg2 = 2) sends [mylist1.get(2)].
		    				intent.putStringArrayListExtra("Comp_list",new ArrayList<String>(mylist1.subList(arg2, arg2 + 1)));
		    				startActivityForResult(intent,100);				

		    			}
		    		});
		            
			}
		 
			 else
			{
					Downloadmanager = new DownloadDataBaseManager(getApplicationContext());						  
		            mylist1 = Downloadmanager.selectDownload();
		            ListView list = (ListView) findViewById(R.id.mylist);
		            ListAdapter adapter = new ListAdapter(this,mylist1);
		            list.setAdapter(adapter);
		            list.setOnItemClickListener(new OnItemClickListener(){
		    			@Override
		    			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		    				
		    				Intent intent=new Intent(ShowDownloadList.this,ShowOffline_Webview.class);
		    				ShowAssisment.coid = Downloadmanager.selectConditionDownload().get(arg2);
		    				intent.putStringArrayListExtra("Comp_list",new ArrayList<String>(mylist1.subList(arg2, arg2 + 1)));
		    				startActivityForResult(intent,100);				
		    			}
		    		});
				
			}
			
	}
	
	
	/**
	 * Leaves without setResult, so the caller gets the default canceled result, not 200.
	 */
	public void onBackPressed() {
		
		finish();
		
	}
	 
	 
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Re-sets 200 before finishing so the logout keeps unwinding to this screen's caller.
			if(resultCode==200)
			{
				
				setResult(200);
				finish();
				
			}
			
		}
	 
	
}
