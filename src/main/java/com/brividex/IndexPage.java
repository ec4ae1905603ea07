/*
 * Shows the signed-in member's name and class, lets the user pick a subject, a level and a domain,
 * and opens one of three result screens (ShowGPR, ShowMPR, ShowGraph) with those choices as intent
 * extras. Whether the device is online is checked once in onCreate. Online, each subject click
 * calls getDomainName, which fetches the domain list over SOAP, fills the spinner and caches the
 * list in one of four preference files; offline, the same click rebuilds the spinner from that
 * cache. The spinner's selection listener keeps did and domname in step with the list on screen,
 * and the three launch buttons refuse to start until a subject, a level and a domain are set.
 * Result codes 100 and 200 from the child screens, and 100 from logout, are handed back to the
 * caller as this screen closes.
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
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class IndexPage extends Activity {
	
	TextView tv1, tv2, tv6;
	ImageView close, logout;
	/**
	 * domname is the display name of the domain picked in the spinner; the selection listener sets
	 * it together with did, and it is sent as the Domain_Name extra.
	 */
	String className,testMode, cid, phoneno,mobileNum, coid,subName,PaperSetID,domname;
	 
	/**
	 * levelno and subId start empty and are filled by the radio handlers: levelno becomes "0", "1"
	 * or "2"; subId becomes "sub0007" for sub_phy, sub_chem and sub_bio, and "sub0002" for
	 * sub_math.
	 */
	String schoolId,levelno="",subId="";
	/**
	 * prefs and prefs1 are static, so every instance shares them; prefs1 is reassigned to
	 * whichever of preference1, preference2 or preference3 was opened last, so it does not name
	 * one fixed file.
	 */
	public static SharedPreferences prefs,prefs1,sp2;
	Boolean loginStatus;
	String firstName, midName, lastName,memberid,boardid, fName, lName;
	/**
	 * Static and overwritten at the start of every getDomainName call, so their values only matter
	 * during that call.
	 */
	private static String METHOD_NAME, NAMESPACE, URL, SOAP_ACTION;
	 static ProgressDialog pd;
	SoapObject result,soapObject;
	ImageView GPR,MPR,GRAPH;
	public static String mobilenum,name,email;
	ConnectionDetector cd;
	Spinner DomainSpinner ;
	AlertDialogManager alert = new AlertDialogManager();
	String FlagBtn;
	static String regId;
	/**
	 * did is the DomainId string of the current spinner selection; while it is null, the three
	 * launch buttons show the invalid-input alert instead of starting a screen.
	 */
	String classid,membertype, classname, mobileno, did;
	int DomainId,ConceptId,ChapterId;
    String DomainName,ConceptName,ChapterName,Subj_subId;
    String[] subject = new String[] {};
	RadioButton sub_phy,sub_chem,sub_bio,sub_math;
	RadioButton L0,L1,L2;
	 boolean active2=false;
	
	 int counterforspinner1=0;
	 int counterforspinner2=0;
	 int counterforspinner3=0;

	/**
	 * Builds the screen and wires every listener; no domain list is loaded here, only when a
	 * subject is clicked.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView attaches the layout, which is
		// why these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.indexlayout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		System.out.println("Inside IndexPage");
		
		close = (ImageView) findViewById(R.id.button3);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		System.out.println("close button added");
		
		System.out.println("Internet Connected");

		System.out.println("loginStatus = " + loginStatus);
		
		// Login details are read through LoginActivity's static preferences handle, so
		// LoginActivity must have set sp before this screen starts.
		loginStatus = LoginActivity.sp.getBoolean("login", false);
		System.out.println("loginStatusIndexPage = " + loginStatus);
		// When the stored flag is false, every field read below keeps its initial null.
		if (loginStatus == true) {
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

		}
		System.out.println("memberid = " + memberid);
		System.out.println("loginStatus Index" + loginStatus);

		// Show the member's name and class
		
		String value = firstName + " " + midName + " " + lastName;
		System.out.println("loginStatus =Welcome " + firstName + " " + midName
				+ " " + lastName);
		System.out.println("value" + value);
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv1.setText(value);
		System.out.println("classid" + classid);
		// The class line is built from classid, not classname.
		tv2.setText("Class " + classid);
		System.out.println("After classid");
		
		
		
		DomainSpinner=(Spinner)findViewById(R.id.spinner1);
		sub_phy=(RadioButton)findViewById(R.id.rad_phy);
		sub_chem=(RadioButton)findViewById(R.id.rad_chem);
		sub_bio=(RadioButton)findViewById(R.id.rad_bio);
		sub_math=(RadioButton)findViewById(R.id.rad_math);
		
		L0=(RadioButton)findViewById(R.id.rb1);
		L1=(RadioButton)findViewById(R.id.rb2);
		L2=(RadioButton)findViewById(R.id.rb3);
		
		GPR=(ImageView)findViewById(R.id.br_gpr);
		MPR=(ImageView)findViewById(R.id.br_mpr);
		GRAPH=(ImageView)findViewById(R.id.br_graph);
		logout = (ImageView) findViewById(R.id.button4);
		cd=new ConnectionDetector(getApplicationContext());
		// Connectivity is tested once, here; the branch taken fixes which subject handlers are
		// installed for the life of this screen, so a later change in connectivity does not switch
		// between cached and fetched lists.
		if (!cd.isConnectingToInternet()) {
			
			// Offline: fill the domain spinner from the lists cached by getDomainName
			System.out.println("internet is not connected");
			// Offline sub_phy reads the list cached in the file named preference, which
			// getDomainName writes for sub-subject SUB0003, the id the online sub_phy handler
			// sends.
			sub_phy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sub_phy.setChecked(true);
						sub_chem.setChecked(false);
						sub_bio.setChecked(false);
						sub_math.setChecked(false);
					 subId="sub0007";
					 // No domain until the spinner's selection sets one from the cached list.
					 did=null;
					 
					 prefs = getSharedPreferences("preference",
								Context.MODE_PRIVATE); 
			 // _size defaults to 0 when nothing was cached, giving an empty spinner; no selection
			 // then arrives, did stays null, and the launch buttons show the alert.
			 int ssize=prefs.getInt("_size", 0);
			
				String[] array = new String[ssize];
				String[] arrayid = new String[ssize];
				
				
				// Rebuilds the parallel arrays index by index: with _size 3 it reads _array0 to
				// _array2 and _arrayid0 to _arrayid2, so spinner position p maps to arrayid[p].
				for (int i = 0; i < ssize; i++)
				{	
				array[i] = prefs.getString("_array" + i, null);
				arrayid[i] = prefs.getString("_arrayid" + i, null);
				}
				
					
					// The adapter holds only the names; ids stay in arrayid and are matched to
					// rows by position.
					ArrayAdapter adapter = new ArrayAdapter(IndexPage.this, android.R.layout.simple_spinner_item,array );
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					
					// Each subject click installs a new adapter and a new listener, so the
					// listener below always indexes the same arrays the spinner is showing.
					DomainSpinner.setAdapter(adapter);
			
					
					 // Item selection event 

					DomainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				       {
				    	   @Override
						public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,long ID1) {
				    		   
				    		   did=arrayid[pos];
				    		   domname=array[pos];
				    	   }

				    	@Override
						public void onNothingSelected(AdapterView<?> arg0) {
				    		Toast.makeText(IndexPage.this, "Nothing Selected", Toast.LENGTH_LONG).show();
				    		
				    	}
				       });
				
					}
				});

			// Offline sub_chem works like sub_phy but reads preference1, the file getDomainName
			// fills for SUB0004; subId stays sub0007.
			sub_chem.setOnClickListener(new View.OnClickListener() {
				    @Override
					public void onClick(View v) {
						sub_phy.setChecked(false);
						sub_chem.setChecked(true);
						sub_bio.setChecked(false);
						sub_math.setChecked(false);
						
						
					 subId="sub0007";
					 did=null;
					 
					 prefs1= getSharedPreferences("preference1",
								Context.MODE_PRIVATE); 
			 int ssize=prefs1.getInt("_size", 0);
			 
				String[] array = new String[ssize];
				String[] arrayid = new String[ssize];
				
				for (int i = 0; i < ssize; i++)
				{	
				array[i] = prefs1.getString("_array" + i, null);
				arrayid[i] = prefs1.getString("_arrayid" + i, null);
				}
				
					
					ArrayAdapter adapter = new ArrayAdapter(IndexPage.this, android.R.layout.simple_spinner_item,array );
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					
					DomainSpinner.setAdapter(adapter);
			
					 // Item selection event 

					DomainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				       {
				    	   @Override
						public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,long ID1) {
				    		   
				    		   did=arrayid[pos];
				    		    
				    		   domname=array[pos];
				    	   }

				    	@Override
						public void onNothingSelected(AdapterView<?> arg0) {
				    		Toast.makeText(IndexPage.this, "Nothing Selected", Toast.LENGTH_LONG).show();
				    		
				    	}
				       });
				}
			});

			// Offline sub_bio reads preference2, the file filled for SUB0005, through the shared
			// prefs1 field.
			sub_bio.setOnClickListener(new View.OnClickListener() {
				    @Override
					public void onClick(View v) {
						sub_phy.setChecked(false);
						sub_chem.setChecked(false);
						sub_bio.setChecked(true);
						sub_math.setChecked(false);
					     subId="sub0007";
					     did=null;
					     
					     prefs1= getSharedPreferences("preference2",
									Context.MODE_PRIVATE); 
				 int ssize=prefs1.getInt("_size", 0);
				
					String[] array = new String[ssize];
					String[] arrayid = new String[ssize];
					
					for (int i = 0; i < ssize; i++)
					{	
					
					array[i] = prefs1.getString("_array" + i, null);
					arrayid[i] = prefs1.getString("_arrayid" + i, null);
					
					}
					
						
						ArrayAdapter adapter = new ArrayAdapter(IndexPage.this, android.R.layout.simple_spinner_item,array );
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						DomainSpinner.setAdapter(adapter);
				
						
						 // Item selection event 

						DomainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
					       {
					    	   @Override
							public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,long ID1) {
					    		   did=arrayid[pos];
					    		   
					    		   domname=array[pos];
					    	   }

					    	@Override
							public void onNothingSelected(AdapterView<?> arg0) {
					    		Toast.makeText(IndexPage.this, "Nothing Selected", Toast.LENGTH_LONG).show();
					    		
					    	}
					       });
					
					
					}
				
			});

			// Offline sub_math sets subId to sub0002 and reads preference3, the file getDomainName
			// uses for any sub-subject other than SUB0003, SUB0004 and SUB0005, which is where the
			// online handler's SUB0002 list lands.
			sub_math.setOnClickListener(new View.OnClickListener() {
				    @Override
					public void onClick(View v) {
						sub_phy.setChecked(false);
						sub_chem.setChecked(false);
						sub_bio.setChecked(false);
						sub_math.setChecked(true);
					subId="sub0002";
					did=null;
					 
					 prefs1= getSharedPreferences("preference3",
								Context.MODE_PRIVATE); 
				 int ssize=prefs1.getInt("_size", 0);
				 
					String[] array = new String[ssize];
					String[] arrayid = new String[ssize];
					
					for (int i = 0; i < ssize; i++)
					{	
					array[i] = prefs1.getString("_array" + i, null);
					arrayid[i] = prefs1.getString("_arrayid" + i, null);
					}
					
						
						ArrayAdapter adapter = new ArrayAdapter(IndexPage.this, android.R.layout.simple_spinner_item,array );
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						
						DomainSpinner.setAdapter(adapter);
				
						 // Item selection event 

						DomainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
					       {
					    	   @Override
							public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,long ID1) {
					    		   did=arrayid[pos];
					    		   domname=array[pos];
					    	   }

					    	@Override
							public void onNothingSelected(AdapterView<?> arg0) {
					    		Toast.makeText(IndexPage.this, "Nothing Selected", Toast.LENGTH_LONG).show();
					    		
					    	}
					       });
					}
				});
			
			
		}
		else{
		
		// Online handlers pair a subject id with a sub-subject id; the three non-math subjects
		// share subId sub0007 and differ only in Subj_subId, which picks both the request and the
		// cache file. Unlike the offline branch, did is not reset here and keeps its old value
		// until the new list reports a selection.
		sub_phy.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View v) {
					sub_phy.setChecked(true);
					sub_chem.setChecked(false);
					sub_bio.setChecked(false);
					sub_math.setChecked(false);

					subId="sub0007";
		    
		     Subj_subId="SUB0003";
		     
			// getDomainName runs on the thread handling the click and returns only after the
			// spinner is refilled or the error dialog is shown.
			getDomainName(subId,Subj_subId);
		    
				}
			});
		
		
		sub_chem.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View v) {
					sub_phy.setChecked(false);
					sub_chem.setChecked(true);
					sub_bio.setChecked(false);
					sub_math.setChecked(false);

					subId="sub0007";
		   
		     Subj_subId="SUB0004";
		   
 
			getDomainName(subId,Subj_subId);
		    
				}
			});
		
		
		sub_bio.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View v) {
					sub_phy.setChecked(false);
					sub_chem.setChecked(false);
					sub_bio.setChecked(true);
					sub_math.setChecked(false);

					subId="sub0007";
		
		     Subj_subId="SUB0005";
		    
 
			getDomainName(subId,Subj_subId);
		    
				}
			});
		
		sub_math.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View v) {
					sub_phy.setChecked(false);
					sub_chem.setChecked(false);
					sub_bio.setChecked(false);
					sub_math.setChecked(true);

				subId="sub0002";
		
		     Subj_subId="SUB0002";
		     
 
			getDomainName(subId,Subj_subId);
		    
				}
			});
		
		}
		
     
		
		
		// Each level handler checks its own button and unchecks the other two, so one level shows
		// as chosen, and sets levelno to the matching digit string.
		L0.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View v) {
					L0.setChecked(true);
					L1.setChecked(false);
				    L2.setChecked(false);
				  levelno="0";
				  System.out.println("level="+levelno);

				  
				}
			});
		
		L1.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View v) {
					L0.setChecked(false);
					L1.setChecked(true);
				    L2.setChecked(false); 
				   levelno="1";
				   System.out.println("level="+levelno);
				   
				}
			});
		
		L2.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View v) {
					L0.setChecked(false);
					L1.setChecked(false);
				    L2.setChecked(true);
				    levelno="2";
				    System.out.println("level="+levelno);
				}
			});
		
		
		// GPR validates the three choices, then opens ShowGPR.
		GPR.setOnClickListener(new View.OnClickListener() {
		    @Override
			public void onClick(View v) {
		    	
		    	// Because && binds tighter than ||, the test below reads as: no subject checked,
		    	// or no level checked, or no domain id; any one of the three shows the alert.
		    	System.out.println("inside GPR on click");
		    	// The subject and level radio buttons and a chosen domain are checked here. did and
		    	// domname come from the spinner's selection listener.
		    	if(sub_phy.isChecked() ==false && sub_chem.isChecked() ==false && sub_bio.isChecked() ==false && sub_math.isChecked() ==false
		    	         || (L0.isChecked() ==false && L1.isChecked() ==false && L2.isChecked() ==false ) || did == null) {
		    		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IndexPage.this);
		    		 alertDialogBuilder.setMessage("Please provide the valid input.");
		    		  alertDialogBuilder.setPositiveButton("Ok",
		    				  new DialogInterface.OnClickListener() {
		    					public void onClick(DialogInterface arg0, int arg1) {
		    					}
		    				  });
		    		    // show alert
		    		    alertDialogBuilder.show();
		    	}
		    	else{
		    	
		    	System.out.println("inside GPR on click");
		    	 // The child receives four extras: Domain_id, level, Domain_Name and Subject_id;
		    	 // the MPR and GRAPH handlers send the same keys.
		    	 Intent i=new Intent(IndexPage.this,ShowGPR.class);
		    	 i.putExtra("Domain_id", did.toString());
		    	 System.out.println(" did.toString()="+did.toString());
		    	 
				 i.putExtra("level", levelno); 
				 System.out.println("levelno="+levelno);
				 i.putExtra("Domain_Name",domname);
				 System.out.println("domname="+domname);
				 
				 i.putExtra("Subject_id",subId); 
				 System.out.println("Subject_id="+subId); 
				 
				 // Request code 100 is not checked on return; onActivityResult looks only at the
				 // result code.
				 startActivityForResult(i,100);
		    	
		    }
		    }
		});
		
		
		
		
		// MPR uses the same validation and extras as GPR, launching ShowMPR.
		MPR.setOnClickListener(new View.OnClickListener() {
		    @Override
			public void onClick(View v) {
		    	System.out.println("inside MPR on click");
		    	if(sub_phy.isChecked() ==false && sub_chem.isChecked() ==false && sub_bio.isChecked() ==false && sub_math.isChecked() ==false
		    	         || (L0.isChecked() ==false && L1.isChecked() ==false && L2.isChecked() ==false ) || did == null) {
		    		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IndexPage.this);
		    		 alertDialogBuilder.setMessage("Please provide the valid input.");
		    		  alertDialogBuilder.setPositiveButton("Ok",
		    				  new DialogInterface.OnClickListener() {
		    					public void onClick(DialogInterface arg0, int arg1) {
		    					}
		    				  });
		    		    // show alert
		    		    alertDialogBuilder.show();
		    	}
		    	
		    	else{
		    	System.out.println("inside MPR on click");
				Intent i=new Intent(IndexPage.this,ShowMPR.class);
			    i.putExtra("Domain_Name",domname);
			    System.out.println("domname="+domname);
			    i.putExtra("Domain_id", did.toString());
			    System.out.println(" did.toString()="+did.toString());
			    i.putExtra("level", levelno);
				System.out.println("levelno="+levelno);
				i.putExtra("Subject_id",subId); 
				System.out.println("Subject_id="+subId);
				startActivityForResult(i,100);
		    	
		    }
		    }
		});
		
		
		// GRAPH uses the same validation and extras, launching ShowGraph; its log line reuses the
		// MPR text.
		GRAPH.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View v) {
					if(sub_phy.isChecked() ==false && sub_chem.isChecked() ==false && sub_bio.isChecked() ==false && sub_math.isChecked() ==false
			    	         || (L0.isChecked() ==false && L1.isChecked() ==false && L2.isChecked() ==false ) || did == null) {
			    		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IndexPage.this);
			    		 alertDialogBuilder.setMessage("Please provide the valid input.");
			    		  alertDialogBuilder.setPositiveButton("Ok",
			    				  new DialogInterface.OnClickListener() {
			    					public void onClick(DialogInterface arg0, int arg1) {
			    					}
			    				  });
			    		    // show alert
			    		    alertDialogBuilder.show();
			    	}
					
			    	else{
			    	System.out.println("inside MPR on click");
					Intent i=new Intent(IndexPage.this,ShowGraph.class);
				    i.putExtra("Domain_Name",domname);
				    System.out.println("domname="+domname);
				    i.putExtra("Domain_id", did.toString());
				    System.out.println(" did.toString()="+did.toString());
				    i.putExtra("level", levelno);
					System.out.println("levelno="+levelno);
					i.putExtra("Subject_id",subId); 
					System.out.println("Subject_id="+subId);
					startActivityForResult(i,100);
					
					
			    	}
				
				}
			});

		
		// Logout clears the stored login and test selections, then closes with result 100.
		logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Result 100 is set before finish runs, so the caller receives it; it is the same
				// code onActivityResult forwards from a child.
				setResult(100);
				System.out.println("Inside logOut" + loginStatus);
				// Writes null or false into the Login1 file for the password, login flag, names
				// and ids; putString with a null value removes the key.
				SharedPreferences sp = getSharedPreferences("Login1", Context.MODE_PRIVATE);
				SharedPreferences.Editor Ed = sp.edit();
				Ed.putString("pwd", null);
				Ed.putBoolean("login", false);
				Ed.putString("fName",null);
				Ed.putString("mName", null);
				Ed.putString("lName", null);
				Ed.putString("memberid", null);
				Ed.putString("classid", null);
				Ed.putString("classname", null);
				Ed.putString("schoolid", null);
				Ed.putString("boardid", null);
				Ed.commit();

				// The static credentials held by LoginActivity are cleared as well, not only the
				// stored ones.
				LoginActivity.usr1 = null;
				LoginActivity.pass1 = null;
				
				System.out.println("before finish" + LoginActivity.usr1);
				
				// Clears the five test-selection keys kept in the Login2 file.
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
	 * Fetches the domains for a subject and sub-subject, shows them in DomainSpinner, caches them
	 * for offline use and installs the selection listener; the call blocks until the server
	 * replies or fails.
	 */
	public void getDomainName(String subId,String Subj_subId ) {
		

		// The endpoint settings are written into the static fields on every call, before the
		// request is built.
		SOAP_ACTION = "http://tempuri.org/GetDomainNameNew";
		NAMESPACE = "http://tempuri.org/";
		METHOD_NAME = "GetDomainNameNew";
		URL = "http://m.learning-service.example/webservice/WebService_MMM.asmx";
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		// The property names subjectid and SubSubjectId are sent as the request's parameter names.
		request.addProperty("subjectid", subId);
		request.addProperty("SubSubjectId", Subj_subId);
		System.out.println("SchId" + subId);
		System.out.println("Subj_subId" + Subj_subId);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.setOutputSoapObject(request);
		// Turns on ksoap2's .NET compatibility mode for the .asmx endpoint.
		envelope.dotNet = true;
		System.out.println("Before try inside Authentication");
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

			System.out.println("Before SOAP_ACTION");
			androidHttpTransport.call(SOAP_ACTION, envelope);
			System.out.println("Before envelope.getResponse");
			// The response is cast to SoapObject; each of its count child properties is one
			// domain.
			result = (SoapObject) envelope.getResponse();
			int count = result.getPropertyCount();
			System.out.println("count" + count);
			if (result instanceof SoapObject) {
				System.out.println("xxxxxxxxxxxxxxxxxxxxx inside getTestName");

			} else {
				System.out.println("sahkajshk");
			}
			if (result != null) {

				System.out.println("xxxxxxxxxxxxxxxxxxxxx result != null");

				// Two parallel arrays of the same length: for a reply with 3 domains, items[i] and
				// itemsid[i] hold the DomainName and DomainId of child i for i = 0 to 2.
				String[] items = new String[count];
				String[] itemsid = new String[count];
				
				System.out.println("xxxxxxxxxxxxxxxxxxxxx before for");
				for (int i = 0; i < count; i++) {
					
					
					System.out.println("xxxxxxxxxxxxxxxxxxxxx Inside for");
					// A child that is not a SoapObject or lacks either field throws, which jumps
					// to the catch below before the spinner or the cache is touched.
					soapObject = (SoapObject) result.getProperty(i);
					items[i] = soapObject.getProperty("DomainName").toString();
					itemsid[i] = soapObject.getProperty("DomainId").toString();
					
					
				}
				// The adapter holds only the names; ids stay in itemsid and are matched to rows by
				// position.
				ArrayAdapter adapter = new ArrayAdapter(this,
						android.R.layout.simple_spinner_item, items);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
				// The spinner is refilled first; the same arrays are then cached and the listener
				// is replaced below.
				DomainSpinner.setAdapter(adapter);
				
				// Cache the domain list per sub-subject for offline use
				if(Subj_subId.equals("SUB0003")){
				
				// Cache files follow the sub-subject: SUB0003 goes to preference, SUB0004 to
				// preference1, SUB0005 to preference2, and anything else to preference3; the
				// offline handlers read the same files.
				prefs = getSharedPreferences("preference",
						Context.MODE_PRIVATE); 
					SharedPreferences.Editor editor = prefs.edit();
					// _size is stored with the entries, and commit writes them in one batch. If a
					// 5-entry list is replaced by a 3-entry one, _array3 and _array4 stay in the
					// file, but the offline reader stops at _size 3.
					editor.putInt("_size", items.length);
					for (int i = 0; i < items.length; i++)
					{
							editor.putString("_array" + i, items[i]);
							editor.putString("_arrayid" +i, itemsid[i]);
							System.out.println("itemssssssssssssssssssssssssssss" +items[i]);
							System.out.println("itemssssssssssidddd" +itemsid[i]);
							
					}
						editor.commit();
				}
				else if(Subj_subId.equals("SUB0004")){
					
					prefs1= getSharedPreferences("preference1",
							Context.MODE_PRIVATE); 
						SharedPreferences.Editor editor1 = prefs1.edit();
						editor1.putInt("_size", items.length);
						for (int i = 0; i < items.length; i++)
						{
								editor1.putString("_array" + i, items[i]);
								editor1.putString("_arrayid" +i, itemsid[i]);
								System.out.println("itemssssssssssssssssssssssssssss" +items[i]);
								System.out.println("itemssssssssssidddd" +itemsid[i]);
								
						}
							editor1.commit();
					}
				else if(Subj_subId.equals("SUB0005")){
					prefs1= getSharedPreferences("preference2",
							Context.MODE_PRIVATE); 
						SharedPreferences.Editor editor1 = prefs1.edit();
						editor1.putInt("_size", items.length);
						for (int i = 0; i < items.length; i++)
						{
								editor1.putString("_array" + i, items[i]);
								editor1.putString("_arrayid" +i, itemsid[i]);
								System.out.println("itemssssssssssssssssssssssssssss" +items[i]);
								System.out.println("itemssssssssssidddd" +itemsid[i]);
								
						}
							editor1.commit();
					}
				
				else{
					
					// Every other sub-subject, including the sub_math handler's SUB0002, lands in
					// preference3.
					prefs1= getSharedPreferences("preference3",
							Context.MODE_PRIVATE); 
						SharedPreferences.Editor editor1 = prefs1.edit();
						editor1.putInt("_size", items.length);
						for (int i = 0; i < items.length; i++)
						{
								editor1.putString("_array" + i, items[i]);
								editor1.putString("_arrayid" +i, itemsid[i]);
								System.out.println("itemssssssssssssssssssssssssssss" +items[i]);
								System.out.println("itemssssssssssidddd" +itemsid[i]);
								
						}
							editor1.commit();
					}
				
				 // Item selection event 

				DomainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			       {
			    	@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
						// arg2 is the spinner position; it indexes the arrays from this call, so
						// did and domname match the row shown.
						did=itemsid[arg2];
			    	      domname=items[arg2];
			    	   }
			    	   
			    	   
			    	@Override
					public void onNothingSelected(AdapterView<?> arg0) {
			    		Toast.makeText(IndexPage.this, "Nothing Selected", Toast.LENGTH_LONG).show();
			    		
			    	}
			       });
				
			}
		} catch (Exception e) {

			// A failure in the call or the parsing loop ends here; the spinner, the cache and did
			// keep their previous values, and a Network Error dialog is shown.
			System.out.println("inside getTestName" + e.toString());
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					IndexPage.this);
			// set dialog icon
			alertDialogBuilder.setIcon(R.drawable.errorred);
			alertDialogBuilder.setTitle("Network Error");
			alertDialogBuilder.setMessage("No Internet Connection Available.");
			alertDialogBuilder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			// show alert
			alertDialogBuilder.show();
		}
		

	}
	
	/**
	 * Back closes without setting a result, so the caller gets RESULT_CANCELED rather than 100 or
	 * 200.
	 */
	@Override
	public void onBackPressed() {
	finish();
	}

	/**
	 * Returning 200 or 100 from a child closes this screen as well, and the same code is passed up
	 * first, so the caller sees it as if it came from here; any other result leaves this screen
	 * open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	if(resultCode == 200){
	setResult(200);
	finish();
	}
	else if(resultCode == 100){
		setResult(100);
		finish();
		}
	}	   
	
}
