/*
 * Shows a member's daily opinion poll question fetched from a SOAP web service, lets the member
 * pick one of up to four options, and draws the result as horizontal percentage bars. onCreate
 * reads the member's saved login values and, when a connection is available, starts WorkerTask,
 * which fills the question arrays and newArray from the response. Its onPostExecute then either
 * lists the options and calls createpoll, when the response says the member already answered, or
 * adds radio buttons whose clicks start WorkerSaveOpinion. WorkerSaveOpinion sends the chosen
 * letter and calls createpoll when the service replies True. Both tasks share the pd progress
 * dialog field and the static SOAP endpoint fields, and counter4graph blocks a second vote once
 * bars are drawn.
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
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Keeps the member's login values and the fetched poll in activity fields so both background tasks
 * and createpoll can read them.
 */
@SuppressLint("NewApi")
public class ShowOpinuionPoll extends Activity {
	static String regId;
	/**
	 * Option labels indexed by option position; only indexes below optionCount() are read, and
	 * that is at most 4.
	 */
	String[] totheading = { "a)", "b)", "c)", "d)", "e)", "f)", "g)", "h)","i)" };
	public static String mobilenum;
	public static String Domain_ID;
	public static String LEVEL;
	public static String name;
	TextView tv1, tv2;
	public static String email;
	public static Object cid;
	LinearLayout mylayout_total;
	String Domain_NAME;
	ChapterNameManagerforReport chaptermanager;
	public static SharedPreferences prefs;
	public static SharedPreferences sp2;
	String ConceptName;
	String Total;
	TextView question;
	int ConceptId, ChapterId, DomainId;
	String DomainName, ChapterName;
	String subName;
	String testMode;
	/**
	 * Set only when onCreate finds a connection.
	 */
	String subId;WorkerTask worker;
	String fName, lName;
	String chapterName;
	String chapterId;
	SoapObject result, soapObject;
	ConnectionDetector cd;
	String strtext;
	String printtext;
	ImageView reply;

	AlertDialogManager alert = new AlertDialogManager();
	LinearLayout myLayout,myLayout2;
	final Context context = this;
	/**
	 * One progress dialog field shared by both tasks; each onPreExecute replaces it and the
	 * matching onPostExecute dismisses it.
	 */
	ProgressDialog pd;	
	MrpDataBaseManager dataBaseManager;
	String PaperSetID;
	RadioGroup Rpoll;
	/**
	 * poll holds the letter A to D sent as UserAnswer, and Selectoption holds the clicked radio
	 * button id it was derived from.
	 */
	String poll;int Selectoption;
	/**
	 * Each array is sized to the number of items in the poll response and indexed by item
	 * position.
	 */
	String[] QuestionId,Question,Answer,Options,Option_A,Option_B, Option_C,Option_D,Answer_A, Answer_B,Answer_C,Answer_D,Date;
	WorkerSaveOpinion saveopinoion;
	
	/**
	 * counter4graph goes up each time createpoll draws bars, and a radio click refuses a new vote
	 * while it is above zero. exitspoll holds the Exists value of the last response item.
	 */
	int counter4graph=0;String exitspoll;
	/**
	 * These endpoint fields are static and are overwritten by each task's doInBackground just
	 * before it builds its request.
	 */
	private static String NAMESPACE;
	private static String URL;
	private static String METHOD_NAME;
	private static String SOAP_ACTION;
	String text = "";
	boolean flagForOnload = true;
	boolean activeMPR = false;
	 
	   String firstName ;	   
	   String midName ;
	   String lastName ;
	   
