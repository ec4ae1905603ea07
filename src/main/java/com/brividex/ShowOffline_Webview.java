/*
 * Runs an offline assessment. It splits the tapped row passed in the "Comp_list" extra into
 * subject, domain, chapter, concept and level. It then reads two comma-separated lists from the
 * download database: the question page paths and, in the same order, each question's option count.
 * It shows one page at a time from external storage in a WebView. bindpage draws question quest,
 * and each lettered radio button it creates records its label in selectopt and moves quest
 * forward, so questions are answered strictly in order. Submit joins the answers with their serial
 * numbers and stores them through AnswerDataBaseManager. Back, logout and a 200 result from a
 * started activity all close the screen; logout also clears two preference files and reports 200.
 */
package com.brividex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.ksoap2.serialization.SoapObject;

public class ShowOffline_Webview extends Activity 
{	
	ConnectionDetector cd;
	/**
	 * Static, so the last concept opened is shared across instances and readable from other
	 * classes; onCreate sets it from the fourth ">>" part.
	 */
	public static String ConceptName; 
	 AlertDialogManager alert = new AlertDialogManager();
	 
	 
	 String Subject;
	 String Domain;
	 String Chapter;
	 String Level;
	 String firstName;
	 String midName, lastName, className;
	 String memberid;
	 String classid,classname,boardid,schoolId;
	 String Schid="";
	 String subId;
	 String conpid="";
	 String levelno;
	 String subName,chapid="";
	 String level="";
	 String testMode;
	 /**
	  * Index of the question on screen. The radio buttons raise it by one per answer, so after the
	  * last answer it equals the number of questions and no further page is drawn.
	  */
	 int quest=0;
	 String CName="";
	 Boolean loginStatus;
	 String myans;
	 String QuesNo,ans;
	 String TopicID;
	 int Selectoption;
	 /**
	  * Label text of the chosen option for each question, sized to the question count in onCreate.
	  * Entries stay null until answered, and submit sets the ones not reached to "-".
	  */
	 String [] selectopt;
	 String [] FilePath;
	 String [] RightAnswer;
	 String QuestionSet,ChapterID,PaperSetID;
	 String option,val;
	 int counter=0;
	 ImageView back,logout;
	 
	 Button submit;
	 int count=0;
	 String [] TotalOption;
	 ProgressBar progressBar;
	 
	 private static String SOAP_ACTION; 
	 private static String METHOD_NAME ;
	 static String regId;
	 private static String NAMESPACE;
	 
	 private static String URL; 
	 WebView web;
	 RadioButton o1, o2, o3, o4, o5;
	 RadioGroup rgroup;
	 int i=0;
	  TextView tv1,tv2;
	 
	 SoapObject soapObject;
	 
	 SoapObject result;
	 
	 static ProgressDialog pd;
	 ArrayList<String> AssessmentDetails_list;
	 String KeyConceptId;
	 String optall;
	 String QuesSerialNo;
			
	 
	 /**
	  * Parallel lists: separatedQues holds each question's path under the storage root and
	  * separatedOption the matching option count, both split from comma-separated strings read
	  * from the download database.
	  */
	 ArrayList<String> separatedOption,separatedQues;
	 String mylist1,mylist2;
	 
	
	AnswerDataBaseManager AnswerManager;
	
	 DownloadDataBaseManager Downloadmanager;

	 @Override
	 public void onCreate(Bundle savedInstanceState) 
	 {
		 super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					  WindowManager.LayoutParams.FLAG_FULLSCREEN);			
	
		 setContentView(R.layout.activity_main);
		 
		 //------------------- code for prevent rotation ----------------------------
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 //--------------------------------------------------------------------------
		 
		 System.out.println("inside webview");
		 
		 tv1=(TextView)findViewById(R.id.tx_ques);
		 tv2=(TextView)findViewById(R.id.tx_dis);
			
		 web=(WebView)findViewById(R.id.webview01);
		 progressBar=(ProgressBar)findViewById(R.id.progressBar1);
			
	
		 System.out.println("close button added");
	 System.out.println("Internet Connected"); 
	 
