/*
 * Collects a guest's name, school, mobile number, email and city and registers them through a SOAP
 * web service. onCreate binds the five inputs, reads login values from LoginActivity's preferences
 * and takes the caller's usr_name from the intent. If no connection is detected, it shows a dialog
 * whose Ok button closes the screen. The reply button checks the input and starts WorkerSavemsg,
 * which sends the fields plus usr_name as loginFrom and returns either the reply's first property
 * or "exception". onPostExecute then shows one of three dialogs: a server error, a failure notice,
 * or the new user name and password taken from a "%"-separated reply.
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
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ShowRegistration extends Activity
{
	/**
	 * Kept as a final field so inner listeners can refer to the activity.
	 */
	final Context context = this;
	public static SharedPreferences prefs;
	/**
	 * Created in WorkerSavemsg.onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog pd;
	SoapObject result, soapObject;
	TextView tv1,tv2;
	public static Object cid;
	EditText ed1,ed2,ed3,ed4,ed5;
	public static String LEVEL,Domain_ID;
	String ConceptName;
	String firstName,midName,lastName,memberid,classid,className,mobileNum,schoolid,Date,Answer,QuestionId,DomainName,Domain_NAME,Question;
	String subName,testMode,levelno;
	
	String subId;
	public static String email,mobilenum;
	public static String name;
	static String regId;
	private static String SOAP_ACTION, METHOD_NAME, NAMESPACE, URL;
	String membertype,boardid;
	  String PaperSetID;
	  int DomainId,ChapterId,ConceptId;
	  String ChapterName;
	ImageView close;
	ImageView reply;
	String usrname,usrschool,usrmobile,usremail,usrcity;
	WorkerSavemsg savemsg;
	 ConnectionDetector cd;
	 String chapterId,chapterName;
	 MrpDataBaseManager dataBaseManager;
	 String usr_name;
	 String strtext;
	 ChapterNameManagerforReport chaptermanager;
	 Boolean loginStatus;
	 String fName,lName;
	 AlertDialogManager alert = new AlertDialogManager();
	 boolean flagForOnload = true;
	 boolean activeMPR = false;
	 int ind = 0;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.registrationlayout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		System.out.println("View Created");
		
		System.out.println("Inside MPR");
		close = (ImageView) findViewById(R.id.button3);
		close.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		System.out.println("After Close Button");
		
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		 ed1 = (EditText) findViewById(R.id.editText1);
		 ed2 = (EditText) findViewById(R.id.editText2);
		 ed3 = (EditText) findViewById(R.id.editText3);
		 ed4 = (EditText) findViewById(R.id.editText4);
		 ed5 = (EditText) findViewById(R.id.editText5);
		 reply = (ImageView) findViewById(R.id.bu_rpl);
		 loginStatus=LoginActivity.sp.getBoolean("login", false);
			firstName=LoginActivity.sp.getString("fName", null);
	    	midName=LoginActivity.sp.getString("mName", null);
	    	lastName=LoginActivity.sp.getString("lName", null);
	    	memberid=LoginActivity.sp.getString("memberid", null);
	    	classid=LoginActivity.sp.getString("classid", null);
	    	className=LoginActivity.sp.getString("classname", null);
	    	schoolid=LoginActivity.sp.getString("schoolid", null);
	    	boardid=LoginActivity.sp.getString("boardid", null);
	    	// The greeting always reads Guest; none of the login values read above are shown on
	    	// this screen.
	    	tv1.setText("Hello "+ "Guest"+", welcome to MMM");
		
		
		  	// usr_name is later sent to the service as loginFrom; without extras it stays null and
		  	// is sent that way.
		  	Intent i1 = getIntent();
	     Bundle bd = i1.getExtras();
	     if (bd != null)
	     {
	    	 usr_name = bd.getString("usr_name");
	         
	     }
	     System.out.println("usr_name*************************"+usr_name);
		 
		 cd = new ConnectionDetector(getApplicationContext());
			// The form stays usable behind this dialog; only its Ok button closes the screen.
			if (!cd.isConnectingToInternet()) 
			{
				 
    		 AlertDialog.Builder alertDialog = new AlertDialog.Builder(ShowRegistration.this);  
	 			
	 	        //Set Dialog Icon
	 	        alertDialog.setIcon(R.drawable.errorred);            

	 	       
	 	        //Set Dialog Message
	 	        alertDialog.setMessage("Please check your network connection.");
	 	        
	 	        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
	 			{
	 		        public void onClick(DialogInterface dialog, int which)
	 		        {
	 		        	finish();
	 		        }
	 		    });

	 	        alertDialog.show();

			}
			
			reply.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					
					// The inputs are copied into activity fields so the background task can read
					// them; only the email is trimmed.
					usrname=ed1.getText().toString();
					usrschool=ed2.getText().toString();
					usrmobile=ed3.getText().toString();
					usremail=ed4.getText().toString().trim();
					usrcity=ed5.getText().toString();
					
					// The length check runs first and counts characters only, so a nine-character
					// number gets this message even when other fields are empty, and any ten or
					// more characters pass.
					if(usrmobile.length()<10)
					{
						AlertDialog.Builder bld = new AlertDialog.Builder(ShowRegistration.this);
						bld.setMessage("Please provide a valid mobile number.");
						bld.setPositiveButton("Ok", new DialogInterface.OnClickListener()
						{
						public void onClick(DialogInterface dialog, int which)
						{
							
						}
						});
						bld.show();
					}
					else if(!usrname.equals("")&&!usrschool.equals("")&&!usrmobile.equals("")&&!usremail.equals("")&&!usrcity.equals(""))
					{
						savemsg = new WorkerSavemsg();
						
						
						savemsg.execute();
					
					}
					else if(usrname.equals("")||!usrschool.equals("")||!usrmobile.equals("")||!usremail.equals("")||!usrcity.equals(""))
						{
								System.out.println("Inside else Worker");
								AlertDialog.Builder bld = new AlertDialog.Builder(ShowRegistration.this);
								bld.setIcon(R.drawable.errorred);
								bld.setTitle("InComplete Input");
								bld.setMessage("Please provide input for all the given field.");
								bld.setPositiveButton("Ok", new DialogInterface.OnClickListener()
								{
								public void onClick(DialogInterface dialog, int which)
								{
									
								}
								});
								bld.show();
						}
											
			}
				               });
			
	     
	}
	/**
	 * Returns true only when the whole sequence matches Android's built-in EMAIL_ADDRESS pattern.
	 */
	boolean isEmailValid(CharSequence email) {   
		   return Patterns.EMAIL_ADDRESS.matcher(email).matches();
		}
	@Override
	public void onBackPressed()
	{
		
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Result 200 from a child screen closes this screen too.
		if (resultCode == 200)
		{
			finish();
			
		}
	}
	
	
	
	/**
	 * Sends the five form fields plus loginFrom in one SOAP call off the UI thread; the returned
	 * string is either the service's reply text or "exception".
	 */
	private class WorkerSavemsg extends AsyncTask<String, Void, String>
	{
		String authenticated,exceptiontext,mobileNum;
		int count=0;
		String[] Msg;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();
		protected void onPreExecute()
		{
			// Indeterminate and not cancelable, so the form cannot be submitted again until
			// onPostExecute dismisses it.
			pd = ProgressDialog.show(ShowRegistration.this,"","Loading...", true, false);
			
		}
		protected String doInBackground(String... para)
		{
			System.out.println("inside in background");
			// The static SOAP fields are set on every run, just before the request is built.
			SOAP_ACTION = "http://tempuri.org/NewUserRegistation";
				NAMESPACE = "http://tempuri.org/";
				METHOD_NAME = "NewUserRegistation";
			URL = "https://m.learnportal.example/webservice/webservice_mmmsecond.asmx";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("Name",usrname);
				request.addProperty("SchoolName",usrschool);
				request.addProperty("MobileNo",usrmobile);
				request.addProperty("Email",usremail);
				request.addProperty("City",usrcity);
				// loginFrom carries the usr_name extra given by the caller.
				request.addProperty("loginFrom",usr_name);
				System.out.println("\n usrname="+usrname+"\n usrschool ="+usrschool+"\n usrmobile ="+usrmobile+"\n usremail ="+usremail+"\n usrcity ="+usrcity);
				System.out.println("usr_name====="+usr_name);
		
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
		        // bodyIn holds the whole response object, and its first property is taken as the
		        // service's string reply.
		        result = (SoapObject)envelope.bodyIn;
		        System.out.println("After HttpTransportSE");
		        
		        authenticated=result.getProperty(0).toString();
		    		
		        // The reply carries the new password, so it is not printed
		        System.out.println("authenticated received");
			}
			catch(Exception E)
			{
				// Any failure, whether network, timeout or an unexpected reply shape, ends here
				// and drives the server-error dialog.
				authenticated = "exception";
				exceptiontext  = "Exeption in Show SMS "+E.toString();
				
			}
			return authenticated;
		}
		protected void onPostExecute(String authenticated)
		{
			pd.dismiss();
			System.out.println("inside on post");
			
				// An "exception" result shows the server-error dialog, and both branches below
				// test for it, so only one dialog appears.
				if(authenticated.equals("exception"))
				{
					System.out.println(exceptiontext);
					AlertDialog.Builder bld = new AlertDialog.Builder(ShowRegistration.this);
					bld.setIcon(R.drawable.errorred);
					bld.setTitle("Server Error");
					bld.setMessage("Unable to connect to server, please contact the school.");
					bld.setPositiveButton("Ok", new DialogInterface.OnClickListener()
					{
					public void onClick(DialogInterface dialog, int which)
					{
						
					}
					});
					bld.show();
				}
		System.out.println("After exception");
			// A reply without "%" is taken as failure; Ok sets result 100 and closes the screen.
			if(!authenticated.equals("exception") && !authenticated.contains("%"))
			{
				System.out.println("inside Record Inserted Successfully");
				AlertDialog.Builder bld = new AlertDialog.Builder(ShowRegistration.this);
				bld.setMessage("Registration Failed.");
				bld.setPositiveButton("Ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						
						
						setResult(100);
						finish();
						}
				});
				bld.show();
			}
			else if(!authenticated.equals("exception"))
			{
				// Reply holds user name and password separated by %
				String[] Seprated = authenticated.split("%");
				System.out.println("length of seprated=@@@@@@@@"+Seprated.length);
				System.out.println("inside Record Inserted Successfully");
				AlertDialog.Builder bld = new AlertDialog.Builder(ShowRegistration.this);
				bld.setTitle("Registered Sucessfully");
				bld.setMessage("Please save the following information. \n User Name= "+Seprated[0] +" \n Password= "+Seprated[1]);
				
				bld.setPositiveButton("Ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Only the Ok button closes the screen, which leaves the user time to save
						// the shown details.
						finish();
					}
				});
				bld.show();
			}	
			
		}
	}
}