    	String memberid;
    	String classid;
    	String className ;
    	String schoolid ;
    	String boardid;
    	String levelno;
    	/**
    	 * Holds the fields of the last response item in a fixed order: 0 question id, 1 question,
    	 * 2 answer, 3 option count, 4 to 7 option texts A to D, 8 to 11 answer percentages A to D,
    	 * 12 date.
    	 */
    	String[] newArray = new String[15];
    	int ind =0;
		/**
		 * totoption and totANSWER get optionCount() entries in WorkerTask.onPostExecute; the _sp
		 * arrays hold four values read back from preferences.
		 */
		String[] totoption,totANSWER,totoption_sp,totANSWER_sp;
		Boolean loginStatus;
	ImageView close,logout;
	
	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, otherwise Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.opinionpolllatouy);		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
		System.out.println("View Created");
		System.out.println("Inside Opinion");
		
		  
		close = (ImageView) findViewById(R.id.button3);
		 close.setOnClickListener(new OnClickListener() {
		 
		    @Override
		    public void onClick(View v) {
		    	 finish();
		 
		    }
		});
		 System.out.println("After Close Button");
	tv1 = (TextView) findViewById(R.id.textView1);
	tv2 =(TextView)findViewById(R.id.textView2);
	question=(TextView)findViewById(R.id.te_pollouest);
	reply=(ImageView)findViewById(R.id.bu_rpl);
	Rpoll= (RadioGroup)findViewById(R.id.optionRadioGroup) ;
	
	sp2 = getSharedPreferences("Loginpoll",	Context.MODE_PRIVATE);

	// LoginActivity.sp must already be set by LoginActivity before this screen opens; any absent
	// key comes back as null, and string concatenation then shows it as "null" in the name line.
	loginStatus = LoginActivity.sp.getBoolean("login", false);
       firstName = LoginActivity.sp.getString("fName", null);	   
       midName = LoginActivity.sp.getString("mName", null);
      lastName = LoginActivity.sp.getString("lName", null);
    	memberid=LoginActivity.sp.getString("memberid", null);
	classid=LoginActivity.sp.getString("classid", null);
    	className=LoginActivity.sp.getString("classname", null);
    	schoolid=LoginActivity.sp.getString("schoolid", null);
	boardid=LoginActivity.sp.getString("boardid", null);
	
	totoption_sp=new String[4];	
	totANSWER_sp=new String[4];
	
	// Reads the keys totoption0 to totoption3 and totANSWER0 to totANSWER3; a key that was never
	// stored gives null.
	for(int i =0;i<4;i++)	
	{
		System.out.println("inside for loop ");
		totoption_sp[i]=sp2.getString("totoption"+i, null);
		totANSWER_sp[i]=sp2.getString("totANSWER"+i, null);
	}
	
	String value=firstName + " "+midName + " "+lastName;
	
	System.out.println("value="+value);
	tv1.setText(value);
	// The class line is filled only when the stored class id is not a single space.
	if(!(classid.equals(" ")))
	 {
		tv2.setText("Class "+classid);
	} 
	
	
	logout=(ImageView)findViewById(R.id.button4);
	// Logging out returns result code 100 to the caller, clears the password, login flag and
	// member details in Login1 and the subject, mode, level and paper values in Login2, and nulls
	// LoginActivity's static user and password before closing.
	logout.setOnClickListener(new OnClickListener() {
		 
	    @Override
	    public void onClick(View v) {
	    	setResult(100);
	    	System.out.println("Inside logOut"+loginStatus);
	    	SharedPreferences sp = getSharedPreferences("Login1",Context.MODE_PRIVATE);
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
			
				// commit writes synchronously, so the cleared values are stored before finish
				// runs.
				Ed.commit();
						
				
				LoginActivity.usr1 = null;
				LoginActivity.pass1 = null;		
				System.out.println("before finish"+LoginActivity.usr1);
				
				 SharedPreferences sp2 = getSharedPreferences("Login2",
							Context.MODE_PRIVATE);

					SharedPreferences.Editor Ed1 = sp2.edit();
					
					 Ed1.putString("subName", null);
					 Ed1.putString("testMode", null);
					 Ed1.putString("levelno", null);
					 Ed1.putString("subId", null);
				     Ed1.putString("PaperSetID", null);
				
				    
						Ed1.commit();
						
						
					
				 finish();
			
	    }
	});
	
		cd = new ConnectionDetector(getApplicationContext());
		// Without a connection no task starts, so the question area stays empty and no message is
		// shown.
		if (cd.isConnectingToInternet()) {System.out.println("inside else of savepoll");
			
			
		
			worker = new WorkerTask();
			worker.execute();
		}
		
		
	
}



/**
 * Draws the poll result below the question: a message line, then three vertical columns side by
 * side for the labels, the bars and the percentages, then the total number of opinions. It reads
 * Options, totANSWER and Total, so it must run only after WorkerTask has filled them, which both
 * callers ensure.
 */
