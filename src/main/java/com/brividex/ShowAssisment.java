/*
 * Lets the member stored at login pick a subject, domain, chapter, key concept and level, then
 * either download that question set for offline use or start an assessment through a SOAP web
 * service. Online, WorkerTaskGetDomain fills the domain spinner, its selection listener starts
 * WorkerTaskGetChapter, and that task's listener starts WorkerTaskGetConcept; each one caches what
 * it fetched, either in shared preferences or through a local database manager. Offline, onCreate
 * rebuilds the same spinners from those caches instead. The chosen ids travel through the static
 * fields did, cid and coid plus subId and levelno, which the download and assessment tasks read
 * when they start. The assessment task reads a flag from the service and then either fetches a
 * report for ShowReportFinal or saves the choices and opens ShowWebview, and a child result of 200
 * closes this screen as well.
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
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * All selection state lives in fields of this activity. The inner AsyncTask classes read and write
 * those fields directly rather than passing values through execute arguments or return values, so
 * the order in which listeners and tasks run decides what each request sends.
 */
public class ShowAssisment extends Activity{

	/**
	 * Ids of the selected domain, chapter and key concept, set by the spinner listeners and read
	 * by every web task. Because they are static, they keep their values from an earlier instance
	 * of this screen within the same process, so a non-null cid or coid does not by itself prove a
	 * selection was made on this visit.
	 */
	public static Object did,cid,coid;
	/**
	 * Spinner positions, not ids; they index into the parallel id lists to look up cid and coid.
	 */
	int ChapterId,ConceptId;
	String ChapterID,PaperSetID;
	String KeyConceptId;
	String QuestionSet,TopicID,schoolId;
	/**
	 * Parallel arrays filled by WorkerTaskGetData, one entry per question in the response, so
	 * index i in each describes the same question.
	 */
	String QuestionNo[],FilePath[],TotalOption[],RightAnswer[];
	/**
	 * Index of the question file being downloaded; reset to 0 before the download loop and
	 * advanced after each saved file.
	 */
	int quest=0;
	/**
	 * Comma-joined lists built from the question arrays before being stored; null means nothing
	 * has been appended yet.
	 */
	String TotalQuesName=null;
	String TotalQuesOption=null;
	String TotalQuesNUMBER=null;
	String assesmentDetails;
	/**
	 * subId and levelno start as the empty literal, which the assessment button checks by
	 * identity; setting either back to a different empty string would not count as unset.
	 */
	String ChapterName,ConceptName,levelno="",subId="",gsubId,subName,className,DomainName,memberid;
	/**
	 * selectopt is allocated with one slot per question in WorkerTaskGetData.
	 */
	String[] selectopt,subject=new String[]{};
	Boolean loginStatus;
	/**
	 * result is the activity-level field that every task's doInBackground writes the parsed
	 * response into; onPostExecute methods get a parameter of the same name that shadows it.
	 */
	SoapObject  soapObject,result;
	/**
	 * Filled by WorkerTaskShowfinalReport and handed to ShowReportFinal as string-array extras.
	 */
	String Right_Wrong[],QuestionSerialNo[];
	/**
	 * The "loadpage" preferences hold the last subject, domain, chapter, concept and level saved
	 * by WorkerTaskShowAssesment; they decide which subject is checked at startup and which
	 * spinner rows are preselected.
	 */
	public static SharedPreferences add;
	boolean active2=false;
	int counterforspinner1=0,counterforspinner2=0,counterforspinner3=0;
	
	/**
	 * Every inner task declares its own SOAP_ACTION, NAMESPACE, METHOD_NAME and URL, which shadow
	 * these static ones inside that task.
	 */
	private static String NAMESPACE;
    private static String METHOD_NAME;
    private static String URL ;
    private static String SOAP_ACTION ;
    static String regId;
    String classid,boardid,classname;
    
	
	DownloadDataBaseManager Downloadmanager;//variable to store downloaded assessment details in database
	
	public static String mobilenum;
	
	String chapter1,subId1,newDomain,domain1,concept1,level1;
	ConnectionDetector cd;//variable to check the internet connection
	AlertDialogManager alert = new AlertDialogManager();
	
	String testMode,mobileNum;
	String firstName;
	 String midName;
	 String lastName;
	 String fName;
	 String lName;
	 
	 String newChapter,newConcept;
	
	/**
	 * prefs caches the domain list for subject "sub0007", prefs1 the list for the other subject,
	 * under the keys _size, _array<i> and _arrayid<i>.
	 */
	public static SharedPreferences prefs,prefs1;
	/**
	 * Editor for the "loadpage" preferences, used when an assessment is about to open.
	 */
	public static SharedPreferences.Editor editor3;
	
	TextView tv1,tv2,tv6;
	ChapterNameManagerforAssisment AssismentManager;
	ConceptManagerforAssisment conceptManager;
	RadioButton s0,s1;
	RadioButton L0;
	RadioButton L1;
	RadioButton L2;
	
	Button goassisment;
    ImageView close,logout;
    Button download;
    Spinner DomainSpinner,Chapterspinner,conceptspinner;
    
    /**
     * One progress dialog shared by all tasks: each onPreExecute replaces it and each
     * onPostExecute dismisses whichever dialog was shown last.
     */
    static ProgressDialog pd;
	/**
	 * An AsyncTask instance can be executed only once, so each trigger creates a new task and
	 * stores it here, replacing the previous reference.
	 */
	WorkerTaskGetDomain worker;
	WorkerTaskGetChapter worker1;
	WorkerTaskGetConcept worker2;
	WorkerTaskShowAssesment workerdataAssesment;
	WorkerTaskGetData workerdata;
	WorkerTaskShowfinalReport ShowfinalReport;
	public static SharedPreferences sp2;
	
	public static String name,email;
	