	 System.out.println("loginStatus = "+loginStatus);
	 //To check before login
     loginStatus = LoginActivity.sp.getBoolean("login", false);
     System.out.println("loginStatusIndexPage = "+loginStatus);
     // The profile fields are filled only when the stored login flag is true; otherwise they stay
     // null.
     if (loginStatus) {
			 firstName = LoginActivity.sp.getString("fName", null);
				System.out.println("firstName"+firstName);
				midName = LoginActivity.sp.getString("mName", null);
				System.out.println("midName"+midName);
				lastName = LoginActivity.sp.getString("lName", null);
				System.out.println("lastName"+lastName);
				memberid= LoginActivity.sp.getString("memberid", null);
				System.out.println("memberid"+memberid);
				classid= LoginActivity.sp.getString("classid", null);
				boardid= LoginActivity.sp.getString("boardid", null);
				classname= LoginActivity.sp.getString("classname", null);
				
				schoolId=LoginActivity.sp.getString("schoolid", null);
				System.out.println("Inside IF");
							
		}
     System.out.println("memberid = "+memberid);
     System.out.println("loginStatus Index"+loginStatus);
     System.out.println("classid"+classid);
     System.out.println("After classid");
     
	
			
//Getting Intent	      
		 Intent intent = getIntent();
		 Bundle extras = intent.getExtras();
		 if (extras != null) {
			   AssessmentDetails_list= extras.getStringArrayList("Comp_list");
		}	    
		 
		 // The list holds the tapped row, whose text is split. At least five ">>" parts are
		 // required or this throws, and a missing "Comp_list" extra leaves the list null.
		 String[] separated = AssessmentDetails_list.get(0).split(">>");
			// For a row "Maths>>Algebra>>Ch1>>Fractions>>2" this gives Subject Maths, Domain
			// Algebra, Chapter Ch1, ConceptName Fractions and Level 2; any parts after the fifth
			// are ignored.
			this.Subject = separated[0];
			System.out.println("Subject="+Subject);
			
			this.Domain = separated[1];
			System.out.println("Domain="+Domain);
			
			this.Chapter = separated[2];
			System.out.println("Chapter="+Chapter);
			
			this.ConceptName = separated[3];
			System.out.println("ConceptName="+ConceptName);
			
			this.Level = separated[4];
			System.out.println("Level="+Level);
			
			
			System.out.println("AssessmentDetails_list="+AssessmentDetails_list);
			
			
			// With Level " 2" and concept Fractions the heading reads "L2 Assesment for the
			// concept - Fractions"; only Level is trimmed.
			String Q="L"+Level.trim()+" Assesment for the concept - "+ConceptName;
			tv2.setText(Q);
			
	
			 Downloadmanager=new DownloadDataBaseManager(getApplicationContext());
			 mylist1=Downloadmanager.selectQuesDownload();
			 System.out.println("mylist111111="+mylist1);
			 
			 // Splitting an empty string still yields one empty entry, so the list is never empty.
			 // Each entry's position is its question number minus one, and selectopt gets the same
			 // length.
			 separatedQues=new ArrayList<String>(Arrays.asList(mylist1.split(",")));
			 selectopt=new String [separatedQues.size()];
			
