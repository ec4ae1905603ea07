/*
 * Shows one question and its answer fetched from a SOAP web service, and lets the logged-in member
 * post a text reply and like or unlike the question. onCreate reads the member's details from
 * LoginActivity.sp, wires the buttons and, when online, starts WorkerTask. On success WorkerTask
 * renders the question in the WebView and starts WorkerTaskLike, which loads the like status into
 * first_String and userpoll. The like button then starts WorkerTaskClickLike, and the reply dialog
 * starts WorkerSavemsg. All four tasks share QuestionId, memberid, the static SOAP settings and
 * the single progress dialog field pd.
 */
package com.brividex;

import android.annotation.SuppressLint;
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ShowQuesionReply extends Activity {

	/**
	 * tv1 shows the member's full name, tv2 the class and showtotal the like count.
	 */
	TextView tv1, tv2, showtotal;
	public static SharedPreferences prefs;
	public static String name, mobilenum, email, Domain_ID, LEVEL;
	public static Object cid;
	ImageView like, close, reply, logout, incre, decre;
	Boolean loginStatus;
	/**
	 * Some of these are read from LoginActivity.sp in onCreate; memberid is sent with every
	 * request that carries parameters.
	 */
	String firstName, midName, lastName, memberid, classid, className,
			schoolid, boardid, chapterId, chapterName, subId, subName, testMode,
			levelno, PaperSetID;
	String fName, lName, membertype;
	int ChapterId;
	int DomainId;
	String DomainName;
	String ChapterName;
	String ConceptName;
	int ConceptId;
	/**
	 * Set by WorkerTask from the service response; the like and reply tasks then send QuestionId,
	 * so its value comes from the last successful WorkerTask.
	 */
	String QuestionId, Question, Answer, Date;
	String Domain_NAME;
	ConnectionDetector cd;
	static String regId;
	/**
	 * Each worker overwrites all four values in doInBackground just before its own call, so no
	 * task depends on what an earlier task left here.
	 */
	private static String URL, METHOD_NAME, SOAP_ACTION, NAMESPACE;
	/**
	 * result holds the raw body of the most recent like or reply call.
	 */
	SoapObject soapObject, result;
	/**
	 * One field shared by all four tasks: each onPreExecute replaces it and each onPostExecute
	 * dismisses whatever pd refers to at that moment.
	 */
	ProgressDialog pd;
	WorkerTask worker;
	WorkerSavemsg savemsg;
	WorkerTaskLike workerlike;
	WebView TxtAnswer;
	AlertDialogManager alert = new AlertDialogManager();
	MrpDataBaseManager dataBaseManager;
	ChapterNameManagerforReport chaptermanager;
	final Context context = this;
	String strtext, mobileNum;
	/**
	 * userpoll is the LikeUnlike value sent by WorkerTaskClickLike; opr_var is only printed.
	 */
	String userpoll = "",opr_var;
	boolean flagForOnload = true;
	boolean activeMPR = false;
	WorkerTaskClickLike workerclicklike;
	int ind = 0;
	/**
	 * The two halves of a like reply split at "%": the status word and the count, so "Like%12"
	 * gives "Like" and "12".
	 */
	String first_String,second_String;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, so this order must be kept.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.questionanswerreply);
		System.out.println("View Created");
		System.out.println("Inside MPR");
		close = (ImageView) findViewById(R.id.button3);
		// Locking to portrait avoids the recreation a rotation would cause, which would run
		// onCreate and its load task again.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		close.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				finish();
			}
		});

		System.out.println("After Close Button");
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		incre = (ImageView) findViewById(R.id.button_incre);
		decre = (ImageView) findViewById(R.id.button_drec);
		TxtAnswer = (WebView) findViewById(R.id.webView1);
		reply = (ImageView) findViewById(R.id.bu_rpl);
		
		System.out.println("After Close Button 1111");
		showtotal = (TextView) findViewById(R.id.txt_showtot);
		System.out.println("After Close Button 2222");
		
		// LoginActivity.sp must already be initialised here; each missing string key comes back as
		// null.
		loginStatus = LoginActivity.sp.getBoolean("login", false);
		firstName = LoginActivity.sp.getString("fName", null);
		midName = LoginActivity.sp.getString("mName", null);
		lastName = LoginActivity.sp.getString("lName", null);
		memberid = LoginActivity.sp.getString("memberid", null);
		classid = LoginActivity.sp.getString("classid", null);

		className = LoginActivity.sp.getString("classname", null);
		schoolid = LoginActivity.sp.getString("schoolid", null);
		boardid = LoginActivity.sp.getString("boardid", null);

		// Missing parts print as the word null, so a member with no middle name shows as "A null
		// B".
		String value = firstName + " " + midName + " " + lastName;
		System.out.println("value=" + value);

		tv1.setText(value);
		// A single space means no class is set; classid must be present, because equals is called
		// on it directly.
		if(!classid.equals(" "))
		{
			tv2.setText("Class " + classid);
		}
		logout = (ImageView) findViewById(R.id.button4);
		
		logout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Result code 100 goes back to the caller, the same code the reply success path
				// returns.
				setResult(100);
				System.out.println("Inside logOut" + loginStatus);
				// Writing null with putString removes the key, so every login value in Login1 is
				// cleared.
				SharedPreferences sp = getSharedPreferences("Login1",
						Context.MODE_PRIVATE);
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

				// commit writes synchronously, so the cleared values are on disk before finish
				// runs.
				Ed.commit();

				// The credentials held in LoginActivity's static fields are cleared as well.
				LoginActivity.usr1 = null;
				LoginActivity.pass1 = null;
				System.out.println("before finish" + LoginActivity.usr1);

				// The subject and test choices in Login2 are cleared too.
				SharedPreferences sp2 = getSharedPreferences("Login2",
						Context.MODE_PRIVATE);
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

		cd = new ConnectionDetector(getApplicationContext());

		// When offline nothing loads and no message appears; first_String then stays null, so the
		// like button does nothing.
		if (cd.isConnectingToInternet()) {
			worker = new WorkerTask();
			worker.execute();
		}
		
		reply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					
				// The layout is inflated again on each click, so the input box always starts
				// empty.
				LayoutInflater li = LayoutInflater.from(context);
				View promptsView = li.inflate(R.layout.prompts, null);
			 
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);
			 
				alertDialogBuilder.setView(promptsView);
			 
				final EditText userInput = (EditText) promptsView
						.findViewById(R.id.editTextDialogUserInput);
			 
				// set dialog message
				alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("OK",
					  new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog,int id) {
					    	
					    	// WorkerSavemsg sends strtext as QReply, so it must be set before
					    	// execute is called.
					    	strtext = userInput.getText().toString();
					    	System.out.println("instrtextttttttttttttttttttttttttttt= "+strtext);
					    	
					    	// Only the exact empty string is rejected; text of spaces alone is
					    	// still sent.
					    	if(!strtext.equals(""))
					    	{
					    		savemsg = new WorkerSavemsg();
					    		savemsg.execute();
					    	}
					    	else 
					    	{
					    		AlertDialog.Builder builder = new AlertDialog.Builder(
					    				ShowQuesionReply.this);
					    		builder.setIcon(R.drawable.errorred);
					    		builder.setMessage("Blank message can't be send.");
					    		builder.setPositiveButton("Ok",
					    				new DialogInterface.OnClickListener() {
					    					public void onClick(
					    							DialogInterface dialog,
					    							int which) {
					    					}
					    				});

					    		builder.show();
					    	}
					    	
					    }
					  })
					.setNegativeButton("Cancel",
					  new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog,int id) {
					    	dialog.cancel();
					    }
					  });
			 
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
			 
					// show it
					alertDialog.show();

			
			}
		});
		
		like = (ImageView) findViewById(R.id.bu_like);
		like.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				if(first_String == null)
				{
					return; // the like status is not known yet
				}
				// The button switches to the opposite of the current status: "Like" sends "Unlike"
				// with the unlike icon, and any other status sends "Like".
				if(first_String.equals("Like"))
				{
					like.setBackgroundResource(R.drawable.unlike);
					userpoll = "Unlike";
				}
				else 
				{
					like.setBackgroundResource(R.drawable.like);
					userpoll = "Like";
				}
				// A new task is created on each click because an AsyncTask instance can execute
				// only once.
				workerclicklike = new WorkerTaskClickLike();
				workerclicklike.execute();

			}
		});
		
			

	}

	/**
	 * Fetches the question and answer with a parameterless call, shows them in the WebView, then
	 * chains WorkerTaskLike and binds the zoom buttons.
	 */
	private class WorkerTask extends AsyncTask<String, Void, String> {

		String Blank, name;
		String authenticated, exceptiontext;
		int count = 0;

		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();

		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();

		/**
		 * The dialog is indeterminate and not cancelable, so it stays up until onPostExecute
		 * dismisses it.
		 */
		protected void onPreExecute() {
			pd = ProgressDialog.show(ShowQuesionReply.this, "", "Loading...",
					true, false);

		}

		protected String doInBackground(String... arg0) {

			SOAP_ACTION = "http://tempuri.org/DailyBasisQuestionAnswer";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "DailyBasisQuestionAnswer";
			URL = "http://m.service.example/webservice/webservice_mmmsecond.asmx";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// dotNet selects the encoding that .NET web services expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			System.out.println("Before try");

			try {
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

				System.out.println("After HttpTransportSE");
			
				androidHttpTransport.call(SOAP_ACTION, envelope);

				System.out.println("After HttpTransportSE");
				
				// getResponse gives the first body property; if it is not a SoapObject, the cast
				// throws and the catch below records the failure.
				SoapObject response = (SoapObject) envelope.getResponse();
				count = response.getPropertyCount();
				System.out.println("count" + count);

				if (response instanceof SoapObject) {
					
					System.out.println("xxxxxxxxxxxxSHOW BUS DETAILS");

				} else {
					System.out.println("sahkajshk");

				}
				
					System.out.println("Before For");

					// Each item overwrites the same fields, so only the last item is shown; with
					// zero items they stay null and onPostExecute reports no data.
					for (int i = 0; i < count; i++) {
						
						soapObject = (SoapObject) response.getProperty(i);
						System.out.println("After soapObject");
						
						// Blank copies the question text so that onPostExecute can test it for the
						// "BLANK" marker.
						Blank = soapObject.getProperty("Question").toString();
						QuestionId = soapObject.getProperty("QuestionId").toString();
						Question = soapObject.getProperty("Question").toString();
						Answer = soapObject.getProperty("Answer").toString();
						Date = soapObject.getProperty("Date").toString();
						
					}
			} catch (Exception e) {

				// Any failure, including a cast or a missing property, is reduced to this marker.
				authenticated = "exception";

				exceptiontext = "Exeption in bus Detail  " + e.toString();

			}

			// On success authenticated is never assigned, so null is returned; onPostExecute reads
			// the field, not this value.
			return authenticated;
		}

		protected void onPostExecute(String result) {

			pd.dismiss();

			// Compares against the same literal that doInBackground assigns on failure.
			if (authenticated == "exception") {
				System.out.println(exceptiontext);

				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowQuesionReply.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
				builder.setMessage("Unable to connect to server, please contact the school.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				builder.show();
				return;
			}

			if (Blank == null || Blank.equals("BLANK")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowQuesionReply.this);
				builder.setMessage("No data found.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});

				builder.show();

			} else {
				
				// String.format only pads the HTML with spaces. loadData treats its data as
				// URL-encoded, so % and # are escaped first, or an answer containing them would be
				// cut or misread. % is replaced before #, so the %23 produced for # is not escaped
				// a second time.
				String htmlText = " %s ";
				String text = "<html><body>"
						+ "<h3>"+Question+"</h3>"
						+ "<p>"+Answer+"</p> "
						+ "</body></html>";

				WebSettings webSettings = TxtAnswer.getSettings();
				webSettings.setTextSize(WebSettings.TextSize.SMALLER);
				TxtAnswer.setWebChromeClient(new WebChromeClient());
				// WebSettings.TextSize is the older text-size setting; the zoom buttons below use
				// setTextZoom instead.
				TxtAnswer.loadData(String.format(htmlText, text).replace("%", "%25").replace("#", "%23"), "text/html", "utf-8");
				TxtAnswer.setOnLongClickListener(new View.OnLongClickListener() {
				    @Override
				    public boolean onLongClick(View arg0) {
				        return true;
				    }
				});
				// Together with the listener returning true, this blocks the long-press selection
				// menu on the answer.
				TxtAnswer.setLongClickable(false);
				
				// The like status is loaded only now, because its request needs the QuestionId
				// just parsed.
				workerlike = new WorkerTaskLike();
				workerlike.execute();
				
				// The zoom buttons are bound only after a successful load. Each click changes the
				// zoom by 10 percent, for example 100 to 110, and this code sets no limit in
				// either direction.
				incre.setOnClickListener(new View.OnClickListener() {

					@SuppressLint("NewApi")
					public void onClick(View v) {

						System.out.println("inside on oncrease");
						WebSettings settings = TxtAnswer.getSettings();
						settings.setTextZoom(settings.getTextZoom() + 10);
					}
				});

				decre.setOnClickListener(new View.OnClickListener() {

					@SuppressLint("NewApi")
					public void onClick(View v) {

						System.out.println("inside on oncrease");
						WebSettings settings = TxtAnswer.getSettings();
						settings.setTextZoom(settings.getTextZoom() - 10);
					}
				});

			}
		}

	}
	
	/**
	 * Sends the member's like or unlike choice in userpoll with Operation "Answer", then updates
	 * the count and icon from the reply.
	 */
	private class WorkerTaskClickLike extends AsyncTask<String, Void, String> {

		String Blank, name;
		String authenticated, exceptiontext;
		int count = 0;
		
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();

		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();

		protected void onPreExecute() {
			pd = ProgressDialog.show(ShowQuesionReply.this, "", "Loading...",
					true, false);

		}

		protected String doInBackground(String... arg0) {
			
			SOAP_ACTION = "http://tempuri.org/MMMQuestionLike";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "MMMQuestionLike";
			URL = "https://m.service.example/webservice/webservice_mmmsecond.asmx";
			
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			
			request.addProperty("Qid", QuestionId);
			request.addProperty("MemberId", memberid);
			request.addProperty("LikeUnlike", userpoll);
			request.addProperty("Operation", "Answer");
			System.out.println("inside like workertask");
			System.out.println("QuestionId="+QuestionId+"memberid="+memberid+"LikeUnlike="+userpoll+"Operation="+opr_var);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			System.out.println("Before try");

			try
			{
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

				System.out.println("After HttpTransportSE");
				
				androidHttpTransport.call(SOAP_ACTION, envelope);

				System.out.println("After HttpTransportSE");
				
				 // bodyIn is the whole response object, and its property 0 is the returned string.
				 result = (SoapObject) envelope.bodyIn;

				System.out.println("After HttpTransportSE");
				
				authenticated = result.getProperty(0).toString();
				System.out.println("authenticated="+authenticated);
			
			}
			
			catch (Exception e) {

				authenticated = "exception";
				exceptiontext = "Exeption in questionreply  " + e.toString();

			}

			return authenticated;
		}

		protected void onPostExecute(String result) {

			pd.dismiss();

			// A reply counts as success only if it contains "%"; any other reply, or the failure
			// marker, shows the server error dialog.
			if (authenticated != "exception" && authenticated.contains("%")) {
							
				// Splitting at "%" turns "Unlike%5" into "Unlike" and "5"; the loop performs the
				// same split twice with the same result.
				String Sepratedpoll[] = new String[2];
				for (int i = 0; i < 2; i++) {
					Sepratedpoll = authenticated.split("%");
				}
				first_String = Sepratedpoll[0];
				second_String = Sepratedpoll[1];
				System.out.println("first_String="+first_String);
				System.out.println("second_String="+second_String);
				System.out.println("inside else of like workertask");
				System.out.println("authenticatedauthenticatedauthenticatedauthenticated="+authenticated);
				showtotal.setText(second_String+"Likes");
				// This call replaces the text set on the line before, so the label reads "5 Like".
				showtotal.setText(second_String+" Like");
				// The icon follows the userpoll value just sent: after sending "Like" the unlike
				// icon shows. userpoll itself is not changed here.
				if(userpoll.equals("Like"))
				{
					like.setBackgroundResource(R.drawable.unlike);
				}
				else 
				{
					like.setBackgroundResource(R.drawable.like);
				}
				
			}
			else
			{

				System.out.println(exceptiontext);

				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowQuesionReply.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
				builder.setMessage("Unable to connect to server, please contact the school.");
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
	 * Reads the current like status and count with Operation "Result" and no LikeUnlike value,
	 * then prepares userpoll for the next click.
	 */
	private class WorkerTaskLike extends AsyncTask<String, Void, String> {

		String Blank, name;
		String authenticated, exceptiontext;
		int count = 0;
		
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();

		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();

		protected void onPreExecute() {
			pd = ProgressDialog.show(ShowQuesionReply.this, "", "Loading...",
					true, false);

		}

		protected String doInBackground(String... arg0) {
			
			SOAP_ACTION = "http://tempuri.org/MMMQuestionLike";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "MMMQuestionLike";
			URL = "https://m.service.example/webservice/webservice_mmmsecond.asmx";
			
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			
			request.addProperty("Qid", QuestionId);
			request.addProperty("MemberId", memberid);
			request.addProperty("Operation", "Result");
			System.out.println("inside like workertask");
			System.out.println("QuestionId="+QuestionId+"memberid="+memberid+"LikeUnlike="+userpoll+"Operation="+opr_var);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			System.out.println("Before try");

			try
			{
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

				System.out.println("After HttpTransportSE");
				
				androidHttpTransport.call(SOAP_ACTION, envelope);

				System.out.println("After HttpTransportSE");
				
				 result = (SoapObject) envelope.bodyIn;

				System.out.println("After HttpTransportSE");
				
				authenticated = result.getProperty(0).toString();
				System.out.println("authenticated="+authenticated);
			
			}
			
			catch (Exception e) {

				authenticated = "exception";
				exceptiontext = "Exeption in questionreply  " + e.toString();

			}

			return authenticated;
		}

		protected void onPostExecute(String result) {

			pd.dismiss();

			if (authenticated != "exception" && authenticated.contains("%")) {
							
				String Sepratedpoll[] = new String[2];
				for (int i = 0; i < 2; i++) {
					Sepratedpoll = authenticated.split("%");
				}
				first_String = Sepratedpoll[0];
				second_String = Sepratedpoll[1];
				System.out.println("first_String="+first_String);
				System.out.println("second_String="+second_String);
				System.out.println("inside else of like workertask");
				System.out.println("authenticatedauthenticatedauthenticatedauthenticated="+authenticated);
				showtotal.setText(second_String+" Likes");
				// Status "Like" shows the unlike icon and sets userpoll to "Unlike", so the next
				// click sends the opposite of the current status.
				if(first_String.equals("Like"))
				{
					like.setBackgroundResource(R.drawable.unlike);
					userpoll = "Unlike";
				}
				else 
				{
					like.setBackgroundResource(R.drawable.like);
					userpoll = "Like";
				}
				
			}
			else
			{

				System.out.println(exceptiontext);

				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowQuesionReply.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
				builder.setMessage("Unable to connect to server, please contact the school.");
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
	 * Back closes the screen the same way the close button does, with no result code set.
	 */
	public void onBackPressed() {

		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A result code of 200 from a child activity closes this screen as well.
		if (resultCode == 200) {

			finish();
		}
	}
	
	/**
	 * Sends the typed reply for the current question and thanks the member if the service answers
	 * "True".
	 */
	private class WorkerSavemsg extends AsyncTask<String, Void, String> {

		String Msg[], mobileNum;
		String authenticated, exceptiontext;
		int count = 0;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();

		protected void onPreExecute() {
			pd = ProgressDialog.show(ShowQuesionReply.this, "", "Loading...",
					true, false);

		}

		protected String doInBackground(String... arg0) {
			
			System.out.println("inside in background");
			SOAP_ACTION = "http://tempuri.org/StudentReplyDailyBasisQuesAns";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "StudentReplyDailyBasisQuesAns";
			URL = "https://m.service.example/webservice/webservice_mmmsecond.asmx";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			// The parameter name is "QId" here but "Qid" in the like requests, so each name has to
			// match its own service method.
			request.addProperty("MemberId", memberid);
			request.addProperty("QId", QuestionId);
			request.addProperty("QReply", strtext);
            
			System.out.println("\n memberid="+memberid+"\n QuestionId ="+QuestionId+"\n strtext ="+strtext);
		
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

				authenticated = result.getProperty(0).toString();
	            
				System.out.println("authenticated="+authenticated);
				
			} 
			
			catch (Exception e) {
				authenticated = "exception";
				exceptiontext = "Exeption in Show SMS " + e.toString();
			}
			
			return authenticated;
		}
		protected void onPostExecute(String result) {
			pd.dismiss();
			System.out.println("inside on post");
			// authenticated is never null here, because both the try and the catch assign it.
			if (authenticated.equals("exception"))
			{
				System.out.println(exceptiontext);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowQuesionReply.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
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
			// Only "True" brings the thank-you dialog; any other reply that is not the failure
			// marker shows nothing.
			if (authenticated.equals("True")) 
			{
				System.out.println("inside Record Inserted Successfully");
				AlertDialog.Builder builder = new AlertDialog.Builder(ShowQuesionReply.this);
		        builder.setMessage("Thank you for sharing your views.");
		        builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Returns result code 100 and closes the screen only after the member taps
						// Ok.
						setResult(100);
						finish();
					   }
					 });
				builder.show();
			}
		}

	}
}