	Button assis;
	/**
	 * Builds the whole screen in one pass. The connectivity check made here picks both how the
	 * spinners are filled and which radio-button and download handlers are installed; nothing
	 * re-checks connectivity afterwards, so a screen opened offline keeps using the cached lists.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState){
	 super.onCreate(savedInstanceState);
     // The no-title feature has to be requested before setContentView, which is why these two
     // calls come first.
     this.requestWindowFeature(Window.FEATURE_NO_TITLE);
     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
     this.setContentView(R.layout.assisment);

     //LandScape View
   	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
   	 System.out.println("Inside IndexPage");
   	 close=(ImageView) findViewById(R.id.button3);
   	 close.setOnClickListener(new OnClickListener() {
   		 
   		 @Override
   		 public void onClick(View v) {
   			ShowAssisment.this.finish();
   		 }
   	 });
   	 
   	 System.out.println("close button added");
   	 
   	 System.out.println("Internet Connected");
   	 
   	 System.out.println("loginStatus = "+loginStatus);
   	 // Read from the preferences held by LoginActivity.sp; when "login" is false, the name, member
   	 // and class fields below stay null.
   	 loginStatus = LoginActivity.sp.getBoolean("login", false);
		System.out.println("loginStatusIndexPage = "+loginStatus);
	// memberid is filled only here, and WorkerTaskShowAssesment and WorkerTaskShowfinalReport send
	// it as MemberId.
	if(loginStatus)
		{
			 firstName = LoginActivity.sp.getString("fName",null);
			 System.out.println("firstName"+firstName);
			 midName = LoginActivity.sp.getString("mName",null);
			 System.out.println("midName"+midName);
			 lastName = LoginActivity.sp.getString("lName",null);
			 System.out.println("lastName"+lastName);
			 memberid = LoginActivity.sp.getString("memberid",null);
			 System.out.println("memberid"+memberid);
			 classid = LoginActivity.sp.getString("classid",null);
			 boardid = LoginActivity.sp.getString("boardid",null);
			 classname = LoginActivity.sp.getString("classname",null);
			 schoolId = LoginActivity.sp.getString("schoolid",null);
			 
		System.out.println("Inside IF");
		}
		
	System.out.println("memberid = "+memberid);
	
	System.out.println("loginStatus Index"+loginStatus);
	// String concatenation renders null as "null", so a missing middle name gives, for example,
	// "Anna null Berg".
	String value = firstName+" "+midName+" "+lastName;
	System.out.println("loginStatus =Welcome "+firstName+" "+midName+" "+lastName);
	System.out.println("value"+value);
	tv1=(TextView) findViewById(R.id.textView1);
	tv2=(TextView) findViewById(R.id.textView2);
	download=(Button) findViewById(R.id.btn_download);
	goassisment=(Button) findViewById(R.id.btn_goass);
	
  	tv1.setText(value);
  	System.out.println("classid"+classid);
  	// Shows the class id, not the class name read above; without a login this reads "Class null".
  	tv2.setText("Class "+classid);
  	
  	
  	System.out.println("After classid");
  	DomainSpinner=(Spinner) findViewById(R.id.spinner1);
  	Chapterspinner=(Spinner) findViewById(R.id.spinner2);
  	conceptspinner=(Spinner) findViewById(R.id.spinner3);
  	s0=(RadioButton) findViewById(R.id.radioButton5);
  	s1=(RadioButton) findViewById(R.id.radioButton6);
  	L0=(RadioButton) findViewById(R.id.rb1);
  	L1=(RadioButton) findViewById(R.id.rb2);
  	L2=(RadioButton) findViewById(R.id.rb3);
  	// The underscore-prefixed keys read here are the ones WorkerTaskShowAssesment writes after a
  	// successful request.
  	add=getSharedPreferences("loadpage", MODE_PRIVATE);
  	subId1 = add.getString("_subId", null);
  	domain1=add.getString("_DomainName",null);
  	chapter1=add.getString("_ChapterName",null);
  	concept1=add.getString("_ConceptName",null);
  	level1=add.getString("_levelno",null);
  	
   	 // The result of this connectivity check is used again further down to choose the download
   	 // button's handler.
   	 cd = new ConnectionDetector(getApplicationContext());
   	 
   	//Internet Not Connected: lists are filled from the cached preferences and local database
   	if(!cd.isConnectingToInternet())
    	 {
   		// Offline, lists can be rebuilt only for a subject that was saved before; with no saved
   		// "_subId", the spinners stay empty until a subject radio button is tapped.
   		if(add.getString("_subId", null)!=null){
   			
   			System.out.println("inside else of  if od sharedprefrence");
   			subId=add.getString("_subId", null);
	    	
	    	System.out.println("subId"+subId);
	    	// "sub0007" selects the cached list in "preferencesub"; any other saved subject uses
	    	// "preferencesub1".
	    	if(subId.equals("sub0007"))
	    	{
	    		s0.setChecked(true);
		    	
		    	 prefs=getSharedPreferences("preferencesub", MODE_PRIVATE);
		    	 // With nothing cached, _size defaults to 0, the arrays are empty and the spinner
		    	 // shows no rows.
		    	 int size =    prefs.getInt("_size", 0);
		    	 
		    	 String[] array = new String[size];
		    	 String[] arrayid=new String[size];
		    	 
		    	 
		    	 // Rebuilds the two parallel arrays in index order, so array[i] is the name shown
		    	 // and arrayid[i] is the id sent later.
		    	 for(int i=0; i<size; i++)
		    		 {
		    		    array[i] =  prefs.getString("_array"+i, null);
		    		    arrayid[i]=  prefs.getString("_arrayid"+i, null);
		    		 }
		    	 
		    	 // A raw ArrayAdapter over the name array; its positions match arrayid, which the
		    	 // listener relies on.
		    	 ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, array);
		    	 aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    	 DomainSpinner.setAdapter(aa);
		    	 newDomain=add.getString("_DomainName",null);
		    	 System.out.println("newDomain"+newDomain);
		    	 // getPosition returns -1 when the saved domain name is not in the cached list,
		    	 // for example after the cache was rewritten for the other subject.
		    	 int spinnerposition=aa.getPosition(newDomain);
		    	 DomainSpinner.setSelection(spinnerposition);
		    	 
		    	 // Android also calls onItemSelected for the spinner's initial selection, so
		    	 // installing this listener fills the chapter spinner without a tap from the user.
		    	 DomainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


		             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

		        		 // The position indexes the id array built alongside the names, so did
		        		 // becomes the id of the row on screen.
		        		 did = arrayid[position];
		        		 
		        		 AssismentManager = new ChapterNameManagerforAssisment(getApplicationContext());
		        		 
		        			//getting data from Sqlite
		        			System.out.println("internet issssssssssssssss not connected");
	    						
	    						ArrayList getChapter = new ArrayList();
	    						ArrayList getChapterid = new ArrayList();
	    						final  ArrayList getChaptername = new ArrayList();
	    						ArrayList<HashMap<String, String>> mylist1 = new ArrayList<HashMap<String, String>>();
	    			    		// Rows come back as maps; the "from" key gives the name shown and
	    			    		// "train" the id, kept in two lists at the same index.
	    			    		mylist1= AssismentManager.selectCHAPTER();
	    			    		
	    			    		for (int r=0;r<mylist1.size();r++)
	    			    		{
	    			    			getChapter.add(mylist1.get(r).get("from"));
	    			    			getChapterid.add(mylist1.get(r).get("train"));
	    			    			
	    			    		}
	    						
	    						ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, getChapter);
	   		           		    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	   		           	    	Chapterspinner.setAdapter(aa);
	   		           		    
	   		           	    	newChapter=add.getString("_ChapterName",null);
		    			    	System.out.println("newChapter"+newChapter);
		    			    	
		    			    	// Preselects the chapter saved with the last assessment; -1 when
		    			    	// it is not in the stored rows.
		    			    	int Cspinnerposition=aa.getPosition(newChapter);
		    			    	Chapterspinner.setSelection(Cspinnerposition);
	   		           		    
	   		           		    // Installed only after the chapter adapter is set, so the chapter
	   		           		    // list exists before any concept lookup runs.
	   		           		    Chapterspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


	    				             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

	    				        		 // getSelectedItemPosition equals the position argument
	    				        		 // here and indexes getChapterid, whose order matches
	    				        		 // getChapter.
	    				        		 ChapterId = Chapterspinner.getSelectedItemPosition();
	    				        		 cid = getChapterid.get(ChapterId);
	    				        		 
	    				        			conceptManager = new ConceptManagerforAssisment(getApplicationContext());
	    				        			//getting data from Sqlite
	    				        			System.out.println("internet issssssssssssssss not connected");
	    			    						
	    			    						ArrayList getConcept = new ArrayList();
	    			    						ArrayList getConceptrid = new ArrayList();
	    			    						final  ArrayList getconceptname = new ArrayList();
	    			    						ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();
	    			    						// Same row format as the chapter query: "from" for
	    			    						// the name, "train" for the id.
	    			    						mylist2= conceptManager.selectCONCEPT();
	    			    			    		
	    			    						for (int q=0;q<mylist2.size();q++)
	    			    			    		{
	    			    						
	    			    			    			getConcept.add(mylist2.get(q).get("from"));
	    			    			    			getConceptrid.add(mylist2.get(q).get("train"));
	    			    			    			
	    			    			    		}
	    			    						
	    			    						ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, getConcept);
	    			   		           		    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    			   		           	    	conceptspinner.setAdapter(aa);
	    			   		           	    	
	    			   		           	   newConcept=add.getString("_ConceptName",null);
   			    			    	System.out.println("newConcept"+newConcept);
   			    			    	
   			    			    	// Restores the concept saved with the last assessment, with -1
   			    			    	// when the name is not found.
   			    			    	int Cospinnerposition=aa.getPosition(newConcept);
   			    			    	conceptspinner.setSelection(Cospinnerposition);
	    			   		           	    	
	    			   		           		    conceptspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


	    			    				             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

	    			    				        		 // Setting coid here is what, together with cid,
	    			    				        		 // allows the download and assessment buttons to
	    			    				        		 // proceed.
	    			    				        		 ConceptId = conceptspinner.getSelectedItemPosition();
	    			    				        		 coid = getConceptrid.get(ConceptId);
	    			    				        		 // ConceptName is saved to "loadpage" and passed to
	    			    				        		 // ShowWebview when an assessment starts.
	    			    				        		 ConceptName=conceptspinner.getSelectedItem().toString();
	    			    				        		 System.out.println("ConceptId= "+coid+"ConceptName= "+ConceptName);
	    			    				        		 
	    			    				             }

	    			    				            public void onNothingSelected(AdapterView<?> parent) {  
	    			    				            }
	    			    				            
	    			    				             });  

	    				            }

	    				            public void onNothingSelected(AdapterView<?> parent) {  
	    				            }
	    				            
	    				             });  

		             }

		             // Only the domain spinner reports an empty selection to the user; the chapter
		             // and concept spinners ignore it.
		             public void onNothingSelected(AdapterView<?> parent) {

		                 Toast.makeText(ShowAssisment.this, "Nothing Selected", Toast.LENGTH_LONG).show();
		             }
		             
		             });  
		    	}
		    	else
		    	{
		    		// Mirrors the "sub0007" branch for the other subject, reading the
		    		// "preferencesub1" cache instead.
		    		s1.setChecked(true);
			    	
			    	 prefs1=getSharedPreferences("preferencesub1", MODE_PRIVATE);
			    	 System.out.println("array[i]--===");
			    	 int size =    prefs1.getInt("_size", 0);
			    	 System.out.println("array[i]--===");
			    	 
			    	 // final lets the listener classes below capture the array.
			    	 final String[] array = new String[size];
			    	 System.out.println("array[i]--===");
			    	 String[] arrayid=new String[size];
			    	 System.out.println("array[i]--===");
			    	 
			    	 for(int i=0; i<size; i++)
			    		 {
			    		 System.out.println("array[i]--===");
			    		    array[i] =  prefs1.getString("_array"+i, null);
			    		    arrayid[i]=  prefs1.getString("_arrayid"+i, null);
			    		    
			    		    System.out.println("array[i]--==="+array[i]);
			    		 }
			    	 System.out.println("array[i]--===");

			    	 ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, array);
			    	 aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    	 DomainSpinner.setAdapter(aa);
			    	 
			    	 newDomain=add.getString("_DomainName",null);
			    	 System.out.println("newDomain"+newDomain);
			    	 
			    	 
			    	 int spinnerposition=aa.getPosition(newDomain);
			    	 DomainSpinner.setSelection(spinnerposition);
			    	 
		    	 DomainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


		             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

		        		 // did here comes from this branch's arrayid, the ids cached for the
		        		 // second subject.
		        		 did = arrayid[position];
		        		 
		        		 AssismentManager = new ChapterNameManagerforAssisment(getApplicationContext());
		        		 
		        			//getting data from Sqlite
		        			System.out.println("internet issssssssssssssss not connected");
	    						
	    						ArrayList getChapter = new ArrayList();
	    						ArrayList getChapterid = new ArrayList();
	    						final  ArrayList getChaptername = new ArrayList();
	    						ArrayList<HashMap<String, String>> mylist1 = new ArrayList<HashMap<String, String>>();
	    			    		// The same database query as in the first branch; the chosen
	    			    		// domain id is stored in did but is not passed to selectCHAPTER.
	    			    		mylist1= AssismentManager.selectCHAPTER();
	    			    		
	    			    		for (int r=0;r<mylist1.size();r++)
	    			    		{
	    			    			getChapter.add(mylist1.get(r).get("from"));
	    			    			getChapterid.add(mylist1.get(r).get("train"));
	    			    			
	    			    		}
	    						
	    						ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, getChapter);
	   		           		    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	   		           	    	Chapterspinner.setAdapter(aa);
	   		           		    
	   		           		newChapter=add.getString("_ChapterName",null);
		    			    	System.out.println("newChapter"+newChapter);
		    			    	
		    			    	int Cspinnerposition=aa.getPosition(newChapter);
		    			    	Chapterspinner.setSelection(Cspinnerposition);
	   		           		    
	   		           		    Chapterspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


	    				             // Chapter selection in this branch follows the same steps as
	    				             // the first branch: resolve cid, then rebuild the concept
	    				             // spinner.
	    				             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

	    				        		 ChapterId = Chapterspinner.getSelectedItemPosition();
	    				        		 cid = getChapterid.get(ChapterId);
	    				        		 
	    				        			conceptManager = new ConceptManagerforAssisment(getApplicationContext());
	    				        			//getting data from Sqlite
	    				        			System.out.println("internet issssssssssssssss not connected");
	    			    						
	    			    						ArrayList getConcept = new ArrayList();
	    			    						ArrayList getConceptrid = new ArrayList();
	    			    						final  ArrayList getconceptname = new ArrayList();
	    			    						ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();
	    			    						mylist2= conceptManager.selectCONCEPT();
	    			    			    		
	    			    						for (int q=0;q<mylist2.size();q++)
	    			    			    		{
	    			    						
	    			    			    			getConcept.add(mylist2.get(q).get("from"));
	    			    			    			getConceptrid.add(mylist2.get(q).get("train"));
	    			    			    			
	    			    			    		}
	    			    						
	    			    						ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, getConcept);
	    			   		           		    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    			   		           	    	conceptspinner.setAdapter(aa);
	    						
	    			   		           	newConcept=add.getString("_ConceptName",null);
   			    			    	System.out.println("newConcept"+newConcept);
   			    			    	
   			    			    	int Cospinnerposition=aa.getPosition(newConcept);
   			    			    	conceptspinner.setSelection(Cospinnerposition);
	    			   		           	    	
	    			   		           		    conceptspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


	    			    				             // Both offline branches end at this listener, which
	    			    				             // is the last step before the buttons can use cid
	    			    				             // and coid.
	    			    				             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

	    			    				        		 ConceptId = conceptspinner.getSelectedItemPosition();
	    			    				        		 coid = getConceptrid.get(ConceptId);
	    			    				        		 ConceptName=conceptspinner.getSelectedItem().toString();
	    			    				        		 System.out.println("ConceptId= "+coid+"ConceptName= "+ConceptName);
	    			    				        		 
	    			    				             }

	    			    				            public void onNothingSelected(AdapterView<?> parent) {  
	    			    				            }
	    			    				            
	    			    				             });  

	    				            }

	    				            public void onNothingSelected(AdapterView<?> parent) {  
	    				            }
	    				            
	    				             });  

		             }

		             public void onNothingSelected(AdapterView<?> parent) {

		                 Toast.makeText(ShowAssisment.this, "Nothing Selected", Toast.LENGTH_LONG).show();
		             }
		             
		             });  
		    	}
   		}
   		else
   		{
   			System.out.println("inside if od sharedprefrence");

   		}
	    	

	    	// Offline subject switch: checks s0, sets subId to "sub0007" and rebuilds the domain
	    	// spinner from that subject's cache.
	    	s0.setOnClickListener( new OnClickListener(){
				public void onClick(View v) {
					
					//Checking Radio  Button
					s0.setChecked(true);
					s1.setChecked(false);
					// The download stores "sub0007" as "Science", and any other id as "Math".
					subId="sub0007";
					
					 prefs=getSharedPreferences("preferencesub", MODE_PRIVATE);
			    	 int size =    prefs.getInt("_size", 0);
			    	 
			    	 String[] array = new String[size];
			    	 String[] arrayid=new String[size];
			    	 
			    	 
			    	 for(int i=0; i<size; i++)
			    		 {
			    		    array[i] =  prefs.getString("_array"+i, null);
			    		    arrayid[i]=  prefs.getString("_arrayid"+i, null);
			    		 }

			    	 // Unlike the startup branch, this rebuild does not reapply the saved domain,
			    	 // chapter or concept names, so the first rows become the selection.
			    	 ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, array);
			    	 aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    	 DomainSpinner.setAdapter(aa);
			    	 
					
			    	 // A new listener replaces the one installed at startup, so later picks use
			    	 // this subject's arrayid.
			    	 DomainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

			        		 did = arrayid[position];
			        		 
			        		 AssismentManager = new ChapterNameManagerforAssisment(getApplicationContext());
			        		 
			        			//getting data from Sqlite
			        			System.out.println("internet issssssssssssssss not connected");
		    						
		    						ArrayList getChapter = new ArrayList();
		    						ArrayList getChapterid = new ArrayList();
		    						final  ArrayList getChaptername = new ArrayList();
		    						ArrayList<HashMap<String, String>> mylist1 = new ArrayList<HashMap<String, String>>();
		    			    		mylist1= AssismentManager.selectCHAPTER();
		    			    		
		    			    		for (int r=0;r<mylist1.size();r++)
		    			    		{
		    			    			getChapter.add(mylist1.get(r).get("from"));
		    			    			getChapterid.add(mylist1.get(r).get("train"));
		    			    			
		    			    		}
		    						
		    						ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, getChapter);
		   		           		    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   		           	    	Chapterspinner.setAdapter(aa);
		   		           	    	// The nested listener chain is recreated with each domain
		   		           	    	// selection, capturing the chapter id list that was just
		   		           	    	// built.
		   		           	    	Chapterspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


		    				             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

		    				        		 ChapterId = Chapterspinner.getSelectedItemPosition();
		    				        		 cid = getChapterid.get(ChapterId);
		    				        		 
		    				        			conceptManager = new ConceptManagerforAssisment(getApplicationContext());
		    				        			//getting data from Sqlite
		    				        			System.out.println("internet issssssssssssssss not connected");
		    			    						
		    			    						ArrayList getConcept = new ArrayList();
		    			    						ArrayList getConceptrid = new ArrayList();
		    			    						final  ArrayList getconceptname = new ArrayList();
		    			    						ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();
		    			    						mylist2= conceptManager.selectCONCEPT();
		    			    			    		
		    			    						for (int q=0;q<mylist2.size();q++)
		    			    			    		{
		    			    						
		    			    			    			getConcept.add(mylist2.get(q).get("from"));
		    			    			    			getConceptrid.add(mylist2.get(q).get("train"));
		    			    			    			
		    			    			    		}
		    			    						
		    			    						ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, getConcept);
		    			   		           		    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    			   		           	    	conceptspinner.setAdapter(aa);
		    						
		    			   		           		    conceptspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


		    			    				             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

		    			    				        		 ConceptId = conceptspinner.getSelectedItemPosition();
		    			    				        		 coid = getConceptrid.get(ConceptId);
		    			    				        		 ConceptName=conceptspinner.getSelectedItem().toString();
		    			    				        		 System.out.println("ConceptId= "+coid+"ConceptName= "+ConceptName);
		    			    				        		 
		    			    				             }

		    			    				            public void onNothingSelected(AdapterView<?> parent) {  
		    			    				            }
		    			    				            
		    			    				             });  

		    				            }

		    				            public void onNothingSelected(AdapterView<?> parent) {  
		    				            }
		    				            
		    				             });  

			             }

			             public void onNothingSelected(AdapterView<?> parent) {

			                 Toast.makeText(ShowAssisment.this, "Nothing Selected", Toast.LENGTH_LONG).show();
			             }
			             
			             });  
			    	 
				}

			});
	    	
	    	// Offline counterpart for the second subject: sets subId to "sub0002" and reads the
	    	// "preferencesub1" cache.
	    	s1.setOnClickListener( new OnClickListener(){
				public void onClick(View v) {
					
					System.out.println("array[i]--===");
					//Checking Radio  Button
					s0.setChecked(false);
					s1.setChecked(true);
					// This id also selects which preference cache WorkerTaskGetDomain writes when
					// it next runs online.
					subId="sub0002"; 
					System.out.println("array[i]--===");
					
					
					 prefs1=getSharedPreferences("preferencesub1", MODE_PRIVATE);
			    	 System.out.println("array[i]--===");
			    	 int size =    prefs1.getInt("_size", 0);
			    	 System.out.println("array[i]--===");
			    	 
			    	 String[] array = new String[size];
			    	 System.out.println("array[i]--===");
			    	 String[] arrayid=new String[size];
			    	 System.out.println("array[i]--===");
			    	 
			    	 for(int i=0; i<size; i++)
			    		 {
			    		 System.out.println("array[i]--===");
			    		    array[i] =  prefs1.getString("_array"+i, null);
			    		    arrayid[i]=  prefs1.getString("_arrayid"+i, null);
			    		    
			    		    System.out.println("array[i]--==="+array[i]);
			    		 }
			    	 System.out.println("array[i]--===");

			    	 ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, array);
			    	 aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    	 DomainSpinner.setAdapter(aa);
					
			    	 // As with the s0 handler, no saved selection is restored here; position 0 of
			    	 // each list is used first.
			    	 DomainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


				             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

				        		 did = arrayid[position];
				        		 
				        		 AssismentManager = new ChapterNameManagerforAssisment(getApplicationContext());
				        		 
				        			//getting data from Sqlite
				        			System.out.println("internet issssssssssssssss not connected");
			    						
			    						ArrayList getChapter = new ArrayList();
			    						ArrayList getChapterid = new ArrayList();
			    						final  ArrayList getChaptername = new ArrayList();
			    						ArrayList<HashMap<String, String>> mylist1 = new ArrayList<HashMap<String, String>>();
			    			    		mylist1= AssismentManager.selectCHAPTER();
			    			    		
			    			    		for (int r=0;r<mylist1.size();r++)
			    			    		{
			    			    			getChapter.add(mylist1.get(r).get("from"));
			    			    			getChapterid.add(mylist1.get(r).get("train"));
			    			    			
			    			    		}
			    						
			    						ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, getChapter);
			   		           		    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			   		           	    	Chapterspinner.setAdapter(aa);
			   		           		    
			   		           	    	Chapterspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


				    				             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

				    				        		 ChapterId = Chapterspinner.getSelectedItemPosition();
				    				        		 cid = getChapterid.get(ChapterId);
				    				        		 
				    				        			conceptManager = new ConceptManagerforAssisment(getApplicationContext());
				    				        			//getting data from Sqlite
				    				        			System.out.println("internet issssssssssssssss not connected");
				    			    						
				    			    						ArrayList getConcept = new ArrayList();
				    			    						ArrayList getConceptrid = new ArrayList();
				    			    						final  ArrayList getconceptname = new ArrayList();
				    			    						ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();
				    			    						mylist2= conceptManager.selectCONCEPT();
				    			    			    		
				    			    						for (int q=0;q<mylist2.size();q++)
				    			    			    		{
				    			    						
				    			    			    			getConcept.add(mylist2.get(q).get("from"));
				    			    			    			getConceptrid.add(mylist2.get(q).get("train"));
				    			    			    			
				    			    			    		}
				    			    						
				    			    						ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, getConcept);
				    			   		           		    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				    			   		           	    	conceptspinner.setAdapter(aa);
				    						
				    			   		           		    conceptspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


				    			    				             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

				    			    				        		 ConceptId = conceptspinner.getSelectedItemPosition();
				    			    				        		 coid = getConceptrid.get(ConceptId);
				    			    				        		 ConceptName=conceptspinner.getSelectedItem().toString();
				    			    				        		 System.out.println("ConceptId= "+coid+"ConceptName= "+ConceptName);
				    			    				        		 
				    			    				             }

				    			    				            public void onNothingSelected(AdapterView<?> parent) {  
				    			    				            }
				    			    				            
				    			    				             });  

				    				            }

				    				            public void onNothingSelected(AdapterView<?> parent) {  
				    				            }
				    				            
				    				             });  

					             }

					             public void onNothingSelected(AdapterView<?> parent) {

					                 Toast.makeText(ShowAssisment.this, "Nothing Selected", Toast.LENGTH_LONG).show();
					             }
					             
					             });  
					}

				});
	 
	}
	else
	{
			// getting from server
   		if(add.getString("_subId", null)==null){
   			System.out.println("inside if od sharedprefrence");
   			
   			// No subject saved yet: defaults to "sub0007", checks s0 and fetches that subject's
   			// domains.
   			s0.setChecked(true);
   			subId="sub0007";
   			 
   	      	//Loading the domains of the subject from the service
    		worker=new WorkerTaskGetDomain();
    		worker.execute(subId);    
		}
   		
    	else
    	{
    		System.out.println("inside else of  if od sharedprefrence");
		    	
		    	// A saved subject wins over the default, so the screen reopens on the last subject
		    	// that started an assessment.
		    	subId=add.getString("_subId", null);
		    	
		    	System.out.println("subId"+subId);
		    	// Both branches run the same task; they differ only in which radio button shows as
		    	// checked.
		    	if(subId.equals("sub0007"))
		    	{
		    		s0.setChecked(true);
		    		worker=new WorkerTaskGetDomain();
		    		worker.execute(subId);    
		    	}
		    	else
		    	{
		    		s1.setChecked(true);
		    		worker=new WorkerTaskGetDomain();
		    		worker.execute(subId);    
		    	}
		}
		
		//Click on science radio button
		s0.setOnClickListener( new OnClickListener(){
			// Online subject switch: each tap starts a fresh domain request, whose result replaces
			// the spinner's adapter and the cached list for this subject.
			public void onClick(View v) {
				
				//Checking Radio  Button
				s0.setChecked(true);
				s1.setChecked(false);
				// Set before execute, since WorkerTaskGetDomain reads the subId field rather than
				// the argument.
				subId="sub0007";
				
				//Loading the domains of the subject from the service
		    	 worker=new WorkerTaskGetDomain();
		    	 worker.execute(subId);  

			}

		});
		
		//Click on maths radio button
		s1.setOnClickListener( new OnClickListener(){
			// Same as the s0 handler, but with "sub0002", so WorkerTaskGetDomain caches the result
			// in "preferencesub1".
			public void onClick(View v) {
				
				//Checking Radio  Button
				s0.setChecked(false);
				s1.setChecked(true);
				subId="sub0002"; 
				
				//Loading the domains of the subject from the service
		    	 worker=new WorkerTaskGetDomain();
		    	 worker.execute(subId);  

			}

		});
 
  }
    	
    	
    	// Each level listener sets its own button and clears the other two, so exactly one of the
    	// three shows as checked after a tap; levelno becomes "0", "1" or "2".
    	L0.setOnClickListener( new OnClickListener(){
			public void onClick(View v) {
				L0.setChecked(true);
				L1.setChecked(false);
				L2.setChecked(false);
				// "0" leads bindpage to download from its second remote folder, while "1" and "2"
				// use the first.
				levelno="0";
				System.out.println("level="+levelno);
				
			}
			
    	});
		L1.setOnClickListener( new OnClickListener(){
			public void onClick(View v) {
				L0.setChecked(false);
				L1.setChecked(true);
				L2.setChecked(false);
				levelno="1";
				System.out.println("level="+levelno);
			}
			
    	});
		
		L2.setOnClickListener( new OnClickListener(){
			public void onClick(View v) {
				L0.setChecked(false);
				L1.setChecked(false);
				L2.setChecked(true) ;
				levelno="2";
				System.out.println("level="+levelno);
			}
			
    	});

	 
	logout=(ImageView) findViewById(R.id.button4);
	
// Logout sets result code 100, clears the stored credentials and profile, then closes the screen.
logout.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
	
			setResult(100);
			
			System.out.println("Inside logOut"+loginStatus);
			// Overwrites the keys with null and sets "login" to false in "Login1"; commit writes
			// them synchronously before finish.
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
			// here reset the static variable
			LoginActivity.usr1 = null;
			LoginActivity.pass1 = null;
			System.out.println("before finish"+LoginActivity.usr1);
			
			// A local sp2 shadows the static field of the same name, which stays untouched.
			SharedPreferences sp2= getSharedPreferences("Login2", MODE_PRIVATE);
			SharedPreferences.Editor Ed2 = sp2.edit();
			Ed2.putString("subName", null);
			Ed2.putString("testMode", null);
			Ed2.putString("levelno", null);
			Ed2.putString("subId", null);
			Ed2.putString("PaperSetID", null);
			Ed2.commit();
			ShowAssisment.this.finish();
			
		}
	});

	// Reuses the startup connectivity result: offline, the download button only shows a toast.
	if(!cd.isConnectingToInternet()){
		// Internet Connection is not present
		download.setOnClickListener( new OnClickListener(){
			public void onClick(View v) {
				Toast.makeText(ShowAssisment.this, "Unable to connect to internet.", Toast.LENGTH_LONG).show();
	
	}
		});
	}
	else
	{
	// Online, the download starts only when both a chapter and a concept id are known.
	download.setOnClickListener(new OnClickListener() {
		
		public void onClick(View v) {
			// The download reads cid and coid, set once a chapter and a concept are selected
			if(cid!=null && coid!=null){
			workerdata = new WorkerTaskGetData();
			workerdata.execute();
			}else{
				Toast.makeText(ShowAssisment.this, "Please provide input for all the given field.", Toast.LENGTH_LONG).show();
			}
	
		}
	});
	}

	// Opens ShowDownloadList; a result of 200 from it reaches onActivityResult and closes this
	// screen too.
	goassisment.setOnClickListener(new OnClickListener() {

		public void onClick(View v) {
			Intent i = new Intent(ShowAssisment.this, ShowDownloadList.class);
			startActivityForResult(i, 100);
			
	
		}
	});
		
    
    // Starts the assessment check; WorkerTaskShowAssesment reads subId, levelno, cid, coid and
    // memberid from the fields when it runs.
    assis=(Button) findViewById(R.id.btn_assis);
    assis.setOnClickListener(new OnClickListener() {
		
		public void onClick(View v) {
			
			// The != comparison checks object identity, not content. It holds while subId and
			// levelno still refer to their "" initial values. Once a subject and a level are
			// chosen, both refer to other strings. The call also reads cid and coid, which are set
			// only after a chapter and a concept have been selected, so the press needs those too.
			if(subId!="" && levelno!="" && cid!=null && coid!=null){
			workerdataAssesment = new WorkerTaskShowAssesment();
			workerdataAssesment.execute();
			
		}else{
			
			System.out.println("inside if of onclck");
			
			AlertDialog.Builder builder = new AlertDialog.Builder(ShowAssisment.this);
	        builder.setIcon(R.drawable.errorred);
	        builder.setTitle("Invalid Input");
	        builder.setMessage("Please provide input for all the given field.");
	      
	           builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {             
	               public void onClick(DialogInterface dialog, int which) {
	           }
	       });
	      
	        builder.show();
	        
		}
			
		
		}
});
	
	}
	
	// Downloads the question file at the given index to external storage; false when it could not
	// be saved whole
	private boolean bindpage(int quest){
		
    	System.out.println("QUEST="+quest);
         try {
              
                 URL url1;
                 String urladd = null;
                 // The level picks between two remote folders, and the relative FilePath entry is
                 // appended to it as the file name.
                 if(levelno.equals("1")|| levelno.equals("2")){
                 	 urladd ="http://school.example/UserInterface/L1_L2/Test/FileDocumentTest/"+FilePath[quest];
                 	 System.out.println("URL="+urladd);
                 }
                 else{
                 	 urladd ="http://school.example/ProgramFiles/Remedial/RemedialTest/FileDocumentTest/"+FilePath[quest];
                 	 System.out.println("URL="+urladd);
                 }
                 
                 url1 = new URL(urladd);
                 System.out.println("url");
                 // openConnection does not send anything; the request goes out at connect or, at
                 // the latest, at getInputStream.
                 HttpURLConnection urlConnection = (HttpURLConnection)url1.openConnection();
                System.out.println("url");
                 urlConnection.setRequestMethod("GET");
                 System.out.println("url");
                 System.out.println("url");
                 try{
                 // A failure here is only printed; getInputStream below opens the connection
                 // itself and throws an IOException, which makes the method return false.
                 urlConnection.connect();
                 }
                 catch(Exception e){
                  System.out.println("Exception="+e.toString());
                 }
                 System.out.println("url");
                 // Files are written relative to the external storage root, using the same
                 // relative path as the server.
                 File SDCardRoot = Environment.getExternalStorageDirectory();
                 System.out.println("SDCardRoot="+SDCardRoot);
                 //create a new file, specifying the path, name
                 File file = new File(SDCardRoot,FilePath[quest]);
                 System.out.println("file="+file);
                 // Stops a FilePath containing segments such as ".." from writing outside the
                 // storage root; the open connection is released before returning.
                 if(!isInsideFolder(SDCardRoot, file))
                 {
                	 System.out.println("File path outside storage folder="+FilePath[quest]);
                	 urlConnection.disconnect();
                	 return false;
                 }
                 //if file already exists then delete it and download new one.
                 if(file.exists())
                   {
                        // Deleting first means an earlier copy of the same question is replaced
                        // rather than appended to.
                        file.delete();
                  }
                 FileOutputStream fileOutput = new FileOutputStream(file);
                System.out.println("FileOutputStream="+fileOutput);
                 try {
                  InputStream inputStream = urlConnection.getInputStream();
                  System.out.println("inputStream="+inputStream);
                 // totalSize and downloadedSize are only printed; the copy loop does not compare
                 // them, so a short response still counts as success.
                 int totalSize = urlConnection.getContentLength();
                int downloadedSize = 0;
               System.out.println("totalSize="+totalSize);
                 //create a buffer...
                 byte[] buffer = new byte[1024];
                  // Reads up to 1024 bytes at a time and writes exactly bufferLength bytes, so a
                  // short final read does not pad the file.
                  int bufferLength = 0;
                  // Copying stops at the first read that returns no bytes. If an exception is
                  // thrown partway, the file may be incomplete and false is returned.
                  while( (bufferLength = inputStream.read(buffer)) > 0 ){
                  fileOutput.write(buffer, 0, bufferLength);
                   downloadedSize += bufferLength;
                }
                  inputStream.close();
                 } finally {
                //close the output stream and the connection, also after a failed read //
                fileOutput.close();
                urlConnection.disconnect();
                 }
                // Reached only after the copy loop ends normally and both streams are closed.
                return true;
          } catch (MalformedURLException e) {
               e.printStackTrace();
           System.out.println("MalformedURLException="+e);
          } catch (IOException e) {
              e.printStackTrace();    
           System.out.println("MalformedURLException="+e);
         }
         return false;
       }
	
	// Checks that the file lies inside the given folder
	private static boolean isInsideFolder(File base, File file) throws IOException {
		// Canonical paths resolve "." and ".." segments and symbolic links before the comparison.
		// Example: base "/storage/emulated/0" and FilePath "q/1.png" give
		// "/storage/emulated/0/q/1.png", which starts with the prefix, so the result is true;
		// FilePath "../x.png" resolves to "/storage/emulated/x.png" and gives false.
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// Adding the separator keeps a sibling folder such as "/storage/emulated/01" from matching
		// the base "/storage/emulated/0" by plain prefix.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}
	
	 @Override
	 public void onBackPressed() {
		 
		 // Finishing without setResult reports RESULT_CANCELED to the caller, unlike the logout
		 // button, which sets 100.
		 finish();
	 }
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	        // 200 from any child started here, whether ShowDownloadList, ShowWebview or
	        // ShowReportFinal, is passed up to this screen's caller and closes this screen as
	        // well.
	        if(resultCode == 200)
	        {
	        	setResult(200);
	        	ShowAssisment.this.finish();
	        }
	        
	 }
	 
	 /**
	  * Fetches the chapters of the domain in did, shows them, replaces the stored chapter rows,
	  * and chains to WorkerTaskGetConcept when a chapter is selected.
	  */
	 private class WorkerTaskGetChapter extends AsyncTask<String, Void, String> {
		    