			 System.out.println("separatedQuesssssss="+separatedQues.size());
			 System.out.println("savewwww="+separatedQues.get(quest));
			 
			
			 // Starts at question 0; later pages are drawn from the radio button handlers, not
			 // from here.
			 bindpage(quest);
	      
			 
		      // code for back button to stop this activity //
			back=(ImageView)findViewById(R.id.button3);
			back.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{
					
					// Result 100 tells a back tap apart from the 200 sent on logout.
					setResult(100);
					finish();
					
				}
			});
				
			logout=(ImageView)findViewById(R.id.button4);
			logout.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v)
				{
					
					
					System.out.println("Inside logOut"+loginStatus);
							
							
								// Clears the profile keys and sets the login flag to false in
								// "Login1"; commit writes synchronously before the screen closes.
								SharedPreferences sp = getSharedPreferences("Login1", MODE_PRIVATE);
								SharedPreferences.Editor Ed = sp.edit();
								Ed.putString("pwd", null);
								Ed.putBoolean("login", false);	
								Ed.putString("fName", null);
								Ed.putString("mName", null);
								Ed.putString("lName",null); 
								Ed.putString("memberid", null);
								
								Ed.putString("classid", null); 
								Ed.putString("classname", null);
								Ed.putString("schoolid", null);
								Ed.putString("boardid", null);
								
								
								
								Ed.commit();
								
								LoginActivity.usr1 = null;
								LoginActivity.pass1 = null;
								
								
								System.out.println("before finish"+LoginActivity.usr1);
								// clear sharedPreference for 2
								
								SharedPreferences sp2 = getSharedPreferences("Login2", MODE_PRIVATE);
								// The second preference file holds the chosen subject, mode, level
								// and paper set, and these keys are reset as well.
								SharedPreferences.Editor Ed2 = sp2.edit();
								Ed2.putString("subName", null);
								Ed2.putString("testMode", null);  
								Ed2.putString("levelno", null);
								Ed2.putString("subId", null);
								Ed2.putString("PaperSetID", null);
								
								
								Ed2.commit();
								
								// The caller receives 200 for a logout, and this screen's own
								// onActivityResult forwards the same code when it gets it.
								setResult(200);
								finish();
					
							
							
				}
				
					
			});
			
			// submit button//
			
			
			submit=(Button)findViewById(R.id.btnSUB);
			submit.setOnClickListener(new OnClickListener() 
			{
				public void onClick (View v)
				{
					
					
						
						// Each question's own option number, 0 for one left unanswered; with 3
						// questions answered b, a and c, myans is "2,1,3" and QuesSerialNo "1,2,3".
						myans=String.valueOf(ShowWebview.choice(selectopt, 0));
						QuesSerialNo="1";
						
						System.out.println("myans="+myans);
						
						// Starts at 1 because index 0 seeded both strings above, which keeps a
						// comma from leading either list.
						for(int i=1;i<separatedQues.size();i++)
						{
							
							myans=myans+","+String.valueOf(ShowWebview.choice(selectopt, i));
							QuesSerialNo=QuesSerialNo+","+(i+1);
							
						}
					
					
						System.out.println("QuesSerialNo="+QuesSerialNo);
						System.out.println("myans="+myans);
						

						
						// quest below the question count means submit was pressed early; with 5
						// questions and quest 2, indexes 2 to 4 of selectopt are set to "-".
						if(quest!=separatedQues.size())
						{
							
							System.out.println("quest inside ifff="+quest);
							System.out.println("count inside ifff="+separatedQues.size());
							
							int notattempted=separatedQues.size()-quest;
							System.out.println("notattempted inside ifff="+notattempted);
							
							for(int i=quest;i<separatedQues.size();i++)
							{
								System.out.println("for inside ifff="+i);
								
								 selectopt[i]="-";
								
							}
						
					}
						
					
					
					AnswerManager=new AnswerDataBaseManager(getApplicationContext());
					
					System.out.println("internet is connected");
						    
						    		    String QuestionNo=QuesSerialNo;
						    		    System.out.println("QuestionNo="+QuestionNo);
					    		    
							    		String QuestionAns= myans;
							    		System.out.println("QuestionAns="+QuestionAns);
									    		
								    		String Concept= ConceptName;
								    		System.out.println("Concept="+Concept);
								    		
								    		String Status="Done";
						    		    	System.out.println("Status="+Status);
						    		    
						    		  
						    		    	
						    		    	// Saves one row for the whole assessment: the serial
						    		    	// list, the answer list and the concept name, marked
						    		    	// Done.
						    		    	AnswerManager.insertAnswer(QuestionNo, QuestionAns, Concept, Status);
						    		    
						    		    	System.out.println("data stored");
						    		  	
					
					
					 // The screen closes only when Ok is tapped, and no result is set on that
					 // path.
					 AlertDialog.Builder builder = new AlertDialog.Builder(ShowOffline_Webview.this);
					    builder.setMessage("Assessment is saved sucessfully !!");
					    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					        	finish();
					        }
					    });
					    builder.show();
			

					
				}
				
				});
			

	 }
	 	 

	 
	 private void bindpage(final int quest)
		{

		 	
		 	System.out.println("inside bindpage");
			// Installing the client here keeps link taps inside this WebView and lets a finished
			// page hide the progress bar.
			web.setWebViewClient(new myWebClient());
			System.out.println("inside bindpage");
			web.getSettings().setLoadWithOverviewMode(true);
			System.out.println("inside bindpage");
			System.out.println("web page call");
			
			System.out.println("inside bindpage");
			
			System.out.println("inside bindpage");
			
			System.out.println("separatedQues.get(quest)"+separatedQues.get(quest));
			System.out.println("inside bindpage");
			String urladd="file:///mnt/sdcard/"+separatedQues.get(quest);
			
			System.out.println("inside bindpage");
			web.loadUrl(urladd);
			
			System.out.println("inside bindpage");
			
			Downloadmanager=new DownloadDataBaseManager(getApplicationContext());
			mylist2=Downloadmanager.selecttOTALoPTIONDownload();
			System.out.println("mylist22222="+mylist2);
			
			separatedOption=new ArrayList<String>(Arrays.asList(mylist2.split(",")));
			
			System.out.println("separatedOptionnnnnnnnn="+separatedOption.size());
			System.out.println("savewwww="+separatedOption.get(quest));
			
			rgroup = (RadioGroup) findViewById(R.id.optionRadioGroup);
			rgroup.setOrientation(RadioGroup.HORIZONTAL);
			
			option=separatedOption.get(quest);
			val="Question "+(quest+1);
			tv1.setText(val);
			System.out.println("option="+option);
			// The previous question's buttons are removed first, so the new set, with ids from 0
			// upward, does not mix with the old ones in the group.
			rgroup.removeAllViews();
			addRadioButtons(Integer.parseInt(option));
		     
		     
		}
	 


	 
	 /**
	  * Labels come from indname, so option must not exceed its 14 entries or the loop throws. Each
	  * button's id is its zero-based index.
	  */
	 private void addRadioButtons(int option) 
	 {
		 
		 	
		 	String [] indname={"a  ", "b  ", "c  ", "d  ", "e  ", "f  ", "g  ", "h  ", "i  ", "j  ", "k  ", "l  ", "m  ", "n"};
	        for (int i=0;  i<option; i++)
	        {
	        	System.out.println("for="+i);
	            RadioButton radioButton = new RadioButton(this);
	            
	            radioButton.setChecked(false);
	            
	            radioButton.setText(indname[i]);
	            
	            radioButton.setId(i); //id will be helpful in for identifying the particular radioButton in the RadioGroup
	            
	            rgroup.addView(radioButton);
	            
	            
	            
	            radioButton.setOnClickListener(new OnClickListener() 
	            {
					public void onClick(View v)
	                {
						
							Selectoption=radioButton.getId();
							System.out.println("RadioButton clicked"+Selectoption);
							
							// This reads the quest field, not bindpage's parameter. The stored
							// answer is the label with its trailing spaces, such as "b  ".
							if(quest<separatedQues.size())
							{
								
								System.out.println("quest inside if="+quest);
								System.out.println("count inside if="+separatedQues.size());
								selectopt[quest]=radioButton.getText().toString();
								System.out.println("selectopt"+selectopt[quest]);
							
								
								quest=quest+1;
							}
							
							// After the last question quest equals the count, so the page stays as
							// it is and later taps store nothing.
							if(quest<separatedQues.size())
							{
								bindpage(quest);
							}
							
							
	                  }
		        });
	        	
	        }
	    }
	 
	 
	 


	 /**
	  * Keeps navigation inside the WebView and hides the progress bar once a page finishes;
	  * nothing here makes the bar visible again, so it shows only during the first load.
	  */
	 public class myWebClient extends WebViewClient
		{
			public void onPageStarted(WebView view, String  url, Bitmap favicon) 
			{
			 
		      super.onPageStarted(view, url, favicon);
			  
		    }
					
		 public boolean shouldOverrideUrlLoading(WebView view, String url) 
		 {
							
			 // Returning true after loading the URL here keeps links in a question page from being
			 // handed to another app.
			 view.loadUrl(url);
		     return true;
			}
						
		 public void onPageFinished(WebView view, String url) 
		 {
		      super.onPageFinished(view, url);
		     
		      progressBar.setVisibility(View.GONE);
		      
		      }
	 }
	 
	
	
	@Override
	public void onBackPressed() 
    {	 
			// Closes without setting a result, so the caller gets the default canceled code rather
			// than 100.
			finish();		
		}


	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// A 200 (logout) from an activity started for a result is passed on and this screen closes
		// as well; other codes are ignored.
		if(resultCode==200)
			{	
				setResult(200);	
				finish();
			}
		
	}

}
