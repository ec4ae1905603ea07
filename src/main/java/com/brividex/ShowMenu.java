/*
 * Shows the main menu screen for a logged-in member and fills a grid with image buttons that open
 * the app's other screens. Profile values come from LoginActivity's shared preferences, and the
 * value of Categoryname decides which buttons appear. When online and a locally stored answer
 * exists, two SOAP calls run in a chain: WorkerTaskShowAssesment queries QARFlag, and only a reply
 * of "0" starts WorkerTaskSubmit, which sends the last saved answer. The innovation button
 * collects text in a dialog and WorkerSavemsg posts it to UserChallenges. All three workers share
 * the outer pd dialog and result field, and result codes 200 and 100 carry close and logout back
 * to the calling screen.
 */
package com.brividex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ShowMenu extends Activity {
	GridView gridview;
	WorkerTaskShowAssesment ShowAssesment;
	WorkerTaskSubmit workersubmit;
	/**
	 * Filled in onCreate from DownloadDataBaseManager rows and flags, then read by
	 * WorkerTaskShowAssesment; condition is sent as the key concept id.
	 */
	String subid_save, Chapter_save, level_save, condition;
	/**
	 * Also filled in onCreate from the stored answer data and read only by WorkerTaskSubmit when
	 * it builds its request.
	 */
	String TotalQuesNUMBER, ChapterID, TopicID, KeyConceptId, QuesAns, QuesNum,
			QuestionSet;
	TextView tv1, tv2, tv6;
	AlertDialogManager alert = new AlertDialogManager();
	ImageView Innews, OpiniounPoll, DailyActivity, assisment, report,
			ConceptReading, MentorMonitoring, Challanges;
	/**
	 * Shared by all three workers: each onPreExecute puts a new dialog here and each onPostExecute
	 * dismisses it, so only one worker's dialog is tracked at a time.
	 */
	ProgressDialog pd;
	/**
	 * strtext holds the innovation text read by the dialog's OK button and sent by WorkerSavemsg;
	 * FlagBtn is set to a tag for whichever menu button was clicked.
	 */
	String strtext, FlagBtn;
	ImageView logout, close;
	WorkerSavemsg savemsg;
	public static SharedPreferences sp2;
	ArrayList<String> separatedAnswer;
	ArrayList<String> separatedflag;
	Boolean loginStatus;
	ConnectionDetector cd;
	String firstName, midName, lastName, memberid, classid, classname, boardid,
			schoolId, phoneno, mobileno, mobileNum, Categoryname;
	String PaperSetID;
	String subName, className, fName, lName;
	public static String name, email, mobilenum;
	/**
	 * Written by every worker's doInBackground from envelope.bodyIn; the onPostExecute parameters
	 * named result hide this field.
	 */
	SoapObject result, soapObject;
	String[] subject = new String[] {};
	/**
	 * These static fields are assigned only by WorkerSavemsg; the other two workers declare
	 * private fields with the same names that hide them.
	 */
	private static String SOAP_ACTION;
	private static String URL;
	private static String NAMESPACE;
	private static String METHOD_NAME;
	boolean active2 = false;
	Spinner subSpinner, levelSpinner, s2, s3, s4;
	String membertype, subId, levelno, testMode;
	ArrayList<String> mylistComplete = new ArrayList<String>();
	String mylist1;
	/**
	 * Alias of the activity used by the innovation dialog's inflater and builder.
	 */
	final Context context = this;
	AnswerDataBaseManager AnswerManager;
	DownloadDataBaseManager Downloadmanager;
	static String regId;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menulayout);

		System.out.println("Inside Menupage");

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		System.out.println("close button added");

		System.out.println("Internet Connected");
		System.out.println("loginStatus = " + loginStatus);
		// The profile fields below are loaded only when the stored login flag is true; otherwise
		// they keep their null defaults.
		loginStatus = LoginActivity.sp.getBoolean("login", false);
		System.out.println("loginStatusIndexPage = " + loginStatus);
		if (loginStatus) {

			firstName = LoginActivity.sp.getString("fName", null);
			System.out.println("firstName" + firstName);

			midName = LoginActivity.sp.getString("mName", null);
			System.out.println("midName" + midName);

			lastName = LoginActivity.sp.getString("lName", null);
			System.out.println("lastName" + lastName);

			memberid = LoginActivity.sp.getString("memberid", null);
			System.out.println("memberid" + memberid);

			classid = LoginActivity.sp.getString("classid", null);

			boardid = LoginActivity.sp.getString("boardid", null);

			classname = LoginActivity.sp.getString("classname", null);

			schoolId = LoginActivity.sp.getString("schoolid", null);

			phoneno = LoginActivity.sp.getString("phoneno", null);
			System.out.println("phonenooooooo=" + phoneno);

			mobileno = LoginActivity.sp.getString("mobileno", null);
			System.out.println("mobilenoooo IF" + mobileno);

			Categoryname = LoginActivity.sp.getString("Categoryname", null);
			System.out.println("CategorynameCategoryname IF" + Categoryname);

		}
		System.out.println("memberid = " + memberid);

		System.out.println("loginStatus Index" + loginStatus);
		// Java string concatenation renders a missing part as the text null, so firstName "A",
		// midName null and lastName "B" give "A null B".
		String value = firstName + " " + midName + " " + lastName;
		System.out.println("loginStatus =Welcome " + firstName + " " + midName
				+ " " + lastName);
		System.out.println("value" + value);
		gridview = (GridView) findViewById(R.id.gridview);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		logout = (ImageView) findViewById(R.id.button4);
		close = (ImageView) findViewById(R.id.button3);

		tv1.setText(value);
		System.out.println("classid" + classid);
		// Compares against a single space only, so any other value, including an empty string,
		// still produces a "Class " label.
		if (!classid.equals(" ")) {
			tv2.setText("Class " + classid);

		}

		System.out.println("gridviewcall........");
		cd = new ConnectionDetector(getApplicationContext());
		// Online path: build the grid, then look for answers saved offline and start the upload
		// chain if any exist.
		if (cd.isConnectingToInternet()) {
			try {
				gridview.setAdapter(new ButtonAdapter(this));
				// answers saved offline are sent once online
				AnswerManager = new AnswerDataBaseManager(getApplicationContext());
				// The last two entries of this list are taken as the question serial number and
				// the answer.
				separatedAnswer = AnswerManager.selectAnswer();
				if (separatedAnswer.size() > 0) {
					Downloadmanager = new DownloadDataBaseManager(getApplicationContext());
					// Index 0 to 6 of answerdata map to chapter, key concept, question set, topic,
					// total question number, level and subject, and separatedflag supplies chapter
					// and condition at 0 and 1.
					ArrayList<String> answerdata = Downloadmanager.selectAnswerdata();
					separatedflag = Downloadmanager.selectFlag();
					ChapterID = answerdata.get(0);
					KeyConceptId = answerdata.get(1);
					QuestionSet = answerdata.get(2);
					TopicID = answerdata.get(3);
					TotalQuesNUMBER = answerdata.get(4);
					level_save = answerdata.get(5);
					subid_save = answerdata.get(6);
					Chapter_save = separatedflag.get(0);
					condition = separatedflag.get(1);
					// Example: if separatedAnswer is [q1, a1, q2, a2], size is 4, so QuesNum is q2
					// at index 2 and QuesAns is a2 at index 3.
					QuesNum = separatedAnswer.get(separatedAnswer.size() - 2);
					QuesAns = separatedAnswer.get(separatedAnswer.size() - 1);
					// Starts the chain; WorkerTaskSubmit runs only from this task's onPostExecute.
					ShowAssesment = new WorkerTaskShowAssesment();
					ShowAssesment.execute();
				}
			} catch (Exception e) {
				// Any exception here, such as an index read past the end of a shorter list, is
				// only logged, and the grid set above stays usable.
				System.out.println("Exception" + e);
			}

		} else {
			// Offline path: only the grid is shown, and saved answers wait for a later online
			// launch of this screen.
			gridview.setAdapter(new ButtonAdapter(this));

		}

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 200 tells the caller to close as well, matching onBackPressed and the 200
				// branch of onActivityResult.
				setResult(200);
				finish();
			}
		});

		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 100 asks the caller to treat this as a logout.
				setResult(100);
				System.out.println("Inside logOut" + loginStatus);
				// Resets the login flag, password and profile keys in the Login1 preferences;
				// commit writes them synchronously before the screen finishes.
				SharedPreferences sp = getSharedPreferences("Login1", Context.MODE_PRIVATE);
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
				// Clears the static credentials held on LoginActivity along with the stored ones.
				LoginActivity.usr1 = null;
				LoginActivity.pass1 = null;
				System.out.println("before finish" + LoginActivity.usr1);
				// This local sp2 hides the static field of the same name; it clears the subject,
				// level, test mode and paper set selection stored in Login2.
				SharedPreferences sp2 = getSharedPreferences("Login2", Context.MODE_PRIVATE);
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
	   * Back behaves like the close button, returning 200 instead of simply leaving the screen.
	   */
	  public void onBackPressed() { setResult(200); finish(); }
	 
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Every child screen is started with request code 100, so only resultCode is checked here.
		System.out
				.println("88888888888888888888888888888888888888888888888888888888"
						+ resultCode);
		// 200 closes the menu, 100 passes a logout on to the caller
		if (resultCode == 200) {
			System.out
					.println("88888888888888888888888888888888888888888888888888888888"
							+ resultCode);
			finish();
		}

		else if (resultCode == 100) {
			System.out.println("255555555555555555555555555555555555");
			// Re-sends 100 so a logout from a child screen travels on up through this screen to
			// its own caller.
			setResult(100);
			finish();

		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a still-showing worker dialog from staying
		// attached to the destroyed activity; setting pd to null stops it being dismissed twice
		// here.
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
		super.onDestroy();
	}

	/**
	 * Maps grid positions to button tags: getCount appends the tags to list, and getView and each
	 * click listener look up list.get(position) to pick the background image and the target
	 * screen.
	 */
	public class ButtonAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * Raw list of tag strings; it is filled only in getCount, so getView depends on getCount
		 * having run for the positions it binds.
		 */
		ArrayList list = new ArrayList();

		public ButtonAdapter(Context c) {
			mContext = c;
		}

		/**
		 * Returns 4 for Categoryname "NEW" (mentoring, news, opinion poll, innovation) and 7 for
		 * any other value (report, reading, mentoring, news, daily activity, opinion poll,
		 * assessment).
		 */
		public int getCount() {
			int totbtn = 0;
			if (Categoryname.equals("NEW")) {
				System.out
						.println("After parentttttttttttttttttttttttttttttttttttttttttttt");
				list.add("mentoringmonitoring");
				totbtn++;
				System.out.println("inside alert status");
				list.add("innews");
				totbtn++;
				System.out.println("inside TTStatus");
				list.add("opinionpoll");
				totbtn++;
				System.out.println("inside SMSStatus");
				list.add("innovation");
				totbtn++;
			} else {
				System.out.println("inside TTStatus");
				// The tag "reort" is matched by this exact spelling in getView and in the click
				// listener, so all three places must agree.
				list.add("reort");
				totbtn++;
				System.out.println("inside TTStatus");
				list.add("readingconcept");
				totbtn++;
				System.out.println("inside SMSStatus");
				list.add("mentoringmonitoring");
				totbtn++;
				System.out.println("inside alert status");
				list.add("innews");
				totbtn++;
				System.out.println("inside TTStatus");
				list.add("dailyactivity");
				totbtn++;
				System.out.println("inside TTStatus");
				list.add("opinionpoll");
				totbtn++;
				list.add("assesment");
				totbtn++;
			}
			System.out.println("totbtn=" + totbtn);
			return totbtn;
		}

		/**
		 * Clicks are handled by each button's own listener, so the grid never needs item objects.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Button btn;

			// Creates a new button only when the grid has no recycled view; a recycled button gets
			// its background and listener replaced below.
			if (convertView == null) {

				btn = new Button(mContext);
				btn.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// Padding is given in pixels, not dp.
				btn.setPadding(8, 10, 8, 8);
			} else {
				btn = (Button) convertView;

			}

			btn.setTextColor(android.graphics.Color.BLACK);

			if (list.get(position).toString().equals("mentoringmonitoring")) {

				btn.setBackgroundResource(R.drawable.mentoring_mentor_btn);
			}
			if (list.get(position).toString().equals("innews")) {
				btn.setBackgroundResource(R.drawable.news_btn_large);
			}
			if (list.get(position).toString().equals("opinionpoll")) {
				btn.setBackgroundResource(R.drawable.opinion_poll_btn);
			}
			if (list.get(position).toString().equals("dailyactivity")) {
				btn.setBackgroundResource(R.drawable.daily_activity_btn);
			}
			if (list.get(position).toString().equals("reort")) {
				btn.setBackgroundResource(R.drawable.report_btn);
			}
			if (list.get(position).toString().equals("readingconcept")) {
				btn.setBackgroundResource(R.drawable.reading_concept_btn);
			}
			if (list.get(position).toString().equals("innovation")) {
				btn.setBackgroundResource(R.drawable.innovation_btn);

			}
			if (list.get(position).toString().equals("assesment")) {
				btn.setBackgroundResource(R.drawable.assesment);
			}

			// The button's id becomes its grid position.
			btn.setId(position);

			// A new listener is attached on every bind and captures the final position, so a
			// recycled button always opens the screen for its current tag.
			btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					if (list.get(position).toString()
							.equals("mentoringmonitoring")) {
						FlagBtn = "MENTOR";
						Intent intent = new Intent(ShowMenu.this,
								ShowQuesionReply.class);
						// Each menu screen is started with request code 100 so its 200 or 100
						// result reaches onActivityResult.
						startActivityForResult(intent, 100);
						System.out.println("AFTER INTENT");
					}
					if (list.get(position).toString().equals("innews")) {
						FlagBtn = "INNEWS";
						Intent intent = new Intent(ShowMenu.this,
								ShowInNews.class);
						startActivityForResult(intent, 100);
						System.out.println("AFTER INTENT");
					}

					if (list.get(position).toString().equals("opinionpoll")) {
						FlagBtn = "OPINION";
						Intent intent = new Intent(ShowMenu.this,
								ShowOpinuionPoll.class);
						startActivityForResult(intent, 100);
						System.out.println("AFTER INTENT");
					}

					if (list.get(position).toString().equals("dailyactivity")) {
						FlagBtn = "DAILYACT";
						Intent intent = new Intent(ShowMenu.this,
								ShowMessage.class);
						startActivityForResult(intent, 100);
						System.out.println("AFTER INTENT");
					}
					if (list.get(position).toString().equals("reort")) {
						FlagBtn = "REPORT";
						Intent intent = new Intent(ShowMenu.this,
								IndexPage.class);
						startActivityForResult(intent, 100);
						System.out.println("AFTER INTENT");
					}
					if (list.get(position).toString().equals("readingconcept")) {
						FlagBtn = "READING";
						Intent intent = new Intent(ShowMenu.this,
								ReadingConceptMenu.class);
						startActivityForResult(intent, 100);
						System.out.println("AFTER INTENT");
					}
					if (list.get(position).toString().equals("assesment")) {
						FlagBtn = "ASSESMENT";
						Intent intent = new Intent(ShowMenu.this,
								ShowAssisment.class);
						startActivityForResult(intent, 100);
					}

					if (list.get(position).toString().equals("innovation")) {
						// Innovation opens no new screen; it shows a non-cancelable prompt whose
						// text is sent by WorkerSavemsg.
						FlagBtn = "INNOVATION";
						LayoutInflater li = LayoutInflater.from(context);
						View promptsView = li
								.inflate(R.layout.promptschallenge, null);

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								context);

						// set the challenge prompt layout on the dialog builder
						alertDialogBuilder.setView(promptsView);

						// Final so the OK listener can read the text after the dialog is shown.
						final EditText userInput = (EditText) promptsView
								.findViewById(R.id.editTextDialogUserInput);

						// set dialog message
						alertDialogBuilder
								.setCancelable(false)
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// read the user's input
												strtext = userInput.getText()
														.toString();
												System.out
														.println("instrtextttttttttttttttttttttttttttt= "
																+ strtext);
												// Only a completely empty entry is rejected, and
												// nothing is sent; whitespace-only text passes this
												// check.
												if (strtext.equals("")) {
													AlertDialog.Builder builder = new AlertDialog.Builder(
															ShowMenu.this);
													builder.setIcon(R.drawable.errorred);
													builder.setMessage("Blank message can't be send.");
													builder.setPositiveButton(
															"Ok",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																}
															});
													builder.show();

												} else {
													// A new task object is made per send because an
													// AsyncTask instance can be executed only once.
													savemsg = new WorkerSavemsg();
													savemsg.execute();

												}
											}
										})
								.setNegativeButton("Cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// Cancel closes the prompt without sending anything.
												dialog.cancel();
											}
										});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();
						System.out.println("AFTER INTENT");

					}
				}

			});

			return btn;
		}

	}

	/**
	 * Posts the member id and the innovation text to UserChallenges and reports the first property
	 * of the reply: "True" means saved, "exception" means the call failed, anything else means not
	 * saved.
	 */
	private class WorkerSavemsg extends AsyncTask<String, Void, String> {
		String authenticated;
		String exceptiontext;
		String Msg[];
		String mobileNum;
		int count = 0;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			// The arguments make the dialog indeterminate and non-cancelable, so the user waits
			// until onPostExecute dismisses it.
			pd = ProgressDialog.show(ShowMenu.this, "", "Loading...", true,
					false);
		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("inside in background");
			// These assignments go to the outer static fields, not to fields of this task.
			SOAP_ACTION = "http://tempuri.org/UserChallenges";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "UserChallenges";
			URL = "https://m.service.example/webservice/webservice_mmmsecond.asmx";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("Memberid", memberid);
			request.addProperty("Challenges", strtext);
			System.out.println("\n memberid=" + memberid
					+ "\n strtext ="
					+ strtext);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Tells ksoap2 to encode the request in the form expected by .NET web services.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			System.out.println("Before try");
			try {
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				System.out.println("After HttpTransportSE");
				androidHttpTransport.call(SOAP_ACTION, envelope);
				System.out.println("After HttpTransportSE");

				result = (SoapObject) envelope.bodyIn;
				System.out.println("After HttpTransportSE");
				// The first property of the response body, as a string, is the outcome flag
				// checked in onPostExecute.
				authenticated = result.getProperty(0).toString();
				System.out.println("authenticated=" + authenticated);
			} catch (Exception e) {
				// "exception" is a marker value that onPostExecute checks first; the detailed
				// message goes only to the log.
				authenticated = "exception";
				exceptiontext = "Exeption in Show SMS " + e.toString();

			}
			return authenticated;
		}

		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();
			System.out.println("inside on post");
			// The three outcomes are exclusive: the else-if below excludes "exception", so a
			// failed call shows only the server error dialog.
			if (authenticated.equals("exception")) {
				System.out.println(exceptiontext);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowMenu.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
				System.out.println("inside menupage workersave msg");
				builder.setMessage("Unable to connect to server, please contact the school.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();

			}
			System.out.println("After exception");
			if (authenticated.equals("True")) {
				System.out.println("inside Record Inserted Successfully");
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowMenu.this);
				builder.setMessage("Thanks for sharing your innovative intervention.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();

			} else if (!authenticated.equals("exception")) {
				System.out.println("inside not Successfully");
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowMenu.this);
				builder.setMessage("Your views are not saved.Please try again.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();
			}
		}

	}

	/**
	 * Sends member, subject, chapter, condition and level to QARFlag; a reply of "0" starts
	 * WorkerTaskSubmit, "exception" shows a network error, and any other reply ends the chain
	 * silently.
	 */
	private class WorkerTaskShowAssesment extends
			AsyncTask<String, Void, String> {
		private String SOAP_ACTION;
		private String URL;
		private String NAMESPACE;
		private String METHOD_NAME;
		/**
		 * Starts as "true" and is overwritten in doInBackground by the reply or by "exception".
		 */
		String authenticated = "true";
		String exceptiontext;
		SoapObject soapObject;
		int optleng = 0;

		int count = 0, i;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(ShowMenu.this, "", "Loading...", true,
					false);
		}

		@Override
		protected String doInBackground(String... params) {
			SOAP_ACTION = "http://tempuri.org/QARFlag";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "QARFlag";
			URL = "https://m.service.example/webservice/WebService_MMM.asmx";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("MemberId", memberid);
			request.addProperty("SubjectId", subid_save);
			// Chapter_save and condition come from separatedflag in onCreate, not from the
			// answerdata rows.
			request.addProperty("Gs_ChapterId", Chapter_save);
			request.addProperty("Gs_KeyConceptId", condition);
			request.addProperty("Level", level_save);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			System.out.println("\n memberid=" + memberid + "\n subId ="
					+ subid_save + "cid.toString()" + Chapter_save + "levelno"
					+ level_save + "coid.toString()" + condition);

			System.out.println("Before try");
			try {
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				System.out.println("After HttpTransportSE");
				androidHttpTransport.call(SOAP_ACTION, envelope);
				System.out.println("After HttpTransportSE");

				result = (SoapObject) envelope.bodyIn;
				System.out.println("After HttpTransportSE");
				authenticated = result.getProperty(0).toString();
				System.out.println("authenticated=" + authenticated);

			} catch (Exception e) {
				authenticated = "exception";
				exceptiontext = "Exeption in getClass" + e.toString();

			}
			return authenticated;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed before a follow-up task may start, because that task's onPreExecute puts
			// its own dialog into the shared pd.
			pd.dismiss();
			System.out.println("onPostExecute");

			if (authenticated.equals("exception")) {
				System.out.println(exceptiontext);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowMenu.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Network Error");
				builder.setMessage("No Internet Connection Available.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();

			}
			// Example: a reply of "0" sends the saved answer; a reply of "1" sends nothing and
			// shows nothing.
			if (authenticated.equals("0")) {
				workersubmit = new WorkerTaskSubmit();
				workersubmit.execute();

			}
		}

	}

	/**
	 * Sends the last saved answer together with its subject, topic, level, chapter, class,
	 * question set and key concept to SubmitAnswerDetails, then only logs the outcome unless the
	 * call failed.
	 */
	private class WorkerTaskSubmit extends AsyncTask<String, Void, String> {
		private String SOAP_ACTION;
		private String URL;
		private String NAMESPACE;
		private String METHOD_NAME;
		String authenticated = "true";
		String exceptiontext;
		SoapObject soapObject;
		int row;
		String mobileNum;

		int count = 0;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(ShowMenu.this, "", "Loading...", true,
					false);
		}

		@Override
		protected String doInBackground(String... params) {

			SOAP_ACTION = "http://tempuri.org/SubmitAnswerDetails";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "SubmitAnswerDetails";
			URL = "https://m.service.example/webservice/WebService_MMM.asmx";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			request.addProperty("SubjectId", subid_save);
			request.addProperty("TopicId", TopicID);
			request.addProperty("Level", level_save);
			request.addProperty("ChapterID", ChapterID);
			request.addProperty("MEMBERID", memberid);
			// classid comes from the login preferences read in onCreate, not from the stored
			// answer data.
			request.addProperty("Class", classid);
			request.addProperty("QuestionSet", QuestionSet);
			request.addProperty("KeyConceptNo", KeyConceptId);
			// TotalQuesNUMBER goes out as QUESTION_NO and the serial taken from the answer list as
			// QuesSerialNo.
			request.addProperty("QUESTION_NO", TotalQuesNUMBER);
			request.addProperty("ANSWER", QuesAns);
			request.addProperty("QuesSerialNo", QuesNum);
			System.out.println("SubjectId=" + subid_save + "TopicId="
					+ TopicID + "Level=" + level_save + "ChapterID=" + ChapterID
					+ "MEMBERID=" + memberid + "Class=" + classid
					+ "QuestionSet=" + QuestionSet + "KeyConceptNo"
					+ KeyConceptId + "QUESTION_NO=" + TotalQuesNUMBER
					+ "ANSWER=" + QuesAns + "QuesSerialNo=" + QuesNum);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			System.out.println("Before try");
			try {
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				System.out.println("After HttpTransportSE");
				androidHttpTransport.call(SOAP_ACTION, envelope);
				System.out.println("After HttpTransportSE");

				result = (SoapObject) envelope.bodyIn;
				System.out.println("After HttpTransportSE");
				// The first property of the reply decides the log message in onPostExecute.
				authenticated = result.getProperty(0).toString();
				System.out.println("authenticated=" + authenticated);

			} catch (Exception e) {
				authenticated = "exception";
				exceptiontext = "Exeption in Registration" + e.toString();

			}
			return authenticated;
		}

		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();
			System.out.println("onPostExecute");

			// Only a failed call shows a dialog; the other outcomes are written to the log only.
			if (authenticated.equals("exception")) {
				System.out.println(exceptiontext);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowMenu.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
				System.out.println("inside menupage workersubmit");
				builder.setMessage("Unable to connect to server, please contact the school.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();

			}
			// "1" is logged as not inserted; every other reply, "exception" included, falls into
			// the else branch below.
			if (authenticated.equals("1")) {
				System.out.println("NOT Inserted");

			}

			else {
				System.out.println("After Record Inserted");

				System.out.println("After exception");

			}

		}

	}

}