		 	private String SOAP_ACTION;
		    private String NAMESPACE;
		    private String METHOD_NAME;
		    private String URL;
		    SoapObject  soapObject;
		 	/**
		 	 * Stays "true" unless doInBackground catches an exception; onPostExecute tests this
		 	 * field rather than its parameter, which carries the same value.
		 	 */
		 	String authenticated = "true";
		 	String exceptiontext;
		 	int count=0;
		 	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		 	ArrayList list = new ArrayList();
			ArrayList list_id =new ArrayList();
			
		 	/**
		 	 * Runs on the main thread before doInBackground; the dialog cannot be cancelled, so
		 	 * the user waits until onPostExecute dismisses it.
		 	 */
		 	protected void onPreExecute(){
		 		pd = ProgressDialog.show(ShowAssisment.this,"","Loading...", true, false);
		 	}
		 	
		    @Override
		    //This method performs the heavy-lifting of web calls. 
		    protected String doInBackground(String... params) {
		    	
		    	SOAP_ACTION = "http://tempuri.org/GetDomainChapter";
		        NAMESPACE = "http://tempuri.org/";
		        METHOD_NAME = "GetDomainChapter";
		        URL ="http://service.example/webservice/WebService_MMM.asmx";
		        //Setting soap request
		        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		        // The domain id comes from the static did, not from the argument to execute; both
		        // match when the task is started by the domain listener.
		        request.addProperty("domainId",did);
		        System.out.println("domainId="+did);
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		        envelope.dotNet = true;
		       envelope.setOutputSoapObject(request);
		       System.out.println("Before try");
		      try {

		        	HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		        	System.out.println("After HttpTransportSE");
		        	androidHttpTransport.call(SOAP_ACTION, envelope);
		        	System.out.println("After HttpTransportSE");
		        	// A response that is not a SoapObject fails this cast with ClassCastException,
		        	// which the catch below turns into "exception".
		        	result = (SoapObject)envelope.getResponse();
		        	System.out.println("After getResponse");
		        		//Looping soapobject
		        	    count = result.getPropertyCount();
		        	    System.out.println("count ="+count);
		        	if (!(result instanceof SoapObject)) {
		        		System.out.println("sahkajshk");
			        } else if ((result instanceof SoapObject)) {
			        	System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getSchoolName");
			        }
		        	System.out.println("Before if (result != null)");
		        	if (result != null) {
		        		System.out.println("Inside if");
		        		// Each child of the response is one chapter; name and id go into list and
		        		// list_id at the same index, which the spinner listener relies on.
		        		for(int i=0;i<count;i++){
		        			soapObject = (SoapObject) result.getProperty(i);		
		        			System.out.println("Inside soapObject");
		    		        //chapter name
		    		        list.add(soapObject.getProperty("ChapterName").toString());
		    		        //chapter id
		    		        list_id.add(soapObject.getProperty("ChapterID").toString());
		        	 }
		        }
		        	// Guarded so an empty response does not fail on list.get(0); zero chapters
		        	// leaves the spinner empty.
		        	if (count > 0) {
		        		System.out.println("outside for"+list.get(0));
		        	}
		     } 
		     catch ( Exception e ) {
		                     authenticated = "exception";
		                     exceptiontext="Exeption in getClass"+e.toString();
		     } 
		      return authenticated;
		    	
		    }
		     protected void onPostExecute(String result) {
		    	 pd.dismiss();
		    	 System.out.println("onPostExecute"); 
		    	 if(!authenticated.equals("exception")){
					    ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, list);
		           		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		           		
		           	    // Replacing the adapter drops the previous domain's chapters from the
		           	    // spinner.
		           	    Chapterspinner.setAdapter(aa);
		           	    
		           	    newChapter=add.getString("_ChapterName",null);   
		    	    	System.out.println("newChapter"+newChapter);
		    	    	
		    	    	// Preselects the chapter saved with the last assessment when this domain
		    	    	// contains it; -1 otherwise.
		    	    	int Cspinnerposition=aa.getPosition(newChapter);
		    	    	Chapterspinner.setSelection(Cspinnerposition);
		           	    
		               //Saved records manager 
		    	    	System.out.println("delet the record chaptermanagerchaptermanagerchaptermanager");
		    	    	
		    	    	AssismentManager = new ChapterNameManagerforAssisment(getApplicationContext());
		    	    	
		    	    	System.out.println("delet the record chaptermanagerchaptermanagerchaptermanager");
		    	    	
		    	    	// The stored chapters are cleared before inserting, so after a success the
		    	    	// database holds only this domain's rows, which the offline path reads
		    	    	// later.
		    	    	AssismentManager.deleteCHAPTER();
		    			
		    					    	    	System.out.println("internet is connected");
		    					    	    	
		    					    			//Inserting records
		    				    			for(int j=0;j<count;j++){
		    				    				
		    				    				String Chapid=list_id.get(j).toString();
		    				    				System.out.println("Chapid="+Chapid);
		    				    				String ChapName=list.get(j).toString();
		    				    				System.out.println("ChapName="+ChapName);
		    				    				// Every inserted row is tagged with the current
		    				    				// domain id from did.
		    				    				String domain=did.toString();
		    				    				System.out.println("domain="+domain);
		    				    				AssismentManager.insertCHAPTER(Chapid,ChapName,domain);
		    						    		
		    					    			System.out.println("data stored");
		    					    			   
		    					    			}

		    					 // As Android also reports the spinner's initial selection,
		    					 // setting this listener starts the concept request for the
		    					 // preselected chapter.
		    					 Chapterspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	
		        		             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		        		        		 
		        		        		 ChapterId = Chapterspinner.getSelectedItemPosition();
		        		        		 // list_id is the list this task filled, so the id matches
		        		        		 // the row on screen.
		        		        		 cid = list_id.get(ChapterId);
		        		        		 ChapterName=Chapterspinner.getSelectedItem().toString();
		        		           		  
		       		          	      	  // The chapter id is passed as an argument, but
		       		          	      	  // WorkerTaskGetConcept reads the static cid, set on the
		       		          	      	  // line above.
		       		          	      	  worker2 = new WorkerTaskGetConcept();
		       		          	      	  worker2.execute(cid.toString());
		        		        		 
		        		        		 System.out.println("ChapterId= "+cid+"ChapterName= "+ChapterName);
		        		     
		        		             }
	
