/*
 * Lets a logged-in user pick a subject, then a domain, chapter and concept through three chained
 * spinners, each filled from a SOAP web service call, and opens ShowReadingConcept for the chosen
 * concept. A subject radio click calls getDomainName, which fills the domain spinner and caches
 * the domain names and ids in a SharedPreferences file chosen by sub-subject. Picking a domain
 * starts WorkerTaskGetChapter, whose result fills the chapter spinner; picking a chapter starts
 * WorkerTaskGetConcept, whose result fills the concept spinner and sets coid and ConceptName for
 * the READ button. The listeners and tasks share state through activity fields such as did, cid,
 * coid, result and pd. Logout clears two preference files, and result codes 100 and 200 are passed
 * back to the caller.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ReadingConceptMenu extends Activity  {
	String schoolId;
	ImageView READ,logout,close;
	TextView tv1,tv2,tv6;
	String memberid,classid,boardid,mobileno,phoneno,classname;
	/**
	 * prefs and prefs1 are static and are reassigned on every getDomainName call: prefs points at
	 * the file for SUB0003, and prefs1 at whichever other sub-subject file was written last.
	 */
	public static  SharedPreferences prefs,prefs1,sp2;
	String PaperSetID,mobileNum;
	String firstName,midName,lastName,domname,did,testMode,subName;
	String fName,lName,className,membertype,FlagBtn;
	/**
	 * Set by the subject click handlers just before getDomainName sends it as "subjectid".
	 */
	String subId = "";
	String levelno = "";
	String[] subject = new String[0];
	boolean active2 = false;
	int counterforspinner1 = 0;
	int counterforspinner2 = 0;
	int counterforspinner3 = 0;
	RadioButton sub_phy,sub_chem,sub_bio,sub_math;

	/**
	 * Scratch holder for the current row while getDomainName walks the response.
	 */
	SoapObject soapObject;
	/**
	 * These static fields are assigned at the start of every getDomainName call; both worker tasks
	 * declare their own fields with the same names, which shadow these.
	 */
	private static String SOAP_ACTION;
	private static String NAMESPACE;
	private static String METHOD_NAME;
	private static String URL;
	public static String name, email;

	/**
	 * The three spinners form a chain: a domain selection loads chapters, and a chapter selection
	 * loads concepts.
	 */
	Spinner DomainSpinner,ChapterSpinner,ConceptSpinner;
	int DomainId;
	String DomainName;
    Boolean loginStatus;
    AlertDialogManager alert = new AlertDialogManager();
    ConnectionDetector cd;
    static String regId;
    public static String mobilenum;
    String Subj_subId;
    /**
     * A new task is created for each domain selection because an AsyncTask instance can be
     * executed only once.
     */
    WorkerTaskGetChapter worker1;
    /**
     * coid holds the selected concept id and stays null until a concept row is selected, which the
     * READ handler checks; cid holds the selected chapter id that is sent as Gs_ChapterID.
     */
    Object coid,cid;
    String ChapterName,ConceptName;
    /**
     * Shared by both worker tasks: each onPreExecute stores a new dialog here, and each
     * onPostExecute dismisses whatever dialog pd refers to at that moment.
     */
    ProgressDialog pd; 
    
    public ReadingConceptMenu() {
    }
	/**
	 * Written by getDomainName and by both tasks' doInBackground; inside the tasks' onPostExecute,
	 * the parameter named result shadows this field.
	 */
	SoapObject result;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView, so this call and the fullscreen
	    // flags come first.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    		          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.readingconcept);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		   System.out.println("Inside IndexPage");
		   close = (ImageView) findViewById(R.id.button3);
		   close.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		   System.out.println("close button added");
 		   
		  System.out.println("Internet Connected");
		  System.out.println("loginStatus = "+loginStatus);
		   
		   // Profile fields come from LoginActivity's static preferences. When login is false they
		   // stay null, and string concatenation then shows "null null null" in the name label.
		   loginStatus = LoginActivity.sp.getBoolean("login", false);
		   System.out.println("loginStatusIndexPage = "+loginStatus);
		   if(loginStatus)
		   {
			   firstName = LoginActivity.sp.getString("fName", null);
		    	System.out.println("firstName"+firstName);
		    	midName = LoginActivity.sp.getString("mName", null);
		    	System.out.println("midName"+midName);
		    	lastName = LoginActivity.sp.getString("lName", null);
		    	System.out.println("lastName"+lastName);
		    	memberid = LoginActivity.sp.getString("memberid", null);
		    	System.out.println("memberid"+memberid);
		    	classid = LoginActivity.sp.getString("classid", null);
		    	boardid = LoginActivity.sp.getString("boardid", null);
		    	classname = LoginActivity.sp.getString("classname", null);
		    	schoolId = LoginActivity.sp.getString("schoolid", null);
		    	phoneno = LoginActivity.sp.getString("phoneno", null);
		    	System.out.println("phonenooooooo="+phoneno);
		    	mobileno = LoginActivity.sp.getString("mobileno", null);
		    	System.out.println("mobilenoooo IF"+mobileno);
		   }
		  System.out.println("memberid = "+memberid);
		 
		   System.out.println("loginStatus Index"+loginStatus);
		   String value = firstName+" "+midName+" "+lastName;
		   System.out.println("loginStatus =Welcome"+" "+firstName+" "+midName+" "+lastName);
		   System.out.println("value"+value);
		    tv1 = (TextView) findViewById(R.id.textView1);
		    	tv2 = (TextView) findViewById(R.id.textView2);
		    	
		    	tv1.setText(value);
		    	System.out.println("classid"+classid);
		    	// The label shows classid, not classname.
		    	tv2.setText("Class "+classid);
		    	System.out.println("After classid");
		   
		   
		   DomainSpinner = (Spinner) findViewById(R.id.spinner1);
		   ChapterSpinner = (Spinner) findViewById(R.id.spinner2);
		   ConceptSpinner = (Spinner) findViewById(R.id.spinner3);
		   
		   READ= (ImageView) findViewById(R.id.read);
		   sub_phy = (RadioButton) findViewById(R.id.rad_phy);
		   sub_chem = (RadioButton) findViewById(R.id.rad_chem);
		   sub_bio = (RadioButton) findViewById(R.id.rad_bio);
		   sub_math = (RadioButton) findViewById(R.id.rad_math);  
		    logout = (ImageView) findViewById(R.id.button4);
		    
		    
		    
		    cd = new ConnectionDetector(getApplicationContext());
	        // Subject buttons are only wired up when a connection is present
	        if(cd.isConnectingToInternet())
	        {
	        	System.out.println("i8nside else");
	       
	        	// Each subject handler checks its own button and unchecks the other three by hand,
	        	// then sets the id pair and loads domains. For example, sub_chem sends subjectid
	        	// "sub0007" with SubSubjectId "SUB0004", while sub_math sends "sub0002" with
	        	// "SUB0002".
	        	sub_phy.setOnClickListener(new OnClickListener()
    		    {
    				
    				@Override
    				public void onClick(View v)
    				{
    					sub_phy.setChecked(true);
    					sub_chem.setChecked(false);
    					sub_bio.setChecked(false);
    					sub_math.setChecked(false);
    					subId = "sub0007";
    					Subj_subId =  "SUB0003";
    					
    					getDomainName(subId,Subj_subId);
    					
    				}
    			});
    		    
    		    sub_chem.setOnClickListener(new OnClickListener()
    		    {
    				
    				@Override
    				public void onClick(View v)
    				{
    					sub_phy.setChecked(false);
    					sub_chem.setChecked(true);
    					sub_bio.setChecked(false);
    					sub_math.setChecked(false);
    					subId = "sub0007";   
    					Subj_subId =  "SUB0004";
    					getDomainName(subId,Subj_subId);
    					
    				}
    			});
    		    
    		    sub_bio.setOnClickListener(new OnClickListener()
    		    {
    				
    				@Override
    				public void onClick(View v)
    				{
    					sub_phy.setChecked(false);
    					sub_chem.setChecked(false);
    					sub_bio.setChecked(true);
    					sub_math.setChecked(false);
    					subId = "sub0007";
    					Subj_subId =  "SUB0005";
    					getDomainName(subId,Subj_subId);
    					
    				}
    			});
    		    
    		    sub_math.setOnClickListener(new OnClickListener()
    		    {
    				
    				@Override
    				public void onClick(View v)
    				{
    					sub_phy.setChecked(false);
    					sub_chem.setChecked(false);
    					sub_bio.setChecked(false);
    					sub_math.setChecked(true);
    					subId = "sub0002";
    					Subj_subId =  "SUB0002";
    					getDomainName(subId,Subj_subId);
    					
    				}
    			});
	        }
	        
		  READ.setOnClickListener(new View.OnClickListener() {

			     		    @Override
			 		    public void onClick(View v) 
			 		    {
			 		    	System.out.println("inside MPR on click");

			 		     // Needs a checked subject and a non-null coid. coid is set only when a
			 		     // concept row is selected, so tapping READ before the concept list loads
			 		     // shows the alert instead.
			 		     if( (sub_math.isChecked() || sub_phy.isChecked() || sub_chem.isChecked() || sub_bio.isChecked()) && coid != null)
			 		     {  
			 		    	 System.out.println("inside MPR on click"); 
			 		    	 
			 				Intent intent = new Intent(ReadingConceptMenu.this,ShowReadingConcept.class);
			 				 // The receiving activity reads the extras under the keys CONCEPT_id
			 				 // and CONCEPT_NAME. Its reply comes back through onActivityResult,
			 				 // where only the result code is examined.
			 				 intent.putExtra("CONCEPT_id",coid.toString()); // pass your values and retrive them in the other Activity using keyName
			 		         intent.putExtra("CONCEPT_NAME",ConceptName);
			 		         System.out.println(" coid.toString()="+coid.toString());
				 			 System.out.println(" ConceptName="+ConceptName);
			 			 startActivityForResult(intent, 100);
			 				
			 		     }
			 		     else
			 		     {
			 		    	 AlertDialog.Builder alertbox = new AlertDialog.Builder(ReadingConceptMenu.this);
			 					alertbox.setMessage("Please provide the valid input.");
			 					// The empty listener is enough because an AlertDialog button
			 					// dismisses the dialog on its own.
			 					alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			 				    	public void onClick(DialogInterface dialog, int which) {
			 				    	   }
			 				    	});
			 					alertbox.show(); 		       
			 		    	 
			 		     }
			 		    }
			 		}
			 	
			 		);
		  
		   
		    logout.setOnClickListener(new OnClickListener() 
			 {
			 
			 @Override
			 public void onClick(View v) 
			 {
				   // Result code 100 tells the caller that the user logged out; onActivityResult
				   // passes the same code up when a child activity reports it.
				   setResult(100);

			      System.out.println("Inside logOut"+loginStatus);
					  // Putting null through the editor removes a key. The file is "Login1",
					  // opened here by name.
					  SharedPreferences sp = getSharedPreferences("Login1",Context.MODE_PRIVATE);
						SharedPreferences.Editor Ed=sp.edit();
						Ed.putString("pwd", null);
						Ed.putBoolean("login", false);
						Ed.putString("fName", null);
						Ed.putString("mName", null);
						Ed.putString("lName", null);
						Ed.putString("memberid", null);
						Ed.putString("classid",null);
						Ed.putString("classname",null);
						Ed.putString("schoolid",null);
						Ed.putString("boardid",null);
						Ed.commit();

						
						 // Clears LoginActivity's static credential fields in memory as well as on
						 // disk.
						 LoginActivity.usr1 = null;
						 LoginActivity.pass1 = null;
						System.out.println("before finish"+LoginActivity.usr1);
					     // Test-related keys in the "Login2" file are cleared. commit writes
					     // synchronously, so both files are updated before finish runs.
					     SharedPreferences sp2 = getSharedPreferences("Login2",Context.MODE_PRIVATE);
							SharedPreferences.Editor Ed2=sp2.edit();
							Ed2.putString("subName",null);
							Ed2.putString("testMode",null);
							Ed2.putString("levelno",null);
							Ed2.putString("subId",null);
							Ed2.putString("PaperSetID",null);
						Ed2.commit();
				    finish();
			
			      }
			});
		  
		
	}
	/**
	 * Performs the SOAP call on the calling thread, which is the UI thread when it is called from
	 * the subject click handlers. It reads DomainName and DomainId from each child of the response
	 * into two arrays that share the same index, fills the domain spinner, caches the rows, and
	 * wires the domain selection to load chapters. Any exception, including a failed cast, ends in
	 * the same "Network Error" dialog.
	 */
	public void getDomainName(final String subId,final String Subj_subId)
	{
			SOAP_ACTION = "http://tempuri.org/GetDomainNameNew";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME="GetDomainNameNew";
			URL="http://m.service.example/webservice/WebService.asmx";

          SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
                  request.addProperty("subjectid",subId);
                  request.addProperty("SubSubjectId", Subj_subId);
                  System.out.println("SchId"+subId);
                  System.out.println("Subj_subId"+Subj_subId);
                  SoapSerializationEnvelope envelope =
                          new SoapSerializationEnvelope(SoapEnvelope.VER11);
                  envelope.setOutputSoapObject(request);
                  // With dotNet set, ksoap2 serializes the parameters in the form that .NET ASMX
                  // services expect.
                  envelope.dotNet = true;
                  System.out.println("Before try inside Authentication");
      
                  try 
                  {
                	  HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                	  System.out.println("Before SOAP_ACTION");
                      androidHttpTransport.call(SOAP_ACTION, envelope);
				System.out.println("Before envelope.getResponse");
                      result = (SoapObject)envelope.getResponse();                 
                      // Each child property of the response is one domain row.
                      int count = result.getPropertyCount();		
				System.out.println("count"+count);
				if((result instanceof SoapObject) == false)
				{
					System.out.println("sahkajshk");
				}
				else 
				{
            			   System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getTestName");
            		}
				
				if (result != null)
				{
				System.out.println("xxxxxxxxxxxxxxxxxxxxx result != null");
					// The two arrays are index-aligned: with count 3, picking spinner position 1
					// uses items[1] as the name and itemsid[1] as the domain id.
					final String[] items = new String[count];
					final String[] itemsid = new String[count];
					System.out.println("xxxxxxxxxxxxxxxxxxxxx before for");
					for (int i = 0; i < count; i++) {
						System.out.println("xxxxxxxxxxxxxxxxxxxxx Inside for");
						soapObject = (SoapObject) result.getProperty(i);
						items[i] = soapObject.getProperty("DomainName").toString();
						itemsid[i] = soapObject.getProperty("DomainId").toString();
					}
					
					
					ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this,
							android.R.layout.simple_spinner_item, items);
					adapter_state
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					DomainSpinner.setAdapter(adapter_state);
					
					
					 // The cache file depends on the sub-subject: SUB0003 goes to "preference",
					 // SUB0004 to "preference1", SUB0005 to "preference2", and any other id,
					 // SUB0002 included, to "preference3". Two domains produce the keys _size=2,
					 // _array0, _array1, _arrayid0 and _arrayid1. Readers must rely on _size,
					 // because higher-index keys left by an earlier, longer list are not removed.
					 if(Subj_subId.equals("SUB0003"))
					 {
						 prefs = getSharedPreferences("preference", Context.MODE_PRIVATE);
					        SharedPreferences.Editor editor = prefs.edit();
					        editor.putInt("_size", items.length);
					        	for(int i = 0; i < items.length; i++)
					        	{
					        		editor.putString("_array" + i, items[i]);
					        		editor.putString("_arrayid" + i, itemsid[i]);
					        		System.out.println("itemssssssssssssssssssssssssssss"+items[i]);
					        		System.out.println("itemssssssssssidddd"+itemsid[i]);
					        		}
					        	editor.commit();
					 }
					 else
					 {
						 prefs1 = getSharedPreferences(Subj_subId.equals("SUB0004") ? "preference1" : Subj_subId.equals("SUB0005") ? "preference2" : "preference3", Context.MODE_PRIVATE);
					        SharedPreferences.Editor editor = prefs1.edit();
					        editor.putInt("_size", items.length);
					        	for(int i = 0; i < items.length; i++)
					        	{
					        		editor.putString("_array" + i, items[i]);
					        		editor.putString("_arrayid" + i, itemsid[i]);
					        		System.out.println("itemssssssssssssssssssssssssssss"+items[i]);
					        		System.out.println("itemssssssssssidddd"+itemsid[i]);
					        		}
					        	editor.commit();
					 }
					
					
					
					// A Spinner reports its initial selection after an adapter is set, so the
					// first domain's chapters load without a tap. Each later selection starts a
					// fresh chapter task.
					DomainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view,
								int position, long id) {
							// The closure captures the arrays built by this call, so positions
							// always map into the current domain list.
							did = itemsid[position];
							domname = items[position];
							 worker1 = new WorkerTaskGetChapter();
			       			 worker1.execute();
						

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							// Runs when the spinner ends up with no selection.
							Toast.makeText(ReadingConceptMenu.this,
									"Nothing Selected", Toast.LENGTH_LONG)
									.show();
						}
					});

	 
                  	} 

                  } 
                  catch(Exception e) 
                  {
				System.out.println("inside getTestName"+e.toString());
				 // The same dialog appears for any failure, including a malformed response, not
				 // only for lost connectivity.
				 AlertDialog.Builder builder = new AlertDialog.Builder(this);
				 builder.setIcon(R.drawable.errorred);
				 builder.setTitle("Network Error");

				 // Setting Dialog Message
				builder.setMessage("No Internet Connection Available.");
				builder.setPositiveButton("Ok",
					    new DialogInterface.OnClickListener()
				{
					 public void onClick(final DialogInterface dialog, final int id)
					 {
					 }
					});
				builder.show();
		  	}
			   
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed()
	{ 

		// Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    // Codes 200 and 100 from ShowReadingConcept are relayed to this activity's caller before
	    // finishing. The request code is not checked, and any other code leaves this menu open.
	    if(resultCode == 200){
	    	  setResult(200);
		      finish();
	    }
		else if(resultCode == 100){
	    	
			setResult(100);
		    System.out.println("2222222222222222222222222222222222222222222222222222222222222");

		      finish();
	    }
	}
	/**
	 * Loads the chapters of the domain in did. doInBackground fills list and list_id in the
	 * background, and onPostExecute reads them on the UI thread; AsyncTask makes those writes
	 * visible to the UI thread. The returned value and the authenticated field are always the
	 * same, either "true" or "exception".
	 */
	private class WorkerTaskGetChapter extends AsyncTask<String, Void, String> 
	{
		String authenticated = "true";
		String exceptiontext;
		int count = 0;
		private String SOAP_ACTION;
		private String NAMESPACE;
		private String METHOD_NAME;
		private String URL;
		SoapObject soapObject;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		ArrayList list = new ArrayList();
		ArrayList list_id = new ArrayList();

		@Override
		protected void onPreExecute() {
			 // The dialog is indeterminate and not cancelable, so it blocks input until
			 // onPostExecute dismisses it.
			 pd = ProgressDialog.show(ReadingConceptMenu.this, "", "Loading...", true,
		                false);
		}

		@Override
		protected String doInBackground(String... params) {

			SOAP_ACTION = "http://tempuri.org/GetDomainChapter";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "GetDomainChapter";
			URL = "http://m.service.example/webservice/WebService.asmx";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			// did is read from the activity field when the background thread runs, not when the
			// task is created.
			request.addProperty("domainId", did);
			System.out.println("domainId="+did);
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
				result = (SoapObject) envelope.getResponse();
				System.out.println("After getResponse");
				// A response with no children leaves list empty, and onPostExecute then sets an
				// empty adapter on the chapter spinner.
				count = result.getPropertyCount();
				System.out.println("count ="+count);
				if ((result instanceof SoapObject) == false) {
					System.out.println("sahkajshk");
				} else {
					System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getSchoolName");
}
               System.out.println("Before if (result != null)");
				if (result != null) {
					System.out.println("Inside if");
					for (int i = 0; i < count; i++) {
						soapObject = (SoapObject) result.getProperty(i);
						System.out.println("Inside soapObject");
						list.add(soapObject.getProperty("ChapterName").toString());
						list_id.add(soapObject.getProperty("ChapterID").toString());
					}
				}
				
				System.out.println("outside for"+list);
			}
			catch (Exception e) {
				authenticated = "exception";
				exceptiontext = "Exeption in getClass" + e.toString();
			}

			return authenticated;
		}

		@Override
		protected void onPostExecute(String result) {
			
			pd.dismiss();
			System.out.println("onPostExecute");
			// On failure the chapter spinner keeps its previous adapter and listener.
			if (authenticated.equals("exception")) {
				System.out.println(exceptiontext);
				AlertDialog.Builder builder = new AlertDialog.Builder(ReadingConceptMenu.this);
				 builder.setIcon(R.drawable.errorred);
				 builder.setTitle("Network Error");

				 // Setting Dialog Message
				builder.setMessage("No Internet Connection Available.");
				builder.setPositiveButton("Ok",
					    new DialogInterface.OnClickListener()
				{
					 public void onClick(final DialogInterface dialog, final int id)
					 {
					 }
					});
				builder.show();
			} 
			else 
			{
				// Positions in this adapter match the indexes in list_id.
				ArrayAdapter aa = new ArrayAdapter(ReadingConceptMenu.this, android.R.layout.simple_spinner_item, list);
				aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				ChapterSpinner.setAdapter(aa);
				
				ChapterSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// getSelectedItemPosition equals the position argument. For example,
						// picking the second chapter gives ChapterId 1 and cid = list_id.get(1),
						// the ChapterID string.
						ChapterId = ChapterSpinner.getSelectedItemPosition();
						cid = list_id.get(ChapterId);
						ChapterName = ChapterSpinner.getSelectedItem().toString();
						System.out.println("cid="+cid);
						System.out.println("ChapterName="+ChapterName);
						// A new concept task starts for each chapter selection. Because of the
						// initial-selection callback, choosing a domain also loads the first
						// chapter's concepts.
						workercon = new WorkerTaskGetConcept();
		       			 workercon.execute();
								

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}

		}

	}
	/**
	 * Index of the selected chapter in the current list.
	 */
	int ChapterId;
	
	WorkerTaskGetConcept workercon;
	
	/**
	 * Works the same way as the chapter task, calling GetKeyConceptName with the chapter id and
	 * reading KeyConceptName and ConceptId from each row. Its selection listener only records coid
	 * and ConceptName and starts no further request, which ends the chain.
	 */
	private class WorkerTaskGetConcept extends AsyncTask<String, Void, String> 
	{
		String authenticated = "true";
		String exceptiontext;
		int count = 0;
		private String SOAP_ACTION;
		private String NAMESPACE;
		private String METHOD_NAME;
		private String URL;
		SoapObject soapObject;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		ArrayList list = new ArrayList();
		ArrayList list_id = new ArrayList();

		@Override
		protected void onPreExecute() {
			 pd = ProgressDialog.show(ReadingConceptMenu.this, "", "Loading...", true,
		                false);
		}

		@Override
		protected String doInBackground(String... params) {

			SOAP_ACTION = "http://tempuri.org/GetKeyConceptName";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "GetKeyConceptName";
			URL = "http://m.service.example/webservice/WebService.asmx";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			// cid is an Object that holds the ChapterID string taken from list_id.
			request.addProperty("Gs_ChapterID", cid);
			System.out.println("Gs_ChapterID="+cid);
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
				result = (SoapObject) envelope.getResponse();
				System.out.println("After getResponse");
				count = result.getPropertyCount();
				System.out.println("count ="+count);
				if ((result instanceof SoapObject) == false) {
					System.out.println("sahkajshk");
				} else {
					System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getSchoolName");
}
               System.out.println("Before if (result != null)");
				if (result != null) {
					System.out.println("Inside if");
					for (int i = 0; i < count; i++) {
						soapObject = (SoapObject) result.getProperty(i);
						System.out.println("Inside soapObject");
						list.add(soapObject.getProperty("KeyConceptName").toString());
						list_id.add(soapObject.getProperty("ConceptId").toString());
					}
				}
				
				System.out.println("outside for"+list);
			}
			catch (Exception e) {
				authenticated = "exception";
				exceptiontext = "Exeption in getClass" + e.toString();
			}

			return authenticated;
		}

		@Override
		protected void onPostExecute(String result) {
			
			pd.dismiss();
			System.out.println("onPostExecute");
			if (authenticated.equals("exception")) {
				System.out.println(exceptiontext);
				AlertDialog.Builder builder = new AlertDialog.Builder(ReadingConceptMenu.this);
				 builder.setIcon(R.drawable.errorred);
				 builder.setTitle("Network Error");

				 // Setting Dialog Message
				builder.setMessage("No Internet Connection Available.");
				builder.setPositiveButton("Ok",
					    new DialogInterface.OnClickListener()
				{
					 public void onClick(final DialogInterface dialog, final int id)
					 {
					 }
					});
				builder.show();
			} 
			else 
			{
				System.out.println("else of onpost");
				ArrayAdapter aa = new ArrayAdapter(ReadingConceptMenu.this, android.R.layout.simple_spinner_item, list);
				aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// Setting the adapter triggers selection of the first concept, which sets coid, so
				// READ works as soon as the concepts load.
				ConceptSpinner.setAdapter(aa);
				System.out.println("else of onpost");
				ConceptSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						ConceptId = ConceptSpinner.getSelectedItemPosition();
						// coid and ConceptName come from the same index, so the id and the name
						// sent to ShowReadingConcept match.
						coid = list_id.get(ConceptId);
						System.out.println("else of onpost********"+ConceptId);
						ConceptName = ConceptSpinner.getSelectedItem().toString();
						System.out.println("coid="+coid);
						System.out.println("ConceptName="+ConceptName);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}

		}

	}
	/**
	 * Index of the selected concept in the current list.
	 */
	int ConceptId;
}
