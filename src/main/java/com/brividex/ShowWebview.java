/*
 * Presents an assessment one question at a time. On creation it checks connectivity, reads the
 * logged-in member from LoginActivity.sp and reads the subject, chapter, key concept and level
 * from the launching intent; WorkerTaskGetData then fetches the question list over SOAP into
 * parallel arrays indexed by question. WorkerTaskbindpage shows the question at index quest in the
 * WebView and builds one radio button per option, and tapping an option stores its label in
 * selectopt, advances quest and loads the next question. Submit joins the answers into
 * comma-separated strings, sends them with WorkerTaskSubmit and opens ShowReport. Result code 200
 * from logout or from the report closes this screen, and 100 marks a plain back.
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
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ShowWebview extends Activity {

	private static String SOAP_ACTION,URL,METHOD_NAME;
	private static String NAMESPACE;
	/**
	 * Shared by WorkerTaskGetData and WorkerTaskSubmit: each shows a dialog here in onPreExecute
	 * and dismisses this field in onPostExecute, so it holds whichever dialog was shown last.
	 */
	static ProgressDialog pd;
	ProgressDialog pd2;
	ConnectionDetector cd;
	AlertDialogManager alert = new AlertDialogManager();
	static String regId;
	ProgressBar progressBar;
	WebView web;
	WorkerTaskGetData worker;
	WorkerTaskSubmit workersubmit;
	WorkerTaskbindpage bindpage;

	ImageView logout , back;
	Boolean loginStatus;
	String firstName, midName, lastName, subName, testMode, mobileNum, memberid, classid, className, boardid, classname, schoolId,subId;
	/**
	 * Parallel arrays sized to count by WorkerTaskGetData, where entry i of each belongs to
	 * question i. selectopt holds the chosen option label and stays null until that question is
	 * answered.
	 */
	String[] QuestionNo,FilePath,TotalOption,RightAnswer,selectopt;
	RadioButton o1,o2,o3,o4,o5;
	TextView tv1,tv2;
	RadioGroup rgroup;
	/**
	 * Id of the last tapped button, which is its zero-based option index, so 0 means option a.
	 */
	int Selectoption;
	Button submit;
	String val,option,levelno,PaperSetID,optall,ans,myans,QuesNo,QuesSerialNo;
	/**
	 * Taken from the last question in the response, because each loop pass overwrites them, and
	 * sent back on submit.
	 */
	String ChapterID,KeyConceptId,QuestionSet,TopicID;
	SoapObject soapObject,result;

	/**
	 * These defaults of "" stay in place when the intent carries no extras.
	 */
	String Schid = "";
	String chapid = "";
	String conpid = "";
	String level = "";
	String CName = "";

	/**
	 * quest is the index of the question now shown and, because answers are taken in order, also
	 * the number answered so far. count is the number of questions in the response and is 0 until
	 * a fetch sets it.
	 */
	int quest = 0;
	int counter = 0;
	int count = 0;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_main);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 

		System.out.println("inside webview");
		tv1 = (TextView)findViewById(R.id.tx_ques);
		tv2 = (TextView)findViewById(R.id.tx_dis);
		web = (WebView)findViewById(R.id.webview01);
		

		progressBar = (ProgressBar)findViewById(R.id.progressBar1);

		System.out.println("close button added");

		cd = new ConnectionDetector(getApplicationContext());

		// Without a connection the alert is shown and the activity finishes at once, so no task
		// starts and none of the listeners below are attached.
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(this, "Internet Connection Error","Please check your network connection or try again later", false);
			finish();
		}else{
			System.out.println("Internet Connected");
			System.out.println("loginStatus = "+loginStatus);
			
			// loginStatus printed just above is still null because it is only read here. When the
			// stored flag is false, the member fields stay null.
			loginStatus = LoginActivity.sp.getBoolean("login", false);
			System.out.println("loginStatusIndexPage = "+loginStatus);
			
			if(loginStatus)
			{
				firstName=LoginActivity.sp.getString("fName", null);
				System.out.println("firstName"+firstName);
				midName=LoginActivity.sp.getString("mName", null);
				System.out.println("midName"+midName);
				lastName=LoginActivity.sp.getString("lName", null);
				System.out.println("lastName"+lastName);
				memberid=LoginActivity.sp.getString("memberid", null);
				System.out.println("memberid"+memberid);
				classid=LoginActivity.sp.getString("classid", null);
				boardid=LoginActivity.sp.getString("boardid", null);
				classname=LoginActivity.sp.getString("classname", null);
				schoolId=LoginActivity.sp.getString("schoolid", null);
				System.out.println("Inside IF");
			}
			System.out.println("memberid = "+memberid);
			System.out.println("loginStatus Index"+loginStatus);
			System.out.println("classid"+classid);
			System.out.println("After classid");

			Intent i = getIntent();
			
			Bundle extras = i.getExtras();
			if (extras != null) {
				Schid = extras.getString("SubjectId");
				chapid = extras.getString("Gs_ChapterID");
				conpid = extras.getString("Gs_KeyConceptId");
				level = extras.getString("Level");
				CName = extras.getString("Gs_KeyConceptName");
			}
			
			// For example, level "2" and CName "Fractions" give "L2 Assesment for the concept -
			// Fractions".
			String text = "L"+ level + " Assesment for the concept - "+ CName;
			
			tv2.setText(text);
			
			worker = new WorkerTaskGetData();
			// The task ignores these arguments and reads the same fields directly. It runs
			// asynchronously, so the first question appears only after its onPostExecute.
			worker.execute(Schid,chapid,conpid,level);

			System.out.println("worke task complete");
			
			back = (ImageView) findViewById(R.id.button3);
			back.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					// Result 100 marks leaving by this button; onBackPressed finishes without
					// setting any result.
					ShowWebview.this.setResult(100);
					finish();
				}
			});
			logout = (ImageView) findViewById(R.id.button4);
			logout.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					System.out.println("Inside logOut"+loginStatus);
					// Clears the stored login in Login1, the selection in Login2 and the static
					// credentials in LoginActivity, then returns 200, the same code
					// onActivityResult passes up.
					SharedPreferences sp = 	getSharedPreferences("Login1", Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = sp.edit();	
					ed.putString("pwd", null);
					ed.putBoolean("login", false);
					ed.putString("fName", null);
					ed.putString("mName", null);
					ed.putString("lName", null);
					ed.putString("memberid", null);
					ed.putString("classid", null);
					ed.putString("classname", null);
					ed.putString("schoolid", null);
					ed.putString("boardid", null);	
					ed.commit();
					LoginActivity.usr1=null;
					LoginActivity.pass1=null;
					System.out.println("before finish"+LoginActivity.usr1);

					SharedPreferences prefs2 = getSharedPreferences("Login2", Context.MODE_PRIVATE);
					SharedPreferences.Editor ed2 = prefs2.edit();
					ed2.putString("subName", null);
					ed2.putString("testMode", null);
					ed2.putString("levelno", null);
					ed2.putString("subId", null);
					ed2.putString("PaperSetID", null);
					ed2.commit();	
					
					ShowWebview.this.setResult(200);

					finish();
				}
			});

			
			submit = (Button) findViewById(R.id.btnSUB);
			submit.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					
					// nothing to submit when no questions were loaded
					if(count == 0 || worker.authenticated.equals("exception"))
						return;
					// Builds four comma-separated lists in question order. With count 3,
					// RightAnswer {"2","1","4"} and selectopt {"b  ","a  ",null}, this gives ans
					// "2,1,4", myans "2,1,0", QuesNo as the three numbers, and QuesSerialNo
					// "1,2,3".
					ans = RightAnswer[0];
					myans = String.valueOf(choice(selectopt, 0));
					QuesNo = QuestionNo[0];
					QuesSerialNo = "1";
					
					System.out.println("myans="+myans);
						for(int q=1;q<count;q++)
						{
							ans = ans +","+RightAnswer[q];
							myans = myans +","+String.valueOf(choice(selectopt, q));
							QuesNo = QuesNo +","+QuestionNo[q];
							QuesSerialNo = QuesSerialNo +","+(q+1);
						}
							System.out.println("QuesSerialNo="+QuesSerialNo);
							System.out.println("ans="+ans);
							System.out.println("QuesNo="+QuesNo);
							
							workersubmit= new WorkerTaskSubmit();
							// The task reads the fields, not these arguments, so QuesNo, myans and
							// QuesSerialNo must be set before execute. It runs while the report
							// below opens.
							workersubmit.execute(Schid,TopicID,memberid,classid,QuestionSet,KeyConceptId,QuesNo,myans,QuesSerialNo);
							
						// questions left unanswered are reported as "-"
						if(quest != count)
							{
							System.out.println("quest inside ifff="+quest);
							System.out.println("count inside ifff="+count);
								int notattempted = (count) - quest ;
								System.out.println("notattempted inside ifff="+notattempted);
								// Because answers are recorded strictly in order, indices quest to
								// count-1 are exactly the unanswered ones. Filling them after
								// building myans changes nothing there, since choice maps null and
								// "-" alike to 0.
								for (int l=quest; l < count; l++)
								{
									System.out.println("for inside ifff="+l);
									selectopt[l]="-";
								}
							}
						
						// Passes the right answers, the question count and the chosen labels. The
						// report's result returns through onActivityResult with request code 100.
						Intent intent = new Intent(ShowWebview.this, ShowReport.class);
						
						intent.putExtra("Gs_rightAnswer",RightAnswer);
						intent.putExtra("Gs_Question",count);
						System.out.println("Gs_Question"+count);
						intent.putExtra("Gs_Choice",selectopt);
						
						startActivityForResult(intent, 100);

					
				}
			});
		}
	}
	// the option number chosen for question q, 0 when it was left unanswered
	static int choice(String[] selectopt, int q) {
		// Uses the first letter of the stored label, so "c  " gives 'c' - 'a' + 1 = 3.
		return selectopt[q] == null || selectopt[q].equals("-") ? 0 : selectopt[q].charAt(0) - 'a' + 1;
	}
	/**
	 * Builds option buttons labelled a, b, c and onward for the current question, so option must
	 * be at most 14, the number of labels. rgroup must already be found and cleared, which
	 * WorkerTaskbindpage does before calling this.
	 */
	private void addRadioButtons(int option){
		String[] indname = {"a  ", "b  ", "c  ", "d  ", "e  ", "f  ","g  ","h  ", "i  ", "j  ", "k  ", "l  ","m  ", "n" };

		for (int row = 0; row < option ; row++) {
			System.out.println("for="+row);
			final RadioButton radioButton = new RadioButton(this);
			radioButton.setChecked(false);
			radioButton.setText(indname[row]);
			// Setting the id to the row lets the click handler recover the option index without a
			// lookup.
			radioButton.setId(row);
			rgroup.addView(radioButton);
			// choosing an option records it and moves on to the next question
			radioButton.setOnClickListener(new RadioButton.OnClickListener() {
				public void onClick(View v) {
					Selectoption = radioButton.getId();
					System.out.println("RadioButton clicked" + Selectoption);
					
								// The first check stops a tap from recording past the last
								// question. The second loads a new question only if one remains,
								// so after the last answer the screen stays on it until submit.
								if(quest<count)
								{
									System.out.println("quest inside if="+quest);
									System.out.println("count inside if="+count);
									selectopt[quest] = radioButton.getText().toString();
									System.out.println("selectopt"+selectopt[quest]);
									quest++;
								}
								if(quest<count)
								{
									bindpage= new WorkerTaskbindpage();
									bindpage.execute();
								}
					
				}
			});
		}
	}	
	
	@Override
	public void onBackPressed()
	{
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Only 200 is acted on: it is passed up to this activity's caller and the screen closes.
	    // Any other result from ShowReport leaves the assessment open.
	    if (resultCode == 200) {
			ShowWebview.this.setResult(200);
	    	finish();
	       }
	}
	/**
	 * Shows the question at index quest. doInBackground sets up the WebView and starts loading
	 * that question's page, and onPostExecute rebuilds the option buttons from TotalOption[quest].
	 */
	private class WorkerTaskbindpage extends AsyncTask<String, Void, String>
	{
		String exceptiontext ;

		protected void onPreExecute()
		{

			// Uses pd2 rather than the shared pd, as an indeterminate dialog the user cannot
			// cancel.
			pd2 = android.app.ProgressDialog.show(ShowWebview.this, "", "Loading...", true, false);
		}
		protected String doInBackground(final String... args){
				web.setWebViewClient(new myWebClient());
				web.getSettings().setLoadWithOverviewMode(true); 
				web.getSettings().setJavaScriptEnabled(true);
				web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

				System.out.println("web page call");
				System.out.println("quest="+quest);
				System.out.println("FilePath[quest]="+FilePath[quest]);
				System.out.println("level="+level);
				// The page is chosen by the question's FilePath entry and the level, both passed
				// as query parameters.
				String urladd = "http://www.content-host.example/ProgramFiles/ReadHTML2.aspx?FileName="+FilePath[quest]+"&Level="+level;			
				web.loadUrl(urladd);
			return exceptiontext;
		}
		protected void onPostExecute(String result1)
		{
			pd2.dismiss();
			System.out.println("option555=inside onpost bind data");
			rgroup=(RadioGroup)findViewById(R.id.optionRadioGroup);
			rgroup.setOrientation(LinearLayout.HORIZONTAL);
			
			// AnswerChoice text gives the number of option buttons; for example "4" gives buttons
			// a to d. It must parse as an integer.
			option = TotalOption[quest];
			val = "Question " + (quest+1) ;
			tv1.setText(val);
			System.out.println("option555="+option);
			// Clearing first stops the previous question's buttons from piling up, and lets the
			// new ids restart at 0 without clashing.
			rgroup.removeAllViews();
			addRadioButtons(Integer.parseInt(option));   
		}
	}

	public class myWebClient extends WebViewClient
	{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {

               // Loading the link in the same view and returning true keeps navigation inside this
               // WebView instead of handing it to another app.
               view.loadUrl(url);
                return true;
        }


     @Override
     public void onPageFinished(WebView view, String url)
     {
             super.onPageFinished(view, url);
             // Hides the bar after the first page finishes; nothing in this class shows it again.
             progressBar.setVisibility(View.GONE);
     }
	}
	// Fetches the questions and answers for the selected key concept

	private class WorkerTaskGetData extends AsyncTask<String, Void, String>
	{
		/**
		 * Becomes "exception" on any failure; the submit button reads it through the worker field
		 * and does nothing in that case.
		 */
		String authenticated = "true";
		String exceptiontext ;
		int i,optleng = 0;
		/**
		 * These shadow the outer static fields of the same names inside this task.
		 */
		private String SOAP_ACTION,URL,METHOD_NAME;
		private String NAMESPACE;
		SoapObject soapObject;
		
		ArrayList<HashMap<String,String>> mylist = new ArrayList<HashMap<String,String>>();

		protected void onPreExecute()
		{
			pd = android.app.ProgressDialog.show(ShowWebview.this, "", "Loading...", true, false);
		}
		protected String doInBackground(final String... args){

			SOAP_ACTION = "http://tempuri.org/GetQuestionAnswer";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "GetQuestionAnswer";
			URL = "http://m.quiz-service.example/webservice/WebService_MMM.asmx";



			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			Request.addProperty("SubjectId",Schid);
			Request.addProperty("Gs_ChapterId",chapid);
			Request.addProperty("Gs_KeyConceptId",conpid);
			Request.addProperty("Level",level);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			// Makes ksoap2 encode the request in the style .NET web services expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);

			System.out.println("\n SubjectId="+Schid+"\n Gs_ChapterId ="+chapid+"Gs_KeyConceptId"+conpid+"Level"+level);

			System.out.println("Before try");		
			try
			{		          

				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				System.out.println("After HttpTransportSE");  
				
				androidHttpTransport.call(SOAP_ACTION,envelope);
				System.out.println("After HttpTransportSE");  
				
				 result = (SoapObject) envelope.getResponse();   
				System.out.println("After getResponse"); 
				// Each top-level property of the response is one question, so count sizes every
				// array. It is assigned before the arrays are filled, so a failure while parsing
				// can leave count above 0; the submit button's check of authenticated covers that
				// case.
				count = result.getPropertyCount();
				System.out.println("count ="+count);
				
				 // A fresh array of nulls marks every question as unanswered.
				 selectopt = new String[count];
				if (result instanceof SoapObject) {
					  System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getSchoolName");
				  }else{
					  System.out.println("sahkajshk");
					  }

				System.out.println("Before if (result != null)");
				if (result != null) 
					
				{
					System.out.println("Inside if");
					QuestionNo = new String[count];
					FilePath = new String[count];
					TotalOption = new String[count];
					RightAnswer = new String[count];
					
					for(i=0; i< count;i++)
					{
						// Each child object holds one question's fields, read by name.
						soapObject = (SoapObject) result.getProperty(i);
						System.out.println("Inside soapObject");
						QuestionNo[i]=soapObject.getProperty("QuestionNo").toString();
						FilePath[i]=soapObject.getProperty("FilePath").toString();
						TotalOption[i]= soapObject.getProperty("AnswerChoice").toString();
						RightAnswer[i]= soapObject.getProperty("RightAnswer").toString();
						
						ChapterID = soapObject.getProperty("ChapterID").toString();
						KeyConceptId = soapObject.getProperty("KeyConceptId").toString();
						QuestionSet = soapObject.getProperty("QuestionSet").toString();
						TopicID = soapObject.getProperty("TopicID").toString();
					
					}

					System.out.println("QuestionNo="+QuestionNo[0]+"\nFilePath="+FilePath[0]+"\nTotalOption="+TotalOption[0]+"RightAnswer="+RightAnswer[0]);
					// The second debug line only runs when there is a second question, avoiding an
					// index past the end.
					if (count > 1) {
						System.out.println("QuestionNo="+QuestionNo[1]+"\nFilePath="+FilePath[1]+"\nTotalOption="+TotalOption[1]+"RightAnswer="+RightAnswer[1]);
					}
					System.out.println("RightAnswer aa="+RightAnswer[0]);
					
				}       
			}catch (Exception e) {
					// Catches any failure in the call or the parsing and keeps its text for the
					// log.
					authenticated = "exception";
					exceptiontext="Exeption in getClass" + e.toString();
			}
			return authenticated;
		}
		protected void onPostExecute(String result1)
		{     
			pd.dismiss();
			System.out.println("onPostExecute");
			// Checks the field rather than the parameter; both hold the same value.
			if (authenticated.equals("exception")){
				System.out.println(exceptiontext);
				final AlertDialog.Builder builder = new AlertDialog.Builder(ShowWebview.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Network Error");
				builder.setMessage("No Internet Connection Available.");
				builder.setPositiveButton("Ok",
			    new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {

			        }
			   		});
				builder.show();
			}else{
				// Shows the first question, since quest is still 0 at this point. On failure only
				// the dialog appears, and no buttons are built.
				bindpage= new WorkerTaskbindpage();
				bindpage.execute();
			}
		}
	}
	
	// Sends the given answers to the server
	private class WorkerTaskSubmit extends AsyncTask<String, Void, String>{
		/**
		 * On success this holds the first property of the server's response; on failure it holds
		 * "exception".
		 */
		String authenticated = "true";
		String exceptiontext, mobileNum;
		/**
		 * This count shadows the outer question count inside this task.
		 */
		int row,count=0;
		private String SOAP_ACTION,URL,METHOD_NAME;
		private String NAMESPACE;
		SoapObject soapObject;

		ArrayList<HashMap<String,String>> mylist = new ArrayList<HashMap<String,String>>();

		protected void onPreExecute(){
			pd = android.app.ProgressDialog.show(ShowWebview.this, "", "Loading...", true, false);

		}
		protected String doInBackground(final String... args){

			SOAP_ACTION = "http://tempuri.org/SubmitAnswerDetails";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "SubmitAnswerDetails";
			URL = "https://m.quiz-service.example/webservice/WebService_MMM.asmx";

			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			Request.addProperty("SubjectId",Schid);
			Request.addProperty("TopicId",TopicID);
			Request.addProperty("Level",level);
			Request.addProperty("ChapterID",ChapterID);
			Request.addProperty("MEMBERID",memberid);
			Request.addProperty("Class",classid);
			Request.addProperty("QuestionSet",QuestionSet);
			Request.addProperty("KeyConceptNo",KeyConceptId);
			Request.addProperty("QUESTION_NO",QuesNo);
			Request.addProperty("ANSWER",myans);
			Request.addProperty("QuesSerialNo",QuesSerialNo);
			System.out.println("SubjectId="+Schid+"TopicId="+TopicID+"Level="+level+"ChapterID="+ChapterID+"MEMBERID="+memberid+"Class="+classid+"QuestionSet="+QuestionSet+"KeyConceptNo"+KeyConceptId+"QUESTION_NO="+QuesNo+"ANSWER="+myans+"QuesSerialNo="+QuesSerialNo);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);
			System.out.println("Before try");
			try
			{		          

				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				System.out.println("After HttpTransportSE");  
				androidHttpTransport.call(SOAP_ACTION,envelope);
				System.out.println("After HttpTransportSE");  
				// Reads bodyIn rather than getResponse, and takes the body's first property as the
				// status string.
				result = (SoapObject) envelope.bodyIn;  
				System.out.println("After HttpTransportSE"); 
				authenticated = result.getProperty(0).toString();   
				System.out.println("authenticated="+authenticated);      
			}catch (Exception e) {
				authenticated = "exception";

				exceptiontext="Exeption in Registration" + e.toString();
			}

			return authenticated;
		}
		protected void onPostExecute(String result1)
		{     
			pd.dismiss();
			System.out.println("onPostExecute");
			
			// Both checks below run. After an exception the second also prints NOT Inserted, since
			// "exception" is not "1".
			if (authenticated.equals("exception")){
				System.out.println(exceptiontext);
				final AlertDialog.Builder builder = new AlertDialog.Builder(ShowWebview.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
				builder.setMessage("Unable to connect to server, please contact the school.");
				builder.setPositiveButton("Ok",
			    new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {

			        }
			   		});
				builder.show();
			}
			// A status of "1" only leads to the inserted log line, and no other value changes the
			// screen.
			if(authenticated.equals("1")){
				
				System.out.println("After Record Inserted");
				System.out.println("After exception");
			}else{
				System.out.println("NOT Inserted");
			}
		}
	}
}
