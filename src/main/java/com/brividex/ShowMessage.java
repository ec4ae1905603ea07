/*
 * Fetches the logged-in member's recent assessment attempts from a SOAP web service and shows them
 * one record at a time, with next and previous arrows. onCreate reads the member's details from
 * LoginActivity.sp, wires the close and logout buttons, and starts WorkerTask only when a
 * connection is available. The task's doInBackground sends the member id to the
 * LastAttemptAssisement method and fills eight parallel arrays, one slot per returned record.
 * onPostExecute then shows an error, a "Not accessed yet" notice, or record ind. The arrow
 * listeners move ind through the records, so ind, count and the arrays are shared between the task
 * and the activity's buttons.
 */
package com.brividex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings("deprecation")
public class ShowMessage extends Activity {
	String DomainName;
	String ChapterName;
	String ConceptName;
	Button MPR, QPR, GPR;
	int DomainId;
	int ChapterId;
	int ConceptId;
	String subId;
	String levelno;
	TextView tv1, tv2;
	ImageView nxt, prev;
	
	
	// Declare the required variables..
	static String regId;
	String className;
	String classid;
	/**
	 * Index of the record on screen, starting at 0; the page label shows ind+1.
	 */
	int ind;
	String membertype;
	public static Object cid;
	public static String mobilenum;
	public static String name;
	public static String email;
	/**
	 * Parallel arrays, each sized to the number of returned records; slot i of every array comes
	 * from the i-th child record of the response.
	 */
	String[] ASubject, ADomainName, AChapterName, AConceptName, AKeyConcept,
			ALevel, ADate, ATime;
	TextView T1, T2, T3, T4, T6, T7, T8,pageno;
	ProgressDialog pd;
	SoapObject soapObject;
	ImageView close, logout;
	SoapObject result;