		        		             public void onNothingSelected(AdapterView<?> parent) {
		        		             }
		        		             
		        		             });
		    				
		         } else {
		        // Any exception in doInBackground, not only a lost connection, ends in this "No
		        // Internet Connection Available." dialog.
		        System.out.println(exceptiontext);
		        	 AlertDialog.Builder builder = new AlertDialog.Builder(ShowAssisment.this);
		                builder.setIcon(R.drawable.errorred);
		                builder.setTitle("Network Error");
		               builder.setMessage("No Internet Connection Available.");
		                              builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {             
		                           public void onClick(DialogInterface dialog, int which) {
		                           }
		                       });
		                      builder.show();
		         }
		    
		     } 
		     
		     
		}
	 
	 
	 /**
	  * Fetches the key concepts of the chapter in cid, shows them, replaces the stored concept
	  * rows, and sets coid when a concept is selected.
	  */
	 private class WorkerTaskGetConcept extends AsyncTask<String, Void, String>
	 {
		  	private String SOAP_ACTION;
			private String NAMESPACE;
			private String METHOD_NAME;
			private String URL;
			SoapObject  soapObject;
		   	String authenticated = "true";
		   	String exceptiontext;
		   	int count=0;
		   	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		   	ArrayList list = new ArrayList();
			ArrayList list_id =new ArrayList();
			
		   	protected void onPreExecute(){
		   		pd = ProgressDialog.show(ShowAssisment.this,"","Loading...", true, false);
		   	}
		   	
			@Override
			protected String doInBackground(String... params) {
		    	
		    	SOAP_ACTION = "http://tempuri.org/GetKeyConceptName";
		        NAMESPACE = "http://tempuri.org/";
		        METHOD_NAME = "GetKeyConceptName";
		        URL ="http://service.example/webservice/WebService_MMM.asmx";
		        //Setting soap request
		        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		        // Sends the static cid as Gs_ChapterID; cid must be set before execute, which the
		        // chapter listener does.
		        request.addProperty("Gs_ChapterID",cid);
		        System.out.println("Gs_ChapterID="+cid);
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(request);
		        System.out.println("Before try");
		        try {

		        	HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		        	System.out.println("After HttpTransportSE");
		        	androidHttpTransport.call(SOAP_ACTION, envelope);
		        	System.out.println("After HttpTransportSE");
		        	result = (SoapObject)envelope.getResponse();
		        	System.out.println("After getResponse");
		        		//Looping soapobject
		        	    count = result.getPropertyCount();
		        	    System.out.println("count ="+count);
		        	if (!(result instanceof SoapObject)) {
		        		System.out.println("sahkajshk");
			        } else if ((result instanceof SoapObject)) {
			        	System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getSchoolName");
			        }
		        	System.out.println("Before if (result != null)");
		        	if (result != null) {
		        		System.out.println("Inside if");
		        		for(int i=0;i<count;i++){
		        			soapObject = (SoapObject) result.getProperty(i);		
		        			System.out.println("Inside soapObject");
		    		        
		    		        // Concept names and ids are kept at matching indexes in list and
		    		        // list_id.
		    		        list.add(soapObject.getProperty("KeyConceptName").toString());
		    		        
		    		        list_id.add(soapObject.getProperty("KeyConceptID").toString());
		    		        
	    		              }
		        }
		        	if (count > 0) {
		        		System.out.println("outside for"+list.get(0));
		        	}
		     } 
		     catch ( Exception e ) {
		                     authenticated = "exception";
		                     exceptiontext="Exeption in getClass"+e.toString();
		     } 
		      return authenticated;
		    	
			}
			
			
			
			 protected void onPostExecute(String result) {
		    	 pd.dismiss();
		    	 System.out.println("onPostExecute"); 
		    	 // On success the spinner, the stored rows and the listener are all replaced; on
		    	 // failure the previous concept list and coid stay as they were.
		    	 if(!authenticated.equals("exception")){
		    		 	ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, list);
		    		 	aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    		 	conceptspinner.setAdapter(aa);
		    		 	
		    		 	newConcept=add.getString("_ConceptName",null);   
		    	    	System.out.println("newConcept"+newConcept);
		    	    	
		    	    	int Cospinnerposition=aa.getPosition(newConcept);
		    	    	conceptspinner.setSelection(Cospinnerposition);
		    	    	
		    			conceptManager = new ConceptManagerforAssisment(getApplicationContext());
		    			
		    			System.out.println("delet the record chaptermanagerchaptermanagerchaptermanager");
		    			
		    			// Clears all stored concepts before inserting this chapter's, so the
		    			// offline list shows the concepts of the last chapter fetched online.
		    			conceptManager.deleteCONCEPT();
		    			
		    			System.out.println("internet is connected");
		    	    	
		    			for(int k=0;k<count;k++){
			    				
			    				String Conid=list_id.get(k).toString();
			    				System.out.println("Conid="+Conid);
			    				
			    				
			    				String ConName=list.get(k).toString();
			    				System.out.println("ConName="+ConName);
			    				
			    				// Each concept row records the chapter id it was fetched for.
			    				String Chapid=cid.toString();
			    				System.out.println("Chapid="+Chapid);
			    				conceptManager.insertCONCEPT( Conid, ConName,Chapid );	   
				    			System.out.println("data stored");
		    			}
				             
				             conceptspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


				            	 public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {


				            		 ConceptId = conceptspinner.getSelectedItemPosition();
				        		 	 // This is the point online where coid becomes available to
				        		 	 // the download and assessment buttons.
				        		 	 coid = list_id.get(ConceptId);
				        		 	 ConceptName=conceptspinner.getSelectedItem().toString();
		        		 
				        		 	 System.out.println("ConceptId= "+coid+"ConceptName= "+ConceptName);
				     
				             }

				             public void onNothingSelected(AdapterView<?> parent) {
				             }
				             
				             });
				             
		         } else 
		         {
		        	 System.out.println(exceptiontext);
			        	 AlertDialog.Builder builder = new AlertDialog.Builder(ShowAssisment.this);
			                builder.setIcon(R.drawable.errorred);
			                builder.setTitle("Network Error");
			               builder.setMessage("No Internet Connection Available.");
			                              builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {             
			                           public void onClick(DialogInterface dialog, int which) {
			                           }
			                       });
		     builder.show();
		         }
			}
	 
		}
	 
		/**
		 * Fetches the domains of the subject in subId, shows them, caches them in shared
		 * preferences for offline use, and chains to WorkerTaskGetChapter when a domain is
		 * selected.
		 */
		private class WorkerTaskGetDomain extends AsyncTask<String, Void, String> {
		
			private String SOAP_ACTION;
			private String NAMESPACE;
			private String METHOD_NAME;
			private String URL;
			String mobileNum;
			SoapObject  soapObject;
			String authenticated = "true";
			String exceptiontext;
			int count=0;
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
			ArrayList list = new ArrayList();
			ArrayList list_id =new ArrayList();
			
			protected void onPreExecute(){
				pd = ProgressDialog.show(ShowAssisment.this,"","Loading...", true, false);
				}
		 	
			@Override
			protected String doInBackground(String... params) {
				SOAP_ACTION = "http://tempuri.org/GetDomainName";
				NAMESPACE = "http://tempuri.org/";

				METHOD_NAME = "GetDomainName";
				URL ="http://service.example/webservice/WebService_MMM.asmx";
		       
				//Setting soap request
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				// Reads the subId field at the time doInBackground runs, so the subject buttons
				// set subId before calling execute.
				request.addProperty("subjectid",subId);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				System.out.println("Before try");
				try {

					HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
					System.out.println("After HttpTransportSE");
					androidHttpTransport.call(SOAP_ACTION, envelope);
					System.out.println("After HttpTransportSE");
					result = (SoapObject)envelope.getResponse();
					System.out.println("After getResponse");
					//Looping soapobject
					count = result.getPropertyCount();
					if (!(result instanceof SoapObject)) {
						System.out.println("sahkajshk");
					} else if ((result instanceof SoapObject)) 
					{
						System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getSchoolName");
					}
					System.out.println("Before if (result != null)");
					if (result != null) 
					{
						System.out.println("Inside if");
						for(int i=0;i<count;i++)
						{
								soapObject = (SoapObject) result.getProperty(i);		
								System.out.println("Inside soapObject");
		    	        //Show domain name
		    	        list.add(soapObject.getProperty("DomainName").toString());
		    	        //get domain id
		    	        list_id.add(soapObject.getProperty("DomainId").toString());
		        			}
							}
				        	if (count > 0) {
				        		System.out.println("outside for"+list.get(0));
				        	}
				} 
				catch ( Exception e ) {
							authenticated = "exception";
						exceptiontext="Exeption in getClass"+e.toString();
				} 
				return authenticated;
			}
			
			protected void onPostExecute(String result) {
				pd.dismiss();
				System.out.println("onPostExecute"); 
				// The cache is written only on success, so a failed request keeps the previously
				// cached list for offline use.
				if(!authenticated.equals("exception")){
						ArrayAdapter aa = new ArrayAdapter(ShowAssisment.this, android.R.layout.simple_spinner_item, list);
		              aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		              DomainSpinner.setAdapter(aa);
		              System.out.println("ggsubIdddddddddddddddddddd");
		              
		              
		              // Restores the domain saved with the last assessment; -1 when the saved name
		              // is missing from this subject's list.
		              newDomain=add.getString("_DomainName",null);   
			    	    	System.out.println("newDomain"+newDomain);
			    	    	
			    	    	int spinnerposition=aa.getPosition(newDomain);
			    	    	DomainSpinner.setSelection(spinnerposition);
		               	 
	    	   		// The subject id picks the cache file, matching how the offline code reads it
	    	   		// back: "preferencesub" for "sub0007", "preferencesub1" otherwise.
	    	   		if(subId.equals("sub0007")){
		           		 //Storing the domain list for offline use
		           		 prefs=getSharedPreferences("preferencesub", MODE_PRIVATE);
		    	   		 SharedPreferences.Editor editor=prefs.edit();
		    	   		 // Writing _size bounds what readers load. Example: an earlier list of 5
		    	   		 // domains followed by one of 3 leaves _array3 and _array4 in the file,
		    	   		 // but readers stop at _size 3 and ignore them.
		    	   		 editor.putInt("_size", count);
		    	   		 
		    	   		 for(int i=0;i<count;i++){
		    	   			 editor.putString("_array"+i, list.get(i).toString());
		    	   			 editor.putString("_arrayid"+i, list_id.get(i).toString());
		    	   			 System.out.println("itemssssssssssssssssssssssssssss"+list.get(i).toString());
		    	   			 System.out.println("itemssssssssssidddd"+list_id.get(i).toString());
		    	   		 }
		    	   		 editor.commit();
	    	   		}
	    	   		else
	    	   		{
		    		           		 prefs1=getSharedPreferences("preferencesub1", MODE_PRIVATE);
		    		    	   		 SharedPreferences.Editor editor1=prefs1.edit();
		    		    	   		 editor1.putInt("_size", count);
		    	   		 
		    	   		 for(int i=0;i<count;i++){
		    	   			 editor1.putString("_array"+i, list.get(i).toString());
		    	   			 editor1.putString("_arrayid"+i, list_id.get(i).toString());
		    	   			 System.out.println("itemssssssssssssssssssssssssssss"+list.get(i).toString());
		    	   			 System.out.println("itemssssssssssidddd"+list_id.get(i).toString());
		    	   		 }
		    	   		 editor1.commit();
	    	   		}
	    	   		
	    	   		//set spinner listener
			    	 DomainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


		             public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		                 
		                 // The position indexes list_id, which was filled in the same order as the
		                 // names in the adapter.
		                 int did1 = DomainSpinner.getSelectedItemPosition();
		        		 did = list_id.get(did1);
		        		 // DomainName is saved to "loadpage" by the assessment task and stored
		        		 // with each download.
		        		 DomainName=DomainSpinner.getSelectedItem().toString();
		        		 System.out.println("DomainId= "+did+"DomainName= "+DomainName);
		        		  // did is set on the line above, before execute, because
		        		  // WorkerTaskGetChapter reads the static field.
		        		  worker1 = new WorkerTaskGetChapter();
		        		  worker1.execute(did.toString());
		     
		             }

		             public void onNothingSelected(AdapterView<?> parent) {

		                 Toast.makeText(ShowAssisment.this, "Nothing Selected", Toast.LENGTH_LONG).show();
		             }
		             
		             });   
							}
					else
					{
		        	System.out.println(exceptiontext);
		        	AlertDialog.Builder builder = new AlertDialog.Builder(ShowAssisment.this);
		        	builder.setIcon(R.drawable.errorred);
		        	builder.setTitle("Network Error");
		        	builder.setMessage("No Internet Connection Available.");
		                              builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {             
		                           public void onClick(DialogInterface dialog, int which) {
		                           }
		                       });
		          builder.show();
		         }
			}
	 
}
		
	 
	 /**
	  * Sends the member, subject, chapter, concept and level to the service and branches on the
	  * flag it returns: "1" starts the report task, any other value saves the choices and opens
	  * ShowWebview.
	  */
	 private class WorkerTaskShowAssesment extends AsyncTask<String, Void, String>{
			
			
			private String SOAP_ACTION;
			private String NAMESPACE;
			private String METHOD_NAME;
			private String URL;
			SoapObject  soapObject;
		 	String authenticated = "true";
		 	String exceptiontext;
		 	int optleng=0,count=0,i;
		 	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

			
		 	protected void onPreExecute(){
		 		pd = ProgressDialog.show(ShowAssisment.this,"","Loading...", true, false);
		 		}
		 	
		 	
		    @Override
		    //This method performs the heavy-lifting of web calls. 
		    protected String doInBackground(String... params) {
		    	
		    	SOAP_ACTION = "http://tempuri.org/QARFlag";
		        NAMESPACE = "http://tempuri.org/";
		        METHOD_NAME = "QARFlag";
		        URL ="https://service.example/webservice/WebService_MMM.asmx";
		        //Setting soap request
		        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);		        
		        // memberid is null when nobody is logged in, and it is sent as it is.
		        request.addProperty("MemberId",memberid);
		        request.addProperty("SubjectId",subId);
		        // The button handler checks that cid and coid are non-null before starting this
		        // task, so these toString calls have values to read.
		        request.addProperty("Gs_ChapterId",cid.toString());
		        request.addProperty("Gs_KeyConceptId",coid.toString());
		        request.addProperty("Level",levelno);
		        
		        
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		        envelope.dotNet = true;
		       envelope.setOutputSoapObject(request);
		       System.out.println("\n memberid="+memberid+"\n subId ="+subId+"cid.toString()"+cid.toString()+"levelno"+levelno+"coid.toString()"+coid.toString());
		       System.out.println("Before try");
		      try {

		        	HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		        	System.out.println("After HttpTransportSE");
		        	androidHttpTransport.call(SOAP_ACTION, envelope);
		        	System.out.println("After HttpTransportSE");
		        	// bodyIn is the whole response body, and its first property is taken as the
		        	// flag, unlike the other tasks, which use getResponse.
		        	result = (SoapObject)envelope.bodyIn;
		        	System.out.println("After HttpTransportSE");
		        	
		        	// The flag string replaces "true" in authenticated, so onPostExecute compares
		        	// it with "exception" and "1".
		        	authenticated  = result.getProperty(0).toString(); 
		        	
		        		System.out.println("authenticated="+authenticated);
		     } 
		     catch ( Exception e ) {
		                     authenticated = "exception";
		                     exceptiontext="Exeption in getClass"+e.toString();
		     } 
		      return authenticated;
		    }
		    
		    
		     protected void onPostExecute(String result) {
		    	 pd.dismiss();
		    	 System.out.println("onPostExecute");  
		    	 
		    	 // After an exception only the error dialog is shown; the choices are not saved
		    	 // and the web view is not opened.
		    	 if(authenticated.equals("exception"))
		    	 {
		    		 System.out.println(exceptiontext);
		    		 AlertDialog.Builder builder = new AlertDialog.Builder(ShowAssisment.this);
		    		 builder.setIcon(R.drawable.errorred);
		    		 builder.setTitle("Network Error");
		    		 builder.setMessage("No Internet Connection Available.");
		                              builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {             
		                           public void onClick(DialogInterface dialog, int which) {
		                           }
		                       });
		                      builder.show();
		    	 }
		    	 
		    	 else if(authenticated.equals("1")){
		    		 
		    		 // Flag "1": no choices are saved here, and the report task opens
		    		 // ShowReportFinal instead of the web view.
		    		 ShowfinalReport = new WorkerTaskShowfinalReport();
		    		 ShowfinalReport.execute();
		    		
		    	 }else{
		    		 //Here store the data and the start the webview
				    	editor3=add.edit();
				    	
				    	// Saved before starting ShowWebview, so reopening this screen restores
				    	// this subject and preselects these names in the spinners.
				    	editor3.putString("_subId", subId);
				    	System.out.println("SubjectId"+subId);
				    	editor3.putString("_DomainName", DomainName);
				    	System.out.println("DomainName"+DomainName);
				    	editor3.putString("_ChapterName", ChapterName);
				    	System.out.println("ChapterName"+ChapterName);
				    	editor3.putString("_ConceptName", ConceptName);
				    	System.out.println("ConceptName"+ConceptName);
				    	editor3.putString("_levelno", levelno);
				    	System.out.println("SubjectId"+levelno);
		    		 	// commit writes synchronously, so the values are stored before the next
		    		 	// activity starts.
		    		 	editor3.commit();
		    		 
		    		 
		    		 // The web view receives ids, the concept name and the level as extras; the
		    		 // domain and chapter names are kept only in preferences.
		    		 Intent start = new Intent(ShowAssisment.this,ShowWebview.class);
		    		 start.putExtra("SubjectId", subId);
		    		 System.out.println("SubjectId"+subId);
		    		 start.putExtra("Gs_ChapterID", cid.toString());
		    		 System.out.println("Gs_ChapterID"+cid.toString());
		    		 start.putExtra("Gs_KeyConceptId", coid.toString());
		    		 System.out.println("Gs_KeyConceptId"+coid.toString());
		    		 start.putExtra("Gs_KeyConceptName", ConceptName);
		    		 System.out.println("Gs_KeyConceptName"+ConceptName);
		    		 start.putExtra("Level", levelno);
		    		 System.out.println("Level"+levelno);
		    		 
		    		 
		    		 // Request code 100; a result of 200 from ShowWebview closes this screen
		    		 // through onActivityResult.
		    		 startActivityForResult(start,100);
		    	 }
		     
		     }
	    }
	
	/**
	 * Fetches the per-question report for the same member, subject, chapter, concept and level,
	 * then passes the two result arrays to ShowReportFinal.
	 */
	private class WorkerTaskShowfinalReport extends AsyncTask<String, Void, String>{
		
		
		private String SOAP_ACTION;
		private String NAMESPACE;
		private String METHOD_NAME;
		private String URL;
		SoapObject  soapObject;
	 	String authenticated = "true";
	 	String exceptiontext;
	 	int optleng=0,count=0,i;
	 	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		
	 	protected void onPreExecute(){
	 		pd = ProgressDialog.show(ShowAssisment.this,"","Loading...", true, false);
	 		}
	 	
	 	
	    @Override
	    //This method performs the heavy-lifting of web calls. 
	    protected String doInBackground(String... params) {
	    	
	    	SOAP_ACTION = "http://tempuri.org/GetQuestionAnswerReport";
	        NAMESPACE = "http://tempuri.org/";
	        METHOD_NAME = "GetQuestionAnswerReport";
	        URL ="https://service.example/webservice/WebService_MMM.asmx";
	        //Setting soap request
	        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);		        
	        // Sends the same five properties as the flag request, so the report matches the
	        // selection that was checked.
	        request.addProperty("MemberId",memberid);
	        request.addProperty("SubjectId",subId);
	        request.addProperty("Gs_ChapterId",cid.toString());
	        request.addProperty("Gs_KeyConceptId",coid.toString());
	        request.addProperty("Level",levelno);
	        
	        
	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	        envelope.dotNet = true;
	       envelope.setOutputSoapObject(request);
	       System.out.println("\n memberid="+memberid+"\n subId ="+subId+"cid.toString()"+cid.toString()+"levelno"+levelno+"coid.toString()"+coid.toString());
	       System.out.println("Before try");
	      try {

	        	HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
	        	System.out.println("After HttpTransportSE");
	        	androidHttpTransport.call(SOAP_ACTION, envelope);
	        	System.out.println("After HttpTransportSE");
	        	result = (SoapObject)envelope.getResponse();
	        	System.out.println("After getResponse");
	        	count = result.getPropertyCount();
	    	    System.out.println("count ="+count);
	    	    if (!(result instanceof SoapObject)) {
	        		System.out.println("sahkajshk");
		        } else if ((result instanceof SoapObject)) {
		        	System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getSchoolName");
		        }
	        	System.out.println("Before if (result != null)");
	        	if (result != null) {
	        		System.out.println("Inside if");
	        		// The arrays are sized to the response count.
	        		QuestionSerialNo = new String[count];
	        		Right_Wrong = new String[count];
	        		
	        		for(i=0;i<count;i++){
	        			soapObject = (SoapObject) result.getProperty(i);		
	        			System.out.println("Inside soapObject");
	    	    		QuestionSerialNo[i] = soapObject.getProperty("QuestionSerialNo").toString();
	    	    		Right_Wrong[i] = soapObject.getProperty("Right_Wrong").toString();
	        		}
	    	    // With an empty response, reading index 0 of the zero-length arrays throws, which
	    	    // the catch turns into the error dialog.
	    	    System.out.println("QuestionSerialNo="+QuestionSerialNo[0]+"\nRight_Wrong="+Right_Wrong[0]);
	    	    if (count > 1) {
	    	    	System.out.println("QuestionSerialNo="+QuestionSerialNo[1]+"\nRight_Wrong="+Right_Wrong[1]);
	    	    }
	        }
	     } 
	     catch ( Exception e ) {
	                     authenticated = "exception";
	                     exceptiontext="Exeption in getClass"+e.toString();
	     } 
	      return authenticated;
	    }
	    
	    
	    protected void onPostExecute(String result) {
	    	 pd.dismiss();
	    	 System.out.println("onPostExecute");  
	    	 
	    	 if(authenticated.equals("exception"))
	    	 {
	    		 System.out.println(exceptiontext);
	    		 AlertDialog.Builder builder = new AlertDialog.Builder(ShowAssisment.this);
	    		 builder.setIcon(R.drawable.errorred);
	    		 builder.setTitle("Network Error");
	    		 builder.setMessage("No Internet Connection Available.");
	                             builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {             
	                          public void onClick(DialogInterface dialog, int which) {
	                          }
	                      });
	                     builder.show();
	    	 }
	    	 
	    	 else{
		    		System.out.println("inside else");
		    		 
		    		 // Both arrays go out as String[] extras; index i of each refers to the same
		    		 // question.
		    		 Intent start = new Intent(ShowAssisment.this,ShowReportFinal.class);
		    		 start.putExtra("Gs_QuestionSerialNo", QuestionSerialNo);
		             start.putExtra("Gs_Right_Wrong",Right_Wrong);
		    		 
		    		 startActivityForResult(start,100);
	    	 }
	    }
}

	 /**
	  * Downloads the question list for the current selection, saves every question file through
	  * bindpage, and replaces the stored download with one record describing it.
	  */
	 private class WorkerTaskGetData  extends AsyncTask<String, Void, String> 
		 {
		 private String SOAP_ACTION;
			private String NAMESPACE;
			private String METHOD_NAME;
			private String URL;
			SoapObject  soapObject;
		 	String authenticated = "true";
		 	String exceptiontext;
		 	int optleng=0,count=0,i;
		 	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
	    	
			protected void onPreExecute()
		 	{
		 		pd = ProgressDialog.show(ShowAssisment.this,"","Loading...", true, false);
		 	}
	    		 	
		    @Override
		    //This method performs the heavy-lifting of web calls. 
		    protected String doInBackground(String... params) {
		    	SOAP_ACTION = "http://tempuri.org/GetQuestionAnswer";
		        NAMESPACE = "http://tempuri.org/";
		        METHOD_NAME = "GetQuestionAnswer";
		        URL ="http://service.example/webservice/WebService_MMM.asmx";
		        //Setting soap request
		        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);		        
		        
		        // Unlike the assessment and report requests, this one sends no MemberId.
		        request.addProperty("SubjectId",subId);
		        request.addProperty("Gs_ChapterId",cid.toString());
		        request.addProperty("Gs_KeyConceptId",coid.toString());
		        request.addProperty("Level",levelno);
		        
		        
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		        envelope.dotNet = true;
		       envelope.setOutputSoapObject(request);
		       System.out.println("\n SubjectId="+subId+"\n Gs_ChapterId ="+cid.toString()+"Gs_KeyConceptId"+coid.toString()+"Level"+levelno);
		       System.out.println("Before try");
		      try {

		        	HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
		        	System.out.println("After HttpTransportSE");
		        	androidHttpTransport.call(SOAP_ACTION, envelope);
		        	System.out.println("After HttpTransportSE");
		        	result = (SoapObject)envelope.getResponse();
		        	System.out.println("After getResponse");
		        	count = result.getPropertyCount();
		    	    System.out.println("count ="+count);
		    	    
		    	    // Allocated here, but this task does not write into selectopt after sizing it.
		    	    selectopt = new String[count];
		    	    
		    	    if (!(result instanceof SoapObject)) {
		        		System.out.println("sahkajshk");
			        } else if ((result instanceof SoapObject)) {
			        	System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getSchoolName");
			        }
		        	System.out.println("Before if (result != null)");
		        	if (result != null) {
		        		System.out.println("Inside if");
		        		// The arrays are replaced on every run, so a later download never mixes
		        		// its questions with an earlier one's.
		        		QuestionNo = new String[count];
		        		FilePath = new String[count];
		        		TotalOption = new String[count];
		        		RightAnswer = new String[count];
		        		
		        		for(i=0;i<count;i++){
		        			
		        			soapObject = (SoapObject) result.getProperty(i);		
		        			System.out.println("Inside soapObject");
		    	    		QuestionNo[i] = soapObject.getProperty("QuestionNo").toString();
		    	    		FilePath[i] = soapObject.getProperty("FilePath").toString();
		    	    		TotalOption[i] = soapObject.getProperty("AnswerChoice").toString();	
		    	    		RightAnswer[i] = soapObject.getProperty("RightAnswer").toString();
		    	    		// These four fields are overwritten for every row, so after the loop
		    	    		// they hold the values from the last question.
		    	    		ChapterID=soapObject.getProperty("ChapterID").toString();
		    	    		KeyConceptId=soapObject.getProperty("KeyConceptId").toString();
		    	    		QuestionSet=soapObject.getProperty("QuestionSet").toString();
		    	    		TopicID=soapObject.getProperty("TopicID").toString();
		    		        
			        	 }

		        	// With zero questions, reading index 0 throws, the catch sets "exception", and
		        	// the user sees the error dialog instead of an empty download.
		        	System.out.println("QuestionNo="+QuestionNo[0]+"\nFilePath="+FilePath[0]+"\nTotalOption="+TotalOption[0]+"RightAnswer="+RightAnswer[0]);
		    	    if (count > 1) {
		    	    	System.out.println("QuestionNo="+QuestionNo[1]+"\nFilePath="+FilePath[1]+"\nTotalOption="+TotalOption[1]+"RightAnswer="+RightAnswer[1]);
		    	    }
		    	    System.out.println("RightAnswer aa="+RightAnswer[0]);
		        } 
		           
		        }
			        
		     catch ( Exception e ) {
		                     authenticated = "exception";
		                     exceptiontext="Exeption in getClass"+e.toString();
		     } 
		      return authenticated;
		    }
		    

		    protected void onPostExecute(String result) {
		    	pd.dismiss();
		    	System.out.println("onPostExecute");  
		    	if(!authenticated.equals("exception"))
		    	{
		    		// Reset so a second download starts from question 0 with empty lists.
		    		quest=0;
		    		TotalQuesName=null;
		    		TotalQuesOption=null;
		    		TotalQuesNUMBER=null;
		    	for(int i=0;i<count;i++)
		    	{
		    		// The check uses TotalQuesOption, which is filled a few lines later, so only
		    		// the first pass starts TotalQuesNUMBER fresh and later passes append to it.
		    		if(TotalQuesOption==null)
					{
						TotalQuesNUMBER=QuestionNo[quest];
						System.out.println("TotalQuesNUMBER="+TotalQuesNUMBER);
					}
					else{
						TotalQuesNUMBER=TotalQuesNUMBER+","+QuestionNo[quest];
						System.out.println("TotalQuesNUMBER="+TotalQuesNUMBER);
					}
		    		
		    		System.out.println("TotalQuesNUMBER"+TotalQuesNUMBER);
		    		
		    		// Example: TotalOption {"4","3"}, QuestionNo {"5","9"} and FilePath
		    		// {"a.png","b.png"} give TotalQuesOption "4,3", TotalQuesNUMBER "5,9" and
		    		// TotalQuesName "a.png,b.png".
		    		if(TotalQuesOption==null)
					{
						TotalQuesOption=TotalOption[quest];
						System.out.println("TotalQuesOption="+TotalQuesOption);
					}
					else{
						TotalQuesOption=TotalQuesOption+","+TotalOption[quest];
						System.out.println("TotalQuesNameeeeeeeeeeeeeeeeeeee="+TotalQuesOption);
					}
					
					if(TotalQuesName==null)
					{
						TotalQuesName=FilePath[quest];
						System.out.println("TotalQuesNammmm="+TotalQuesName);
					}
					else{
						TotalQuesName=TotalQuesName+","+FilePath[quest];
						System.out.println("TotalQuesNameeeeeeeeeeeeeeeeeeee="+TotalQuesName);
					}
					// Each question file is downloaded synchronously inside onPostExecute, which
					// runs on the main thread, so the screen blocks until every file has been
					// fetched one after another. A file that fails leaves the download unsaved.
					if(!bindpage(quest))
					{
						Toast.makeText(ShowAssisment.this, "Unable to connect to internet.", Toast.LENGTH_LONG).show();
						return;
					}
					// quest moves in step with i, so FilePath[quest] is the file for question i.
					quest++;
				}
				
					System.out.println("TotalQuesNameeeeeeeeeeeeeeeeeeee="+TotalQuesName);
		             
		             // Reached only after every file was saved; an earlier failure returns before
		             // the stored download is touched.
		             Downloadmanager = new DownloadDataBaseManager(getApplicationContext());
					    	
					    	// The previous download record is cleared first, so only this question
					    	// set is kept.
					    	Downloadmanager.deleteDownload();
					    	 
					    	System.out.println("internet is connected");
					    	  String subjectName;
					    	 //Storing into Database                  
					    	 System.out.println("------");
					    	 // Matches the subject ids set by the radio buttons: "sub0007" is
					    	 // stored as "Science", anything else as "Math".
					    	 if(subId.equals("sub0007"))
					    	 {
					    		 subjectName = "Science";
					    		 System.out.println("SMS="+subjectName); 
					    	 }
					    	 else{
					    		 subjectName = "Math";
					    		 System.out.println("SMS="+subjectName);
					    	 }
					    	 
					    	 String domainName = DomainName;
							 System.out.println("date="+domainName); 
							 String chapterName = ChapterName;
							 System.out.println("time="+chapterName);
							 String conceptName = ConceptName;
							 System.out.println("code="+conceptName);
							 String level = levelno;
							 System.out.println("domain="+level);
							 String cond = coid.toString();
							 System.out.println("cond="+cond);
							 String ques = TotalQuesName;
							 System.out.println("ques="+ques);
							 String option = TotalQuesOption;
							 System.out.println("option="+option);
							
							 String ChapterID_save = ChapterID;
							 System.out.println("ChapterID_save="+ChapterID_save);
							 String KeyConceptId_save = KeyConceptId;
							 System.out.println("KeyConceptId_save="+KeyConceptId_save);
							 
							 String QuestionSet_save = QuestionSet;
							 System.out.println("QuestionSet_save="+QuestionSet_save);
							 String TopicID_save = TopicID;
							 System.out.println("TopicID_save="+TopicID_save);
							 
							 System.out.println("TotalQuesNUMBER="+TotalQuesNUMBER);
							 String level_save = levelno;
							 System.out.println("level_save="+level_save);
							 String subid_save = subId;
							 System.out.println("subid_save="+subid_save);
							 String Chapter_save = cid.toString();
							 System.out.println("Chapter_save="+Chapter_save);
							 
							        	 // Builds the label for the stored entry. Example: subject
							        	 // "Science", domain "D", chapter "C", concept "K" and
							        	 // level "1" give "Science>>D >> C >> K >> 1", with no
							        	 // spaces around the first separator.
							        	 assesmentDetails = subjectName+">>"+domainName+" >> "+chapterName+" >> "+conceptName+" >> "+level;
								    	 
								    	 // One record holds the label, concept id, comma-joined
								    	 // file names and options, the last row's ids, the
								    	 // question numbers, level, subject and chapter id.
								    	 Downloadmanager.insertDownload(assesmentDetails, cond, ques, option, ChapterID_save, KeyConceptId_save, QuestionSet_save, TopicID_save, TotalQuesNUMBER, level_save, subid_save, Chapter_save);
								    	 System.out.println("data stored");
				
		    	}
		    	else
				{
					// Network failures and parsing failures, including an empty question list, all
					// end in this dialog, and the stored download is left as it was.
					System.out.println(exceptiontext);
					AlertDialog.Builder builder = new AlertDialog.Builder(ShowAssisment.this);
			        builder.setIcon(R.drawable.errorred);
			        builder.setTitle("Network Error");
			        builder.setMessage("No Internet Connection Available.");
			                      builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {             
			                   public void onClick(DialogInterface dialog, int which) {
			                   }
			               });
			              builder.show();
				}
		    }
	 }
		 
}
