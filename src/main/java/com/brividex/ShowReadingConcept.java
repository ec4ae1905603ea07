/*
 * Shows one key concept's reading file in a full-screen, portrait web view for a logged-in
 * learner. onCreate reads the learner's name and class from LoginActivity's shared preferences and
 * the concept id and name from the launching intent, then fills the header labels. When a
 * connection is detected it starts WorkerTask. That task asks a SOAP web service for the concept's
 * file address at level "1" and stores it in FileURL. Back on the UI thread it either shows a
 * network-error dialog or loads that address into the web view and wires the two text-size
 * buttons. The logout button clears two preference files and closes the screen with result code
 * 100.
 */
package com.brividex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ShowReadingConcept extends Activity
{
	AlertDialogManager alert = new AlertDialogManager();
	public static SharedPreferences prefs1;
	/**
	 * Static and shared with WorkerTask: onPreExecute creates it and onPostExecute dismisses it.
	 */
	static ProgressDialog pd;
	SoapObject result, soapObject;
	TextView tv1,tv2,tv3;
	Object cid,coid;
	ImageView close,logout,incre,decre;
	Boolean loginStatus;
	String firstName,midName,lastName,memberid,classid,className,mobileNum, schoolId;
	String subName,testMode,levelno="",subId="";
	public static SharedPreferences prefs;
	String did,fName,lName,domname,ConceptName,CONCEPT_NAME,CONCEPT_ID;
	public static String email,mobilenum,name;
	static String regId;
	String[] subject={};
	WebView fileweb;
	/**
	 * FileURL is written by WorkerTask's background step and read by its post step to load the web
	 * view; it stays null until a reply lists at least one item.
	 */
	String membertype,classname,boardid,FileURL,FlagBtn;
	ConnectionDetector cd;
	WorkerTask worker;
	public static SharedPreferences sp2;
	
	 String PaperSetID;
	  int DomainId,ChapterId,ConceptId;
	  String DomainName,ChapterName,LEVEL,mobileno,phoneno;
	  private static String SOAP_ACTION, METHOD_NAME, NAMESPACE, URL;
	
	boolean active2=false;
		int counterforspinner1=0,counterforspinner2=0,counterforspinner3=0;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.readingconceptfilelayout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		System.out.println("Inside IndexPage");
		close = (ImageView) findViewById(R.id.button3);
		close.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		System.out.println("close button added");
	    System.out.println("Internet Connected");
	  System.out.println("loginStatus = "+loginStatus);
		// Login state comes from LoginActivity's static preferences, so LoginActivity.sp must
		// already be set when this screen starts; when it is false the name fields stay null and
		// the header text becomes "null null null".
		loginStatus=LoginActivity.sp.getBoolean("login", false);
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
    		phoneno=LoginActivity.sp.getString("phoneno", null); 
    		System.out.println("phonenooooooo="+phoneno);
    		  mobileno=LoginActivity.sp.getString("mobileno", null);
    		  System.out.println("mobilenoooo IF"+mobileno);
		  }	
		// The id is read under the key "CONCEPT_id" while the name uses "CONCEPT_NAME", so callers
		// must use both spellings exactly; without extras CONCEPT_ID stays null and is still sent
		// to the service.
		Intent i1 = getIntent();
	     Bundle bd = i1.getExtras();
	     if (bd != null)
	     {
	    	 CONCEPT_ID = bd.getString("CONCEPT_id");
	    	 CONCEPT_NAME  = bd.getString("CONCEPT_NAME");
	     }
	  System.out.println("CONCEPT_ID="+CONCEPT_ID);	
		
		String value = firstName+" "+midName+" "+lastName;
	  	System.out.println("loginStatus =Welcome "+ firstName+" "+midName+" "+lastName);
		System.out.println("value" + value);		
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv3 = (TextView) findViewById(R.id.txt_read);
		fileweb = (WebView) findViewById(R.id.webView1);
		incre=(ImageView) findViewById(R.id.button_incre);
		decre=(ImageView) findViewById(R.id.button_drec);
		
		tv1.setText(value);
		System.out.println("classid"+classid);
		// The second header line shows the class id read from preferences, not the class name.
		tv2.setText("Class " +classid);
		System.out.println("After classid");
		tv3.setText("You are reading the concept \n " +CONCEPT_NAME);
		logout = (ImageView) findViewById(R.id.button4);
		cd = new ConnectionDetector(getApplicationContext());
	// Without a connection no task runs, so the web view stays empty and the zoom buttons get no
	// listeners.
	if(cd.isConnectingToInternet())
				{
				 worker = new WorkerTask();
				worker.execute();
			
	}		
	  	
		
		logout.setOnClickListener(new OnClickListener()
		  	{
				public void onClick(View arg0)
				{
					// Result code 100 is set before finish so the calling activity receives it.
					setResult(100);
					System.out.println("Inside logOut"+loginStatus);
					// Clears the login entries in the "Login1" file and sets login to false;
					// phoneno and mobileno are not touched here.
					SharedPreferences prefs = ShowReadingConcept.this.getSharedPreferences("Login1", MODE_PRIVATE );
					Editor Ed = prefs.edit();
					Ed.putString("pwd", null);			
					Ed.putBoolean("login", false);
					Ed.putString("fName", null);
					Ed.putString("mName", null);
					Ed.putString("lName",null);
					Ed.putString("memberid",null);
					Ed.putString("classid",null);
					Ed.putString("classname",null);
					Ed.putString("schoolid",null);
					Ed.putString("boardid",null);
					Ed.commit();
					
					// Also clears the credentials held in LoginActivity's static fields, so they
					// do not outlive the preference entries.
					LoginActivity.usr1=null;
					LoginActivity.pass1=null;
					System.out.println("before finish"+LoginActivity.usr1);
					 // Clears the subject, test mode, level and paper choices kept in the "Login2"
					 // file.
					 SharedPreferences sp2 = ShowReadingConcept.this.getSharedPreferences("Login2", MODE_PRIVATE);
					 Editor Ed2 = sp2.edit();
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
    

				
		
	
	@Override
	public void onBackPressed()
	{
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Result 200 from a child screen is passed up with setResult and closes this screen as
		// well, so a stack of screens can close in one step.
		if (resultCode == 200)
		{
			setResult(200);
			finish();
		}
	}
	/**
	 * Runs one SOAP call off the UI thread, with onPreExecute and onPostExecute on the UI thread
	 * around it; the returned string is "true" unless the call throws, in which case it is
	 * "exception".
	 */
	private class WorkerTask extends AsyncTask<String, Void, String>
	{
		String exceptiontext;
		private String SOAP_ACTION, METHOD_NAME, NAMESPACE, URL;
		SoapObject soapObject;
		String authenticated = "true";
		int count = 0;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		ArrayList<String> list = new ArrayList<String>();
		ArrayList<String> list_id = new ArrayList<String>();
		protected void onPreExecute()
		{
			// Indeterminate and not cancelable, so the screen is blocked until onPostExecute
			// dismisses it.
			pd = ProgressDialog.show(ShowReadingConcept.this,"","Loading...", true, false);
			
		}
		protected String doInBackground(String... para)
		{
			SOAP_ACTION = "http://tempuri.org/ReadingKeyConceptFile";
   			NAMESPACE = "http://tempuri.org/";
   			METHOD_NAME = "ReadingKeyConceptFile";
 			URL = "http://m.learnportal.example/webservice/WebService_MMM.asmx";
 			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME); 
   			// Level is always sent as "1"; KeyConeptNo carries the concept id taken from the
   			// intent.
   			request.addProperty("Level", "1");
   		  	request.addProperty("KeyConeptNo",CONCEPT_ID);
   	 			
   		  	System.out.println("CONCEPT_ID in workertesk="+CONCEPT_ID);	
   			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
   			// dotNet makes ksoap2 build the request in the form ASP.NET services expect.
   			envelope.dotNet = true;
   			envelope.setOutputSoapObject(request);
   			System.out.println("Before try");
   			try
   			{
   				
   				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
   		        System.out.println("After HttpTransportSE");
   				androidHttpTransport.call(SOAP_ACTION, envelope);
   				 
   				System.out.println("After HttpTransportSE");
   		        // getResponse returns the reply's first element; a null result or a failed cast
   		        // throws before the loop and ends in the catch.
   		        result = (SoapObject) envelope.getResponse();
   		        System.out.println("After getResponse");
   			 	count = result.getPropertyCount();
   			 	 System.out.println("count ="+count);
   			    if (result instanceof SoapObject) {
     				 System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getSchoolName");
      			}
   			    else
                  { System.out.println("sahkajshk");}        
   			
   				 System.out.println("Before if (result != null)");
   				 if (result != null)
   				{
   					 System.out.println("Inside if");
   					 // Every child is expected to carry a "url" property, and each pass overwrites
   					 // FileURL, so with three items FileURL ends up as the third item's url.
   					 for (int i = 0; i < count; i++)
   		        		{
   		        			soapObject = (SoapObject)result.getProperty(i);
   		        			
   		        			FileURL = soapObject.getProperty("url").toString();
   		        		}	
   				}
   				
   				
   			}
   			catch (Exception E)
   			{
   				// Any failure, whether network, timeout or an unexpected reply shape, sets this
   				// flag, and onPostExecute takes the error branch on it.
   				authenticated = "exception";
   				exceptiontext = "Exeption in getClass" + E.toString();
   			
   			}
   			return authenticated;

		}
		protected void onPostExecute(String authenticated)
		{
			pd.dismiss();
			System.out.println("onPostExecute");
			// Every failure is shown with the same no-connection message, whatever its cause.
			if(authenticated.equals("exception"))
			{
				System.out.println(exceptiontext);
				AlertDialog.Builder bld = new AlertDialog.Builder(ShowReadingConcept.this);
	    		bld.setIcon(R.drawable.errorred);
				bld.setTitle("Network Error");
				bld.setMessage("No Internet Connection Available.");
				bld.setPositiveButton("Ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						
						
					}
				});
				bld.show();
			}
			else
			{
				// The web view is set up only after a successful reply: smaller text, a Chrome
				// client, overview mode to fit the page width, and JavaScript on.
				WebSettings wseting = fileweb.getSettings();
				wseting.setTextSize(WebSettings.TextSize.SMALLER);
				fileweb.setWebChromeClient(new WebChromeClient());
				 fileweb.getSettings().setLoadWithOverviewMode(true);
				 fileweb.getSettings().setJavaScriptEnabled(true);
				 // With an empty reply FileURL is still null when passed here.
				 fileweb.loadUrl(FileURL);
				
				// Each tap moves the text zoom by 10 percentage points, for example 100 to 110;
				// setTextZoom needs API 14, hence the lint suppression, and no bound is applied in
				// either direction.
				incre.setOnClickListener(new OnClickListener() {
		            @SuppressLint("NewApi")
					public void onClick(View v) {
		            	WebSettings wettings = fileweb.getSettings();
		            	wettings.setTextZoom(wettings.getTextZoom()+10);
		            }
		        });
				decre.setOnClickListener(new OnClickListener() {
		            @SuppressLint("NewApi")
					public void onClick(View v) {
		            	System.out.println("inside on oncrease");
		            	WebSettings wettings = fileweb.getSettings();
		            	wettings.setTextZoom(wettings.getTextZoom()-10);
		            }
		        });
				
			 
			}	
			
		}
	
	}
	
}