	/**
	 * These are assigned in doInBackground just before each call.
	 */
	private static String NAMESPACE;
	private static String URL;
	private static String SOAP_ACTION;
	private static String METHOD_NAME;
	MrpDataBaseManager dataBaseManager;
	ChapterNameManagerforReport chaptermanager;
	String memberid, schoolid, boardid, firstName, lastName, mobileNum, midName;
	String fName, lName;
	String chapterId;
	Boolean loginStatus;
	AlertDialogManager alert = new AlertDialogManager();
	String Domain_NAME;
	String PaperSetID, subName, testMode, chapterName;
	public static String Domain_ID;
	public static String LEVEL;
	boolean flagForOnload = true;
	boolean activeMPR = false;
	ConnectionDetector cd;
	WorkerTask worker;
	public static SharedPreferences prefs;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects requestWindowFeature once
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.messagelayout);
		
		ind=0;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		System.out.println("View Created");
		System.out.println("Inside MPR");
		close = (ImageView) findViewById(R.id.button3);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		System.out.println("After Close Button");

		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		T1 = (TextView) findViewById(R.id.txt1);
		T2 = (TextView) findViewById(R.id.txt2);
		T3 = (TextView) findViewById(R.id.txt3);
		T4 = (TextView) findViewById(R.id.txt4);
		T6 = (TextView) findViewById(R.id.txt6);
		T7 = (TextView) findViewById(R.id.txt7);
		T8 = (TextView) findViewById(R.id.txt8);
		
		pageno=(TextView)findViewById(R.id.text_page);
		nxt = (ImageView) findViewById(R.id.imageView4);
		prev = (ImageView) findViewById(R.id.imageView3);
		// Missing keys default to null, and string concatenation turns a null into the text
		// "null"; for example, first "A", middle absent and last "B" gives "A null B" in the name
		// label.
		loginStatus = LoginActivity.sp.getBoolean("login", false);
		firstName = LoginActivity.sp.getString("fName", null);
		midName = LoginActivity.sp.getString("mName", null);
		lastName = LoginActivity.sp.getString("lName", null);
		memberid = LoginActivity.sp.getString("memberid", null);
		classid = LoginActivity.sp.getString("classid", null);
		className = LoginActivity.sp.getString("classname", null);
		schoolid = LoginActivity.sp.getString("schoolid", null);
		boardid = LoginActivity.sp.getString("boardid", null);

		String value = firstName + " " + midName + " " + lastName;
		System.out.println("value=" + value);
		tv1.setText(value);
		// The label is built from the class id, not from className.
		tv2.setText("Class " + classid);
		
		logout = (ImageView) findViewById(R.id.button4);
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The caller receives result code 100 once this activity finishes.
				setResult(100);
				System.out.println("Inside logOut" + loginStatus);
				// Login fields in the "Login1" store are overwritten with null or false rather
				// than removed.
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
				LoginActivity.usr1 = null;
				LoginActivity.pass1 = null;
				System.out.println("before finish" + LoginActivity.usr1);
				// A second store, "Login2", holds the test-selection fields, and they are cleared
				// the same way.
				SharedPreferences sp2 = getSharedPreferences("Login2",
						MODE_PRIVATE);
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
		
		cd=new ConnectionDetector(getApplicationContext());
		
		// Without a connection no request is made, so no dialog appears and the record fields keep
		// their layout defaults.
		if(cd.isConnectingToInternet()){
			worker = new WorkerTask();
			worker.execute();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 200 from an activity started from here closes this screen as well.
		if(resultCode == 200)
		{
			finish();
			
		}
	}

	

	/**
	 * The task's result is the authenticated field, which stays null on success and is "exception"
	 * after any failure; onPostExecute reads the field directly.
	 */
	private class WorkerTask extends AsyncTask<String, Void, String> {
		String authenticated;
		String exceptiontext;
		String name;
		int count = 0;
		/**
		 * Only slot 0 is used, and it holds the Subject of the last record read, because each loop
		 * pass overwrites it.
		 */
		String[] BlankTest = new String[5];
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();

		protected void onPreExecute() {
			// The dialog is indeterminate and cannot be cancelled; onPostExecute dismisses it.
			pd = ProgressDialog.show(ShowMessage.this, "", "Loading...", true,
					false);

		}

		@Override
		protected String doInBackground(String... params) {
			SOAP_ACTION = "http://tempuri.org/LastAttemptAssisement";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "LastAttemptAssisement";
			URL = "https://m.learnportal.example/webservice/webservice_mmmsecond.asmx";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("MemberId", memberid);

			System.out.println("\n memberid=" + memberid);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11);
			// Tells ksoap2 to format the envelope the way a .NET ASMX service expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			System.out.println("Before try");
			try {
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				System.out.println("After HttpTransportSE");
				androidHttpTransport.call(SOAP_ACTION, envelope);
				System.out.println("After HttpTransportSE");
				SoapObject response = (SoapObject) envelope.getResponse();
				// Each property of the response is one child record with named fields such as
				// Subject and Date.
				count = response.getPropertyCount();
				System.out.println("count" + count);
				if (response instanceof SoapObject) {
					System.out.println("xxxxxxxxxxxxSHOW BUS DETAILS");

				} else
					System.out.println("sahkajshk");

				System.out.println("Before For");

				// The arrays can only be allocated once count is known, so this happens before the
				// loop fills them.
				ASubject = new String[count];
				ADomainName = new String[count];
				AChapterName = new String[count];
				AConceptName = new String[count];
				AKeyConcept = new String[count];
				ALevel = new String[count];
				ADate = new String[count];
				ATime = new String[count];
				
				for (int i = 0; i < count; i++) {
					soapObject = (SoapObject) response.getProperty(i);
					System.out.println("After soapObject");

					BlankTest[0] = soapObject.getProperty("Subject")
							.toString();
					ASubject[i] = soapObject.getProperty("Subject").toString();
					ADomainName[i] = soapObject.getProperty("DomainName")
							.toString();
					AChapterName[i] = soapObject.getProperty("ChapterName")
							.toString();
					AConceptName[i] = soapObject.getProperty("ConceptName")
							.toString();
					AKeyConcept[i] = soapObject.getProperty("KeyConcept")
							.toString();
					ALevel[i] = soapObject.getProperty("Level").toString();
					ADate[i] = soapObject.getProperty("Date").toString();
					ATime[i] = soapObject.getProperty("Time").toString();
				
				}

			} catch (Exception e1) {

				// Any exception, from the network call or from a record missing a named property,
				// lands here, and the arrays may already be allocated and partly filled.
				authenticated = "exception";
				exceptiontext = "Exeption in bus Detail  " + e1.toString();

			}
			return authenticated;
		}

		@Override
		protected void onPostExecute(String result) {

			pd.dismiss();
			// On failure the task shows a server-error dialog and returns before touching the
			// arrays or the arrows.
			if (authenticated == "exception") {
				System.out.println(exceptiontext);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowMessage.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
				builder.setMessage(
						"Unable to connect to server, please contact the school.")
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

				builder.show();
				// No data was loaded, so there is nothing to display
				return;
			}
			
			// When the server marks the member as having no attempts, Subject is "BLANK". In that
			// case both arrows are hidden, and pressing OK closes the activity.
			if(BlankTest[0].equals("BLANK"))
			{
				nxt.setVisibility(View.INVISIBLE);
				prev.setVisibility(View.INVISIBLE);
				

				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowMessage.this);
				builder.setMessage("Not accessed yet.")
						.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {						
								finish();
							}

						});
				builder.show();
			}
			else{
				
				// The label is 1-based: with ind 0 and count 3 it reads "1/3".
				pageno.setText((ind+1)+"/"+count);
				T1.setText(ASubject[ind]);
				T2.setText(ADomainName[ind]);
				T3.setText(AChapterName[ind]);
				T4.setText(AConceptName[ind]);
				T6.setText(ALevel[ind]);
				T7.setText(ADate[ind]);
				T8.setText(ATime[ind]);
				
				nxtPrevVisibility();
				// When count is 1, nxtPrevVisibility matches ind == count-1 and leaves prev
				// visible, so prev is hidden again here for the first record.
				prev.setVisibility(View.INVISIBLE);
				nxt.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Next is shown only while ind < count-1, so this increment stays in
						// range; with count 3, ind goes from 1 to 2 and nxtPrevVisibility then
						// hides next.
						ind++;
						nxtPrevVisibility();
						pageno.setText((ind+1)+"/"+count);
						System.out.println("ind nxt="+ind);
					
						T1.setText(ASubject[ind]);
						T2.setText(ADomainName[ind]);
						T3.setText(AChapterName[ind]);
						T4.setText(AConceptName[ind]);
						T6.setText(ALevel[ind]);
						T7.setText(ADate[ind]);
						T8.setText(ATime[ind]);
					}
				});
				prev.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Prev is shown only while ind > 0, so ind never drops below 0 here.
						ind--;
						nxtPrevVisibility();
						pageno.setText((ind+1)+"/"+count);
						System.out.println("ind prev="+ind);
						T1.setText(ASubject[ind]);
						T2.setText(ADomainName[ind]);
						T3.setText(AChapterName[ind]);
						T4.setText(AConceptName[ind]);
						T6.setText(ALevel[ind]);
						T7.setText(ADate[ind]);
						T8.setText(ATime[ind]);
					}
				});
				
			}
			
		}
		
		/**
		 * The three checks all run in order, and when two of them match, the later one wins. With
		 * count 3: ind 0 shows next and hides prev, ind 1 shows both, and ind 2 hides next and
		 * shows prev. With count 1, both the first and third checks match, so next ends up hidden.
		 */
		public void nxtPrevVisibility() {
			if (ind == 0) {
				nxt.setVisibility(View.VISIBLE);
				prev.setVisibility(View.INVISIBLE);
			}
			if (ind < count - 1 && ind != 0) {
				nxt.setVisibility(View.VISIBLE);
				prev.setVisibility(View.VISIBLE);
			}
			if (ind == count-1) {
				nxt.setVisibility(View.INVISIBLE);
				prev.setVisibility(View.VISIBLE);
			}
			}
		
	}

}
