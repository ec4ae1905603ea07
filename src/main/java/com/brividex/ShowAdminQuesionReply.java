/*
 * Shows one question and its answer fetched from a SOAP web service on a full-screen portrait
 * screen, lets a guest post a reply, and shows a like count. onCreate wires the views and, only
 * when a connection is present, starts WorkerTask, which stores the question's id, text, answer
 * and date in activity fields and renders them into the WebView. After a successful load,
 * WorkerTask starts WorkerTaskLike, which sends the stored QuestionId to fetch the like count. The
 * reply button opens a form dialog whose OK button starts WorkerSavemsg, posting the form fields
 * with that same QuestionId. All three tasks share the static endpoint fields and the progress
 * dialog field pd, and each one sets them before use.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ShowAdminQuesionReply extends Activity{
	/**
	 * Each worker task overwrites these four values in doInBackground before building its request,
	 * so they hold whichever call ran last.
	 */
	private static String SOAP_ACTION,NAMESPACE,METHOD_NAME,URL;
	ImageView close;
	int ChapterId;
	/**
	 * Set by WorkerTask from the service response and then read by WorkerTaskLike and
	 * WorkerSavemsg as the question key, so both calls depend on the load having finished.
	 */
	String QuestionId; 
	String Question;
	String Answer;
	WebView TxtAnswer;
	TextView tv1,showtotal;
	TextView tv2;
	boolean flagForOnload=true;
	boolean activeMPR=false;
	SoapObject soapObject,result;
	/**
	 * Shared by all three tasks: each assigns a new dialog in onPreExecute and dismisses it in
	 * onPostExecute.
	 */
	ProgressDialog pd;
	ConnectionDetector cd;
	WorkerSavemsg savemsg;
	WorkerTask worker;
	WorkerTaskLike workerlike;
	ImageView reply;
	String first_String,second_String;
	/**
	 * Filled from the reply dialog's inputs when OK is pressed, then read on the background thread
	 * by WorkerSavemsg.
	 */
	String	strtext,strname,strmoble,stremail,strcity;
	int ind=0;
	ImageView	decre ;
	ImageView	incre; 
	String mobileNum,chapterName,chapterId;
      static String regId;
	public static String email, name, mobilenum;
	public static Object cid;
	String Date;
	public static String Domain_ID,LEVEL;
	public static SharedPreferences prefs;
	String memberid,membertype;
	Button GPR,QPR,MPR;
	String PaperSetID,Domain_NAME,subName,subId,ConceptName,DomainName;
	String firstName,midName,lastName;
	String fName, lName;
	
	AlertDialogManager alert = new AlertDialogManager();
	int DomainId,ConceptId;
	MrpDataBaseManager dataBaseManager;
	Boolean loginStatus;
	final Context context = this;
	ChapterNameManagerforReport chaptermanager;
	String 	boardid,levelno,schoolid,classid,className,ChapterName,testMode;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);  
     	// Must run before setContentView, because window features cannot be requested once content
     	// has been set.
     	requestWindowFeature(Window.FEATURE_NO_TITLE);
     	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);    
		setContentView(R.layout.adminquestionanswerreply);
		  setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
		System.out.println("View Created");
		System.out.println("Inside MPR");

		close=(ImageView)findViewById(R.id.button3);
		close.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
					finish();
			}
		});
		System.out.println("After Close Button");
 
	tv1=(TextView)findViewById(R.id.textView1);
	tv2=(TextView)findViewById(R.id.textView2);
  	incre = (ImageView) findViewById(R.id.button_incre);
    decre = (ImageView) findViewById(R.id.button_drec);
	TxtAnswer = (WebView) findViewById(R.id.webView1);
	
	reply=(ImageView)findViewById(R.id.bu_rpl);
	showtotal=(TextView)findViewById(R.id.txt_showtot);
	
		String value = "Hello Guest, welcome to MMM";
		System.out.println("value=" + value);
		tv1.setText(value);
		
		cd=new ConnectionDetector(this.getApplicationContext());
		// Without a connection no load starts and no message is shown, so the question view stays
		// empty.
		if(cd.isConnectingToInternet())
		{
		// Call For AsyncTask
				worker=new WorkerTask();
				worker.execute();
		}
		reply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LayoutInflater li = LayoutInflater.from(context);
				View promptsView = li.inflate(R.layout.adminprompts, null);
	 
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);
	 
				// set adminprompts.xml to alertdialog builder
				alertDialogBuilder.setView(promptsView);
	
				final EditText userInput = (EditText) promptsView
						.findViewById(R.id.editTextDialogUserInput);
	
				final EditText userNmae=(EditText)promptsView.findViewById(R.id.edit_name);
				final EditText usermobile=(EditText)promptsView.findViewById(R.id.edit_mobile);
				final EditText userEmail=(EditText)promptsView.findViewById(R.id.edit_email);
				final EditText usercity=(EditText)promptsView.findViewById(R.id.edit_city);
				
				// set dialog message
				alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("OK",
					  new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog,int id) {
					    	// get user input and store it in the fields
							 strtext = userInput.getText().toString();
							 strname = userNmae.getText().toString();
							 strmoble = usermobile.getText().toString();
							 stremail = userEmail.getText().toString();
							 strcity = usercity.getText().toString();
					    	
					    	 System.out.println("instrtextttttttttttttttttttttttttttt= "+strtext);
							// Only the reply text is required; name, mobile, email and city may be
							// empty and are still sent as they are.
							if(!strtext.equals("")){
								savemsg=new WorkerSavemsg();
								savemsg.execute();
							}
							else{
								AlertDialog.Builder builder1 = new AlertDialog.Builder(ShowAdminQuesionReply.this);	
								builder1.setIcon(R.drawable.errorred);
								builder1.setMessage("Blank message can't be send.");	
								builder1.setPositiveButton("Ok",new DialogInterface.OnClickListener()
								 {
									public void onClick(DialogInterface dialog, int which) {
									
									}
								});
							builder1.show();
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
        
        
	}
	 @Override
	   public void onBackPressed() 
	 {
		 finish();
	  
	}	
	 
	  @Override
	     protected void onActivityResult(int requestCode, int resultCode, Intent data)
	     {
	            // Any other result code, including a normal cancel, leaves this screen open.
	            if (resultCode == 200)
	            {
	            	finish();
	            }
	     }

	/**
	 * Loads the question and answer, then, only on success, renders them and chains the like-count
	 * request.
	 */
	private class WorkerTask extends AsyncTask<String, Void, String>{ 
		int count=0;
		String authenticated,exceptiontext,name;
		 String[] BlankTest=new String[5];
		ArrayList<HashMap<String, String>> mylist=new ArrayList<HashMap<String, String>>();
		HashMap<String, String>map=new HashMap<String, String>();
		ArrayList<HashMap<String, String>> mylist2=new ArrayList<HashMap<String, String>>();

		 @Override
		    protected void onPreExecute() {
		        pd = ProgressDialog.show(ShowAdminQuesionReply.this, "","Loading...", true, false);
		    }
		@Override
		  protected String doInBackground(String... params) {
				 SOAP_ACTION = "http://tempuri.org/DailyBasisQuestionAnswer";
				 NAMESPACE = "http://tempuri.org/";
				 METHOD_NAME = "DailyBasisQuestionAnswer";
				 URL = "https://m.quizportal.example/webservice/webservice_mmmsecond.asmx";
				 SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
				
				
				 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				 // ksoap2's .NET mode serializes the request in the style ASMX services expect.
				 envelope.dotNet = true;
				 envelope.setOutputSoapObject(request);
				System.out.println("Before try");
				 try 
			        {
					 HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
					 System.out.println("After HttpTransportSE");
					androidHttpTransport.call(SOAP_ACTION, envelope);
					System.out.println("After HttpTransportSE");
					// Get the response
					 SoapObject response = (SoapObject)envelope.getResponse();
					 count = response.getPropertyCount();
					 System.out.println("count"+count);
					  if (response instanceof SoapObject) 
					  {
								System.out.println("xxxxxxxxxxxxSHOW BUS DETAILS");
					  }else
					  {
					System.out.println("sahkajshk");					 
					}
					System.out.println("Before For");
			  // Each iteration overwrites the same activity fields, so with several rows the last
			  // row's values are the ones shown. With zero rows the fields keep whatever values
			  // they held before.
			  for(int i=0;i<count;i++)
			  {
			  soapObject = (SoapObject)response.getProperty(i);
			  System.out.println("After soapObject");
			  QuestionId=soapObject.getProperty("QuestionId").toString();
			  Question=soapObject.getProperty("Question").toString();
			  Answer=soapObject.getProperty("Answer").toString();
			  Date=soapObject.getProperty("Date").toString();
			  }
			     
					
				
				 }catch(Exception e)
					{
					    authenticated="exception";
						exceptiontext="Exeption in bus Detail  "+ e.toString();
					}
				
				 return authenticated; 
			  
		  }
		  protected void onPostExecute(String result) {
			  
				pd.dismiss();
				if(authenticated=="exception")
				{
					 System.out.println(exceptiontext);
					 AlertDialog.Builder builder1 = new AlertDialog.Builder(ShowAdminQuesionReply.this);	
						builder1.setIcon(R.drawable.errorred);
						builder1.setTitle("Server Error");
						builder1.setMessage("Unable to connect to server, please contact the school."); //Server  Error
						builder1.setPositiveButton("Ok",new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which) {
						
						}
						});
					builder1.show(); 
					 
				}
				 
				else
				{
					 // String.format places the HTML between two spaces. Only after that are
					 // literal '%' and '#' escaped, so the "%s" placeholder is not escaped first.
					 // For example, an answer containing "50% #1" is passed to loadData as "50%25
					 // %231".
					 String htmlText = " %s ";
		                String text = "<html><body><h3>" + Question + "</h3><p>" + Answer + "</p> </body></html>";
		                
					WebSettings webSettings = TxtAnswer.getSettings();
					webSettings.setTextSize(WebSettings.TextSize.SMALLER);
					TxtAnswer.setWebChromeClient(new WebChromeClient());
					TxtAnswer.loadData(String.format(htmlText, text).replace("%", "%25").replace("#", "%23"), "text/html", "utf-8");	
							// Returning true consumes the long press, so the WebView's
							// text-selection menu does not open. setLongClickable(false) below
							// backs this up.
							TxtAnswer.setOnLongClickListener(new View.OnLongClickListener() {
						        @Override
						        public boolean onLongClick(View v) {
						            // return true here to disable the long press.
						            return true;
						        }
						    });
							TxtAnswer.setLongClickable(false);

					// Started only after pd has been dismissed just above, so this task's progress
					// dialog does not overlap the one from the load.
					workerlike = new WorkerTaskLike();
					workerlike.execute();
									
					// Zoom controls are wired only after a successful load. Each tap changes the
					// text zoom by 10 percentage points, for example from 100 to 110 with the plus
					// button or from 100 to 90 with the minus button.
					incre.setOnClickListener(new View.OnClickListener()
					{
						@SuppressLint("NewApi")
						public void onClick(View v)
						{
							System.out.println("inside on oncrease");
							WebSettings settings = TxtAnswer
									.getSettings();
							settings.setTextZoom(settings.getTextZoom()+10);
						}
					});
					decre.setOnClickListener(new View.OnClickListener()
					{
						 @SuppressLint("NewApi")
						public void onClick(View v)
						{
						 	System.out.println("inside on oncrease");
							WebSettings settings = TxtAnswer
									.getSettings();
							settings.setTextZoom(settings.getTextZoom()-10);
							
						}	
					});
	}
}
}
	/**
	 * Posts the guest's reply for the current QuestionId, along with the name, mobile, email and
	 * city entered in the dialog.
	 */
	private class WorkerSavemsg extends AsyncTask<String, Void, String>{ 
		 String[] Msg;
		int count=0;
		String authenticated,exceptiontext;
		String mobileNum;
		
		ArrayList<HashMap<String, String>> mylist=new ArrayList<HashMap<String, String>>();
		
		ArrayList<HashMap<String, String>> mylist2=new ArrayList<HashMap<String, String>>();
		
	 @Override
	    protected void onPreExecute() {
		    pd = ProgressDialog.show(ShowAdminQuesionReply.this, "","Loading...", true, false);
	    }
	@Override
	  protected String doInBackground(String... params) {
			
		 System.out.println("inside in background");
		 	 SOAP_ACTION = "http://tempuri.org/GuestReplyDailyBasisQuesAns";
			 NAMESPACE = "http://tempuri.org/";
			 METHOD_NAME = "GuestReplyDailyBasisQuesAns";
			 URL = "https://m.quizportal.example/webservice/webservice_mmmsecond.asmx";
			
			 SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
			 request.addProperty("QId", QuestionId);
			 request.addProperty("QReply", strtext);
			 request.addProperty("Name", strname);
			 request.addProperty("mobileNo", strmoble);
			 request.addProperty("Email", stremail);
			 request.addProperty("City", strcity);
			 
			 System.out.println("QuestionId="+QuestionId);
			 System.out.println("strtext="+strtext);
			 System.out.println("strname="+strname);
			 System.out.println("strmoble="+strmoble);
			 System.out.println("stremail="+stremail);
			 System.out.println("strcity="+strcity);
			 
			 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 System.out.println("Before try");
			 
			 try 
		        {
				 HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				 System.out.println("After HttpTransportSE");
				androidHttpTransport.call(SOAP_ACTION, envelope);
				System.out.println("After HttpTransportSE");
		
				// bodyIn holds the response body, and the first property is its single result
				// value, such as "True".
				result = (SoapObject)envelope.bodyIn;
				System.out.println("After HttpTransportSE");
authenticated =  result.getProperty(0).toString();
 System.out.println("authenticated="+authenticated); 			 
			 }catch(Exception e)
				{
				    authenticated="exception";
					exceptiontext="Exeption in Show SMS "+ e.toString();
				}
			
			
			 return authenticated; 
		  
	  }
	  protected void onPostExecute(String result) {
		  		pd.dismiss();
			   System.out.println("inside on post");
			// The two checks below are independent. A reply other than "exception" or "True" shows
			// no dialog at all.
			if(authenticated.equals("exception"))
			{
				 System.out.println(exceptiontext);
				 AlertDialog.Builder builder1 = new AlertDialog.Builder(ShowAdminQuesionReply.this);	
					builder1.setIcon(R.drawable.errorred);
					builder1.setTitle("Server Error");
					builder1.setMessage("Unable to connect to server, please contact the school."); //Server  Error
					builder1.setPositiveButton("Ok",new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
					
					}
					});
				builder1.show();

				 
			}System.out.println("After exception"); 
	 		
			// Success is recognised only when the result is exactly "True". Pressing Ok on the
			// thank-you dialog then closes this screen.
			if(authenticated.equals("True"))
			{
				System.out.println("inside Record Inserted Successfully");
				AlertDialog.Builder builder1 = new AlertDialog.Builder(ShowAdminQuesionReply.this);
				builder1.setMessage("Thank you for sharing your views.");
				builder1.setPositiveButton("Ok",new DialogInterface.OnClickListener()
				 {
					public void onClick(DialogInterface dialog, int which) {
					 	 finish();
					}
				});
				builder1.show();					
			}
		  
	 }
	  
	}
	
	/**
	 * Requests the like count for the current question with Operation set to "Result". The
	 * response is expected to be two values joined by '%'.
	 */
	private class WorkerTaskLike extends AsyncTask<String, Void, String>{ 
		int count=0;
		String authenticated,exceptiontext,name,Blank;
		 
		ArrayList<HashMap<String, String>> mylist=new ArrayList<HashMap<String, String>>();
		HashMap<String, String>map=new HashMap<String, String>();
		ArrayList<HashMap<String, String>> mylist2=new ArrayList<HashMap<String, String>>();

		 @Override
		    protected void onPreExecute() {
		        pd = ProgressDialog.show(ShowAdminQuesionReply.this, "","Loading...", true, false);
		    }
		@Override
		  protected String doInBackground(String... params) {
		 SOAP_ACTION = "http://tempuri.org/MMMQuestionLike";
		 NAMESPACE = "http://tempuri.org/";
		 METHOD_NAME = "MMMQuestionLike";
		 URL = "https://m.quizportal.example/webservice/webservice_mmmsecond.asmx";
		
		 SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
		 request.addProperty("Qid", QuestionId);
		 // memberid is not assigned anywhere in this class, so the value sent is whatever the
		 // field currently holds.
		 request.addProperty("MemberId", memberid);
		 request.addProperty("Operation", "Result");
		 
		 System.out.println("inside like workertask");
		 System.out.println("QuestionId="+QuestionId +  "memberid="+memberid);
		 
		 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		 envelope.dotNet = true;
		 envelope.setOutputSoapObject(request);
		 System.out.println("Before try");
		 
		 try {
			 HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			 System.out.println("After HttpTransportSE");
			androidHttpTransport.call(SOAP_ACTION, envelope);
			System.out.println("After HttpTransportSE");
	
			result = (SoapObject)envelope.bodyIn;
			System.out.println("After HttpTransportSE");
authenticated =  result.getProperty(0).toString();
System.out.println("authenticated="+authenticated); 			 
		 }
		 catch(Exception e)
			{
			    authenticated="exception";
				exceptiontext="Exeption in questionreply  "+ e.toString();
			}
		 	  return authenticated; 
		  }
		  protected void onPostExecute(String result) {
			  
				pd.dismiss();
				// Any reply without a '%' is treated like a failure and shows the same server
				// error dialog.
				if(authenticated=="exception" || !authenticated.contains("%"))
				{
					 System.out.println(exceptiontext);
					 
						 AlertDialog.Builder builder1 = new AlertDialog.Builder(ShowAdminQuesionReply.this);	
							builder1.setIcon(R.drawable.errorred);
							builder1.setTitle("Server Error");
							builder1.setMessage("Unable to connect to server, please contact the school."); //Server  Error
							builder1.setPositiveButton("Ok",new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which) {
							
							}
							});
						builder1.show();

						 
					
				}
				else
				{
					// response holds two parts separated by '%', the second is the like count
					String[] Sepratedpoll=new String[2];
					for(int i=0;i<2;i++)
					{
						
						// Splits the reply at '%'. For example, "ok%12" gives first_String "ok"
						// and second_String "12", and the screen shows "12 Likes". Each pass of
						// the loop recomputes the same split.
						Sepratedpoll=authenticated.split("%");
					 
					}
				  first_String=Sepratedpoll[0];
				  second_String=Sepratedpoll[1];
				  System.out.println("first_String="+first_String);
				  System.out.println("second_String="+second_String);
					
					System.out.println("inside else of like workertask");
					System.out.println("authenticatedauthenticatedauthenticatedauthenticated="+authenticated);
					// Only the part after the first '%' is displayed; first_String is kept but not
					// shown.
					showtotal.setText(second_String+" Likes");
					
				}
	}
}
}
