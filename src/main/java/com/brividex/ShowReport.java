/*
 * Shows a per-question result list for a finished test, built from the question count and the
 * answer arrays passed in the launching Intent. onCreate turns each numeric correct answer into an
 * option letter and compares it with the user's choice to label the row Right, NotAttemped or
 * Wrong. The rows are bound to the list through a SimpleAdapter. The close button, the back key
 * and onActivityResult all set result code 200 before finishing. Logout also wipes the stored
 * login and test-selection preferences.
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

public class ShowReport extends Activity {
	AlertDialogManager alert = new AlertDialogManager();
	ConnectionDetector cd;
	SimpleAdapter adapter;
	static String regId;
	ProgressDialog pd;
	private static String URL;
	private static String SOAP_ACTION;
	private static String NAMESPACE;
	private static String METHOD_NAME;
	/**
	 * Question count from the Gs_Question extra; it stays 0 when the Intent has no extras, so both
	 * loops below then build no rows.
	 */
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

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.reportlayout);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		System.out.println("Inside reportpage");	
		
		close = (ImageView) findViewById(R.id.button3);
		close.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				// Code 200 is what onActivityResult below reacts to, so returning it lets a screen
				// that started this one close in turn.
				setResult(200);
								finish();
			}
		});	
		
		
		
		System.out.println("After Close Button");
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			Question = extras.getInt("Gs_Question");
		}
		String[] corAns = intent.getStringArrayExtra("Gs_rightAnswer");
		String[] usrchoice = intent.getStringArrayExtra("Gs_Choice");
		// Guarded by the count because with no questions the arrays may be empty or absent, and
		// reading element 0 would fail.
		if (Question > 0) {
			System.out.print("corAns=" + corAns[0]);
		}
		System.out.print("Que=" + Question);
		System.out.println("After Close Button");
		if (Question > 0) {
			System.out.print("usrchoice=" + usrchoice[0]);
		}
		System.out.println("After Close Button");
		messages_list = (ListView) findViewById(R.id.mylist);
		System.out.println("After Close Button");
		// Maps the 1-based answer index to its option letter
		String[] RightAns = { "a", "b", "c", "d", "e", "f", "g", "h", "i",
				"j", "k", "l", "m", "n" };
		// Holds, per question, the option letter of the correct answer.
		String corr[] = new String[Question];
		int i;
		for (i = 0; i < Question; i++) {
			// Answers arrive 1-based, so "3" becomes index 2 and maps to "c". Only "1" through
			// "14" have a letter in the table.
			corr[i] = RightAns[Integer.parseInt(corAns[i]) - 1];
		}
		// Pairs by position with viewIds: question number to column1, the user's choice to
		// message_tv, and the status to time_tv.
		String[] fromKeys = new String[] { "col_2", "col_1", "rowid" };
		int[] viewIds = new int[] { R.id.column1, R.id.message_tv, R.id.time_tv };
		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		for (i = 0; i < Question; i++) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("col_2", "" + (i + 1));
			// "-" marks a question the user left unanswered and is shown as is.
			if (usrchoice[i].equals("-")) {
				map.put("col_1", "-");
			} else {
				map.put("col_1", "" + usrchoice[i]);
			}
			// Right is tested first, then the "-" marker, and anything else counts as Wrong. Both
			// sides are trimmed, so a correct "c" with choice " c " is Right.
			if (corr[i].trim().equals(usrchoice[i].trim())) {
				System.out.println("inside if");
				System.out.println("corr" + corr[i]);
				System.out.println("usrchoice" + usrchoice[i]);
				map.put("rowid", "Right");
			} else if (usrchoice[i].trim().equals("-")) {
				System.out.println("inside if elssssss");
				map.put("rowid", "NotAttemped");

			} else {
				System.out.println("inside else");
				System.out.println("corr=" + corr[i]);
				System.out.println("usrchoice=" + usrchoice[i]);
				map.put("rowid", "Wrong");
			}

			fillMaps.add(map);
		}
		adapter = new SimpleAdapter(this, fillMaps, R.layout.reportlist,
				fromKeys, viewIds);
		messages_list.setAdapter(adapter);	
		
		
		logout = (ImageView) findViewById(R.id.button4);
		logout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				setResult(200);
				System.out.println("Inside logOut" + loginStatus);
				// Logout nulls every stored credential and profile key and sets the login flag to
				// false. commit writes synchronously, so the values are cleared before finish
				// runs.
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
				Ed.commit();
				// The static login fields are cleared too, so nothing held in memory keeps the old
				// user.
				LoginActivity.usr1 = null;
				LoginActivity.pass1 = null;
				System.out.println("before finish" + LoginActivity.usr1);

				// A second preferences file holds the chosen subject, mode, level and paper, and
				// it is reset the same way.
				SharedPreferences sp2 = getSharedPreferences("Login2", MODE_PRIVATE);
				SharedPreferences.Editor Ed2 = sp2.edit();
				Ed2.putString("subName", null);
				Ed2.putString("testMode", null);
				Ed2.putString("levelno", null);
				Ed2.putString("subId", null);
				Ed2.putString("PaperSetID", null);
				Ed2.commit();
				finish();
			
				
			}
		});

	}

	/**
	 * Back behaves like the close button, returning 200 so the caller unwinds as well.
	 */
	public void onBackPressed() {

		setResult(200);
		finish();

	}

	/**
	 * Passes a child's 200 upward so a whole chain of screens finishes together.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 200) {
			setResult(200);
			finish();

		}
	}
}
