/*
 * Shows a final two-column report pairing question serial numbers with right/wrong values taken
 * from two parallel Intent string arrays. The screen is only built when ConnectionDetector reports
 * connectivity; otherwise an alert is shown and the activity finishes. Rows are collected in the
 * fillMaps field and bound through a SimpleAdapter. Logout clears the same two preferences files
 * and static login fields as the per-question report and returns 200. Close and back finish
 * without setting a result.
 */
package com.brividex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class ShowReportFinal extends Activity {
	AlertDialogManager alert = new AlertDialogManager();
	ConnectionDetector cd;
	SimpleAdapter adapter;
	static String regId;
	ProgressDialog pd;
	private static String URL;
	private static String SOAP_ACTION;
	private static String NAMESPACE;
	private static String METHOD_NAME;
	int Question;
	SoapObject result;
	ListView messages_list;
	ImageView logout;
	ImageView close;
	Boolean loginStatus;

	String mobileNum;
	SoapObject soapObject;
	String firstName;
	String fName;
	String lastName;
	String midName;
	String lName;
	String memberid;
	String classid;
	String boardid;
	String schoolid;
	String className;
	String chapterId;
	String chapterName;
	String subId;
	String subName;
	String testMode;
	String levelno;
	String PaperSetID;
	
	/**
	 * One map per row. The map field is replaced after each add so rows do not share one instance.
	 */
	List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
	HashMap<String, String> map = new HashMap<String, String>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		System.out.println("Inside reportpage");
		setContentView(R.layout.reportlayoutfinal);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		System.out.println("Inside reportpage");
		cd = new ConnectionDetector(getApplicationContext());
		// Everything below, including the button listeners, is set up only when a connection is
		// detected.
		if (cd.isConnectingToInternet()) {
			System.out.println("Inside reportpage1");

			close = (ImageView) findViewById(R.id.button3);
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 // No setResult here, so the caller receives the default canceled result
					 // rather than 200.
					 finish();
				}
			});
			System.out.println("Inside reportpage444444444");
			logout = (ImageView) findViewById(R.id.button4);
			logout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("Inside logOut" + loginStatus);
					SharedPreferences sp = getSharedPreferences("Login1",MODE_PRIVATE);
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
					Ed.commit();
					LoginActivity.usr1 = null;
					LoginActivity.pass1 = null;
					System.out.println("before finish" + LoginActivity.usr1);

					SharedPreferences sp2 = getSharedPreferences("Login2",MODE_PRIVATE);
					SharedPreferences.Editor Ed2 = sp2.edit();
					Ed2.putString("subName", null);
					Ed2.putString("testMode", null);
					Ed2.putString("levelno", null);
					Ed2.putString("subId", null);
					Ed2.putString("PaperSetID", null);
					Ed2.commit();
					// 200 is set after both preference files are committed, so a caller that
					// finishes on 200 sees the cleared state.
					setResult(200);
					finish();
				}
			});
			System.out.println("After Close Buttonmmmmmmmmmmmmm");
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			if (extras != null) {
				System.out.println("After Close Buttonmmmmmmmmmmmmm");
			}
			// Parallel arrays: row i uses element i of each, and the loop length comes from
			// QuestionSerialNo.
			String[] QuestionSerialNo = intent.getStringArrayExtra("Gs_QuestionSerialNo");	
			System.out.println("After Close Buttonmmmmmmmmmmmmm");
			String[] Right_Wrong = intent.getStringArrayExtra("Gs_Right_Wrong");
			System.out.println("After Close Buttonmmmmmmmmmmmmm");
			
	
			System.out.print("QuestionSerialNo=" + QuestionSerialNo[0]);
			System.out.println("After Close Button");
			System.out.print("Right_Wrong=" + Right_Wrong[0]);
			System.out.println("After Close Button");

			for (int i = 0; i < QuestionSerialNo.length; i++) {

				map.put("train", QuestionSerialNo[i]);

				map.put("from", Right_Wrong[i]);

				fillMaps.add(map);
				// A fresh map is needed after each add; reusing the same object would make every
				// row show the last pair.
				map = new HashMap<String, String>();
			}

			messages_list = (ListView) findViewById(R.id.mylist);
			// "train" fills column1 with the serial number and "from" fills column2 with the
			// right/wrong value.
			final SimpleAdapter mSchedule = new SimpleAdapter(this, fillMaps,R.layout.reportfinallist, new String[] {"train", "from"},
			new int[] {R.id.column1, R.id.column2});
			messages_list.setAdapter(mSchedule);
			
		} else {
			// The dialog is requested before finish, so its display depends on the
			// AlertDialogManager and the closing activity.
			alert.showAlertDialog(ShowReportFinal.this,
					"Internet Connection Error",
					"Please check your network connection or try again later",
					false);
			finish();
		}
	}

	/**
	 * Unlike ShowReport, back sets no result, so the caller does not receive 200.
	 */
	public void onBackPressed() {

		finish();
		
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child returning 200 makes this screen finish and pass 200 on.
		if (resultCode == 200) {
			setResult(200);
			finish();

		}
	}
}