public void createpoll()
{
	int height;
	int width;
	 String text1 ="";
	
	// Only the screen width is used below, as the full-length reference for a 100 percent bar.
	DisplayMetrics displaymetrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	height = displaymetrics.heightPixels;
	width =displaymetrics.widthPixels;
    
	myLayout2 = (LinearLayout)findViewById(R.id.laynew_heading);
	myLayout = (LinearLayout)findViewById(R.id.laynew_text);
	mylayout_total = (LinearLayout)findViewById(R.id.total_text);
	
	TextView tv1 = new TextView(this);
	
 //built the html code for the message
 text = text + "<html><body>"
			+"<p>"
			+"<br> <i> "
			+"<font color =#405582>"
			+"You have already polled your opinion."
			+"</font>"
			+" </i> <br> <br> The status of the opinion poll till now:"
			+"</p> "
			+ "</body></html>";
 
//displays html decoded text in the activity
 tv1.setText(Html.fromHtml(text));
//set this text to be displayed above the bars
myLayout2.addView(tv1);
	  
   //lay out the label, bar and percentage columns side by side
    myLayout.setOrientation(LinearLayout.HORIZONTAL);
  

    // One params instance with weight 1 and small side margins is shared by every label, bar and
    // percentage view.
    LinearLayout.LayoutParams lp;
    lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    lp.setMargins(10,1,10,1);
	    	 
    // Sized 4 because optionCount() never returns more than four.
    TextView[] bars = new TextView[4];
    TextView prev[] = new TextView[4];
    TextView nxt[] = new TextView[4];
    
    
    
    
    // l1 holds the labels, l2 the bars and l3 the percentages; each gets one view per option so
    // the rows line up.
    LinearLayout l1= new LinearLayout(this);
    l1.setOrientation(LinearLayout.VERTICAL);
    LinearLayout l2= new LinearLayout(this);
    l2.setOrientation(LinearLayout.VERTICAL);
    LinearLayout l3= new LinearLayout(this);
    l3.setOrientation(LinearLayout.VERTICAL);
    System.out.println("Integer.parseInt(Options[0])----"+Integer.parseInt(Options[0]));
      
       for (int i = 0; i <optionCount() ; i++) {
    	   System.out.println("inside for");
    	   
           // setting the option label
    	   prev[i] = new TextView(this);
    	   prev[i].setTextSize(15);
    	   
    	   prev[i].setLayoutParams(lp);
    	   
    	   
    	   prev[i].setText(totheading[i]);
    	   System.out.println("inside for");
    	 // create the bars
           bars[i] = new TextView(this);
           bars[i].setTextSize(15);
           bars[i].setLayoutParams(lp);
           bars[i]
                   .setBackgroundColor(Color.parseColor("#6599FF"));
           // Bar ids match the option index, 0 for a) through 3 for d).
           bars[i].setId(i);

           System.out.println("inside for");
           
           System.out.println("inside for totANSWER[i]---" + totANSWER[i]);
           Double graph;
           // totANSWER holds whole-number percentages as text; for "25" graph is 0.25, and on a
           // screen 720 pixels wide the bar becomes 180 pixels. Text that is not a whole number
           // makes parseInt throw NumberFormatException.
           graph = ((Integer.parseInt(totANSWER[i]))/100.0);
           System.out.println("Double=" + graph);
          
           System.out.println("graph width" + width);
          
           System.out.println("graph width" + width);
           
           System.out.println("graph width"
                   + (width * graph));

           System.out.println("graph width"
                   + (int) (width * graph));
         
           //bar width is the screen width scaled by the percentage
           bars[i].setWidth((int) (width
                   * graph));
           
           System.out.println("@@@@@@@@@");
           
           //this for adding the text post-ending bar
           nxt[i] = new TextView(this);
           System.out.println("@@@@@@@@@");
           nxt[i].setTextSize(15);
           System.out.println("@@@@@@@@@");
     	   nxt[i].setLayoutParams(lp);
     	  System.out.println("@@@@@@@@@");
           // Shows the same percentage value that sized the bar.
           nxt[i].setText(totANSWER[i] +"%");
           
           System.out.println("@@@@@@@@@");
            
           l1.addView(prev[i]); 
           System.out.println("############");
           l2.addView(bars[i]);	
           System.out.println("############");
           l3.addView(nxt[i]);	
           System.out.println("############");
           }
       System.out.println("**********");
      //addings the views to the layout
    
	  //this adds the label, bar and percentage columns to the linear layout
	myLayout.addView(l1);
	myLayout.addView(l2);
	myLayout.addView(l3);
	
	System.out.println("@@@@@@@@@");
	
		// Marks that results are on screen, which makes any later radio click show the once-only
		// message.
		counter4graph++;
	
	TextView tot = new TextView(this);
	
	
	 // Total is the value from the last response item read by WorkerTask.
	 text1 = "<html><body>"
				+"<p>"
				+"<br> <i> <B>"
				+"<font color =#405582>"
				+"Result on the basis of "+Total +" opinions."
				+"</font>"
				+" </B> </i>"
				+"</p> "
				+ "</body></html>";
	 
	//displays html decoded text in the activity

	 tot.setText(Html.fromHtml(text1));
 //show the total number of opinions
  mylayout_total.addView(tot);
	
	
}
/**
 * Back closes this screen without setting a result code.
 */
@Override
public void onBackPressed() 
{
	finish();
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// A child activity returning result code 200 also closes this screen.
	if (resultCode == 200) {
		finish();		
	}

}

// number of poll options, limited to the four options A to D
private int optionCount() {
	// Options[0] is the option count sent with the first response item; "6" gives 4, "-2" gives 0
	// and "3" stays 3. Text that is not a whole number makes parseInt throw NumberFormatException.
	int n = Integer.parseInt(Options[0]);
	return Math.max(0, Math.min(n, 4));
}
   

/**
 * Fetches the member's poll question in the background, then builds either the result view or the
 * answer buttons on the UI thread.
 */
private class WorkerTask extends AsyncTask<String, Void, String> {
		int count = 0;
		String name,authenticated,exceptiontext;
		/**
		 * Blank[0] receives the Answer value of each response item in turn, so it ends up with the
		 * last one, or stays null when the response has no items.
		 */
		String text = " ";String[] Blank = new String[10];
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();
		
		@Override
		protected void onPreExecute() {
			// Indeterminate and not cancelable, so the screen stays blocked until onPostExecute
			// dismisses it.
			pd = ProgressDialog.show(ShowOpinuionPoll.this, "", "Loading...",
					true, false);

		}

		@Override
		protected String doInBackground(String... params) {
			SOAP_ACTION = "http://tempuri.org/DailyBasisQuestionOpinionPoll";
			NAMESPACE=  "http://tempuri.org/";
			METHOD_NAME ="DailyBasisQuestionOpinionPoll";
			URL = "https://m.pollservice.example/webservice/webservice_mmmsecond.asmx"; 
					
			
			
			// The service receives only the member id and decides which question to return.
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("MemberId", memberid);
			System.out.println("memberid="+memberid);
			
			
			
		
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// dotNet makes ksoap2 encode the request in the form an ASP.NET web service expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);System.out.println("Before try");
			
			try {


				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				System.out.println("After HttpTransportSE");

				androidHttpTransport.call(SOAP_ACTION, envelope);
				System.out.println("After HttpTransportSE");
				
				 // The response holds one child object per poll item, and count sizes every array
				 // below.
				 SoapObject response = (SoapObject) envelope.getResponse();
				 count = response.getPropertyCount();
				 System.out.println("count"+count);
	             if(!(response instanceof SoapObject))
					{
	            	 System.out.println("sahkajshk");
					}
					     	else
					     	{
					
	            	System.out.println("xxxxxxxxxxxxSHOW BUS DETAILS");
					     	}
		          
	             System.out.println("Before For");
	              QuestionId = new String[count];
	              Question = new String[count];
	              Answer = new String[count];
	              Options = new String[count];
	              Option_A = new String[count];
	              Option_B = new String[count];
	              Option_C = new String[count];
	              Option_D = new String[count];
	              Answer_A = new String[count];
	              Answer_B = new String[count];
	              Answer_C = new String[count];
	              Answer_D = new String[count];
	              Date = new String[count];
	             
				for (int i = 0; i < count; i++) {					
					
				    // Every pass overwrites newArray, Blank[0], exitspoll and Total, so after the
				    // loop they describe the last item, while the arrays keep every item by index.
				    soapObject = (SoapObject) response.getProperty(i);
					System.out.println("After soapObject");	
					Blank[0] = soapObject.getProperty("Answer").toString();
					exitspoll = soapObject.getProperty("Exists").toString();
					
					newArray[0]=QuestionId[i] = soapObject.getProperty("QuestionId").toString();
					newArray[1]=Question[i] = soapObject.getProperty("Question").toString();
					newArray[2]=Answer[i] = soapObject.getProperty("Answer").toString();
					newArray[3]=Options[i] = soapObject.getProperty("Options").toString();
					newArray[4]=Option_A[i] = soapObject.getProperty("Option_A").toString();
					newArray[5]=Option_B[i] = soapObject.getProperty("Option_B").toString();
					newArray[6]=Option_C[i] = soapObject.getProperty("Option_C").toString();
					newArray[7] =Option_D[i] = soapObject.getProperty("Option_D").toString();
					newArray[8]=Answer_A[i] = soapObject.getProperty("Answer_A").toString();
					newArray[9]=Answer_B[i] = soapObject.getProperty("Answer_B").toString();
					newArray[10]=Answer_C[i] = soapObject.getProperty("Answer_C").toString();
					newArray[11]=Answer_D[i] = soapObject.getProperty("Answer_D").toString();					
					newArray[12]=Date[i] = soapObject.getProperty("Date").toString();	
					Total = soapObject
							.getProperty("Total").toString();
				
				
				System.out.println("newArray[0]="+newArray[0]);	
				System.out.println("QuestionId[0]="+QuestionId[0]);						
				
		}
			
	

			} catch (Exception e) {
				// Any failure, including a missing property or a network error, is reported to
				// onPostExecute through the authenticated field.
				authenticated = "exception";
				exceptiontext = "Exeption in bus Detail  " + e.toString();
				
			}
			// On success authenticated is never assigned, so null is returned; onPostExecute reads
			// the field instead of its parameter.
			return authenticated;
			

		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed first so every branch below leaves the screen usable.
			pd.dismiss();
			// This compares references, which matches here because doInBackground assigns this
			// same string literal.
			if (authenticated=="exception")
			{
				System.out.println(exceptiontext);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        ShowOpinuionPoll.this);  
                builder.setIcon(R.drawable.errorred);
                builder .setTitle("Server Error"); 
                builder .setMessage("Unable to connect to server, please contact the school.");      
                
                builder .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	             public void onClick(DialogInterface dialog, int id) {
	                    		}
		            }); //End of alert.setPositiveButton

       builder.show();
					}
			
					else if (Blank[0] != null && !"BLANK".equals(Blank[0]))	
					{
						
					// Reached only when the last item's Answer is present and not BLANK; an empty
					// response leaves Blank[0] null and ends in the no-data dialog below.
					question.setText(Question[0]);
				  
					totoption = new String[optionCount()];
					totANSWER = new String[optionCount()];
				
					// option texts start at index 4 and answer percentages at index 8 of newArray
					int abcOPT =4;
					int abcANS =8;
					
					// With three options, totoption gets newArray[4] to newArray[6] and totANSWER
					// gets newArray[8] to newArray[10].
					for (int i = 0; i < optionCount(); i++) {
					   totoption[i]=newArray[abcOPT+i];
						System.out.println("totoption[]="+totoption[i]);
						totANSWER[i]=newArray[abcANS+i];
						System.out.println("totANSWER[]="+totANSWER[i]);
					}
					
					
					// Yes means the member already answered, so options are listed as plain text
					// and the results are drawn at once.
					if(exitspoll.equals ("Yes"))
					{
					System.out.println("savepollsavepollsavepollsavepollsavepollsavepollsavepoll=**********"+exitspoll);
						for (int i = 0; i < optionCount(); i++)
					{
						// Plain labels instead of radio buttons, so no new answer can be chosen.
						TextView txtlabel =  new TextView(ShowOpinuionPoll.this);
						txtlabel.setLineSpacing(1, 1);
						txtlabel.setText(totheading[i] +" "+totoption[i]);
						
						Rpoll.addView(txtlabel);
						
						
					}
						
						createpoll();
					}
					
				
					
					else 
					{
						// Otherwise one radio button is added per option, and a click on any of
						// them submits that option.
						for (int i = 0; i < optionCount(); i++)
						{
						 final RadioButton radioButton;
				             				    
						 radioButton=new RadioButton(ShowOpinuionPoll.this);
			            radioButton.setChecked(false);            
			            radioButton.setText(totheading[i] +" "+totoption[i]);
			            // The id is the option index, which the click handler turns back into a
			            // letter.
			            radioButton.setId(i);	
			             radioButton.setTextSize(13);
			           
			            Rpoll.addView(radioButton);
			         
			            radioButton.setOnClickListener(new View.OnClickListener() 
						{
							@Override
							public void onClick(View v) 
							{									
								
								// Once results have been drawn, any further click only shows the
								// once-only message, and OK closes the screen.
								if(counter4graph>0)
								{
									AlertDialog.Builder builder = new AlertDialog.Builder(ShowOpinuionPoll.this);
									builder.setMessage("You can't share your opinion more than once.");
									builder.setPositiveButton("Ok",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {													
													finish();
													}
											});
									builder.show();
									}//counting end
								
								 else
								 {
								
									
								// Ids stay within 0 to 3 because optionCount() is capped at four,
								// so one of the four branches always sets poll; 0 gives A and 3
								// gives D.
								Selectoption=radioButton.getId();
								System.out.println("RadioButton clicked"+Selectoption );
								
								if(Selectoption==0){
							poll="A";
							System.out.println("poll1=" + poll);
									
								}
								else if(Selectoption==1){
							poll="B";
							System.out.println("poll1=" + poll);
								}
								else if(Selectoption==2){
							poll="C";
							System.out.println("poll1=" + poll);
								}
								else if(Selectoption==3){
							poll="D";
							System.out.println("poll1=" + poll);
								}
								
								
								// A new task object is created per click, since an AsyncTask
								// instance can be executed only once.
								saveopinoion=new WorkerSaveOpinion();
								saveopinoion.execute();
								
								 }
								 
								
							}
						});
			            			
			        
					}
				
				
						
					}
					}
				
			
			
			else 
			{ 	 AlertDialog.Builder builder = new AlertDialog.Builder(ShowOpinuionPoll.this);
                // Covers an empty response and a last item whose Answer is BLANK; OK closes the
                // screen.
                builder.setMessage("No data found.");                       
                builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                           finish();
                        }
                    });
                builder.show();
				
			}
		}
	}


	/**
	 * Sends the member's chosen letter for the question and draws the results when the service
	 * accepts it.
	 */
	@SuppressLint("UseValueOf")
	private class WorkerSaveOpinion extends AsyncTask<String, Void, String> {
		String mobileNum;
		String[] Msg;
		String authenticated, exceptiontext;
		int count = 0;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();
		@Override
		protected void onPreExecute() {

			// Replaces the shared dialog field with a new non-cancelable dialog while the answer
			// is sent.
			pd = ProgressDialog.show(ShowOpinuionPoll.this, "", "Loading...",
					true, false);

		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("inside in background");
			// Same service address as WorkerTask but a different method, set again here because
			// the endpoint fields are shared.
			SOAP_ACTION = "http://tempuri.org/MemberAnswerDailyBasisQuestionOpinionPoll";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "MemberAnswerDailyBasisQuestionOpinionPoll";
			URL = "https://m.pollservice.example/webservice/webservice_mmmsecond.asmx";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("MemberId", memberid);
			// The answer always goes to the first question id from the fetch.
			request.addProperty("QId", QuestionId[0]);
			request.addProperty("UserAnswer", poll);
			System.out.println("\n"+" memberid="+memberid+"\n"+" QuestionId ="+QuestionId);
			System.out.println("UserAnswer="+poll);
			
			
			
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
				// bodyIn is the whole response body; its first property carries the service's
				// reply text.
				result = (SoapObject) envelope.bodyIn;
				System.out.println("After HttpTransportSE");
				authenticated = result.getProperty(0).toString();
				System.out.println("authenticated=" + authenticated);

			} catch (Exception e) {
				// Any failure is turned into the text exception, which onPostExecute checks for.
				authenticated = "exception";
				exceptiontext = "Exeption in Show SMS " + e.toString();
			}

			return authenticated;

		}

		@Override
		protected void onPostExecute(String result) {

			pd.dismiss();
			System.out.println("inside on post");
			// The error dialog's OK only closes the dialog, so the member stays on the poll
			// screen.
			if (authenticated.equals("exception")) {
				System.out.println(exceptiontext);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowOpinuionPoll.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
				builder.setMessage("Unable to connect to server, please contact the school.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						}); // End of alert.setPositiveButton

				builder.show();

			}

			System.out.println("After exception");
			// Only the reply True draws the results; an error or any other reply leaves the screen
			// as it is.
			if (authenticated.equals("True")) 
			{		System.out.println("inside Record Inserted Successfully");
					
					createpoll();
				

			}

			
		}
	}
	
	
	
}
