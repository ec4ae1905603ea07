/*
 * Fetches a per-class report for one domain and level from a SOAP service and draws it as columns
 * of three bars. onCreate reads login values from LoginActivity.sp and the domain, level, domain
 * name and subject from the intent extras, fills the header, and starts WorkerTask only when a
 * connection is present. WorkerTask fills the parallel arrays Class, Qualified, Weak and
 * UnAttempted off the main thread and then sets highest from the largest Total. updateSizeInfo
 * runs on every window focus change, scales each count against highest into bar heights, and hands
 * bsAdapter to the horizontal list. Drawing therefore depends on a focus change arriving after
 * onPostExecute has set highest.
 */
package com.brividex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ShowGraph  extends Activity{
	

	 String PaperSetID,levelno,mobileNum, fName, lName,memberid,classid,className,subId,subName,membertype,testMode,firstName,midName,lastName;
	 public static String email,mobilenum,name;
	 TextView tv1,tv2,tv3;
	 
	 static String regId;
	 
	boolean flagForOnload = true;
	boolean activeMPR = false;
	
	public static Object cid;
	AlertDialogManager alert = new AlertDialogManager();

	WorkerTask worker;
	
	
	public static SharedPreferences prefs;
	ProgressDialog pd;
	
	
	MrpDataBaseManager dataBaseManager;
	
	SoapObject result,soapObject;
	ConnectionDetector cd;
	Boolean loginStatus;
	String Sub_ID,Sub_name,chapterName,chapterId,schoolid,boardid;
	
	 ImageView close;
	 ImageView logout;
	 int DomainId,ConceptId,ChapterId;
	 /**
	  * Static, so these keep the last opened graph's values across instances.
	  */
	 public static String Domain_ID,LEVEL;
	 String Domain_NAME;
	 String DomainName,ConceptName,ChapterName;
	
	 
	 private static String SOAP_ACTION,NAMESPACE,METHOD_NAME,URL;
	ChapterNameManagerforReport chaptermanager;
	/**
	 * Sorted in place in onPostExecute, so afterwards its order no longer matches Class; only its
	 * last element is read after that.
	 */
	int Total[];
	/**
	 * Stays 0 until a non-empty response arrives; it is the divisor in updateSizeInfo, which
	 * returns while it is 0.
	 */
	private int highest;
	/**
	 * Parallel arrays in which index i is row i of the response.
	 */
	String Class[],Qualified[],Weak[],UnAttempted[];
	private LinearLayout lay;
	/**
	 * Bar heights in pixels, one per row, rebuilt on every updateSizeInfo call.
	 */
	private int smallheight [] ,netheight [] ,grossheight [] ;
	private String getHeight;
	HorizontalListView listview;

	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);     
        
        setContentView(R.layout.main);
        System.out.println("View Created");
        
        lay  = (LinearLayout) findViewById(R.id.linearlay);
        listview = (HorizontalListView) findViewById(R.id.listview);
        
        

		close=(ImageView)findViewById(R.id.button3);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		close.setOnClickListener(new OnClickListener() 
        {

			@Override
			public void onClick(View v) {
				
				finish();
				
			}					
        });
		
		
		System.out.println("After Close Button");
		tv1=(TextView)findViewById(R.id.textView1);
		tv2=(TextView)findViewById(R.id.textView2);
		tv3=(TextView)findViewById(R.id.head_gpr);
		

		loginStatus = LoginActivity.sp.getBoolean("login", false);
		
		firstName = LoginActivity.sp.getString("fName", null);
		midName = LoginActivity.sp.getString("mName", null);
		lastName = LoginActivity.sp.getString("lName", null);
		
		memberid=LoginActivity.sp.getString("memberid", null);
		classid=LoginActivity.sp.getString("classid", null);
		className=LoginActivity.sp.getString("classname", null);
		schoolid=LoginActivity.sp.getString("schoolid", null);
		boardid=LoginActivity.sp.getString("boardid", null);
		
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {

			
			Domain_ID = extras.getString("Domain_id");
			LEVEL = extras.getString("level");
			Domain_NAME = extras.getString("Domain_Name");
			Sub_ID = extras.getString("Subject_id");
			
		}
		
		// "sub0007" maps to Science and any other id to Math.
		if(Sub_ID.equals("sub0007"))
		{
			Sub_name="Science";
		}
		else
		{
			Sub_name="Math";
		}
		
		String value=firstName+" "+midName+" "+lastName;
		System.out.println("value="+value);
		tv1.setText(value);
		tv2.setText("Class "+classid);
		// For example Sub_name "Math", Domain_NAME "Algebra" and LEVEL "2" give "Graph", a line
		// break, then "for Math >> Algebra >> Level-2".
		tv3.setText("Graph \n for "+Sub_name+" >> "+Domain_NAME+" >> Level-"+LEVEL+"");
		
		

		cd=new ConnectionDetector(getApplicationContext());
		 
		// Offline, only the dialog is shown and WorkerTask never runs, so the arrays stay null and
		// nothing is drawn.
		if (cd.isConnectingToInternet() == false) 		
		 {  
			 AlertDialog.Builder builder=new AlertDialog.Builder(ShowGraph.this);
		   	    {
	
		   	    	  builder.setIcon(R.drawable.errorred);
		   	    	  builder.setTitle("Network Error");
		   	    	  builder.setMessage("No Internet Connection Available.");
		   	    	  builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		   	    	  {  
		   	    	      public void onClick(DialogInterface dialog, int which) 
		   	    	      {	   	    	    	  
		   	    	      }	    	                                          	    	     
		   	    	  });	    	         
		   	         	         
		   	    	  builder.show();
		   	    	
		   	    }    
		 }
			else   
			
			{	
		
					// An AsyncTask runs once, so a fresh instance is needed for each execute.
					worker=new WorkerTask();
					worker.execute();	
			}
		
		logout = (ImageView) findViewById(R.id.button4);

		logout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reports logout to the caller with result code 100 before clearing the stored
				// login.
				setResult(100);
				System.out.println("Inside logOut"+loginStatus);
				SharedPreferences sp = getSharedPreferences("Login1", MODE_PRIVATE);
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

				LoginActivity.usr1 = null;
				LoginActivity.pass1 = null;
				System.out.println("before finish" + LoginActivity.usr1);
					
				SharedPreferences sp2 = getSharedPreferences("Login2", MODE_PRIVATE);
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
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on both gaining and losing focus, so sizes are recomputed each time.
		updateSizeInfo();
			
		}
	
	
	private void updateSizeInfo() 
		{
			System.out.println("inside updateSizeInfo");
			
			// nothing to draw until the report has been loaded
			if (Weak == null || highest == 0)
			{
				return;
			}
			
			int width; 
			netheight = new int[Weak.length];
			grossheight = new int[Qualified.length];
			smallheight = new int[UnAttempted.length];
			// The tallest possible bar is half the layout height in portrait and 0.3 of it in
			// landscape, e.g. a 600-pixel layout gives 300. Before layout is measured the height
			// is 0, so 200 or 130 is used instead.
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				{ 
					width = (int) (lay.getHeight()*0.5);
					System.out.println("getHeightgetHeightgetHeightgetHeight------------"+getHeight);
					 if(width == 0)
					 {
					width=200; 
					 }
				}
				else {
					width = (int) (lay.getHeight()*0.3);
					 if(width == 0) 
					 {
					width=130;
					 }
				}
			
			
	    //highest hold max value which was calculated in worker task using array sort. 
			
			for(int i =0; i < Weak.length;i++)
				{ 
					// Integer scaling truncates: Weak "3", width 300 and highest 12 give 3*300/12
					// = 75 pixels. A non-numeric count throws NumberFormatException here.
					netheight[i] = (Integer.parseInt(Weak[i]) * width)/highest; 
					grossheight[i] = (Integer.parseInt(Qualified[i]) * width)/highest;
					smallheight[i] = (Integer.parseInt(UnAttempted[i]) * width)/highest;
					System.out.println(
							"net width[i] "+netheight[i]+
							"gross width[i] "+grossheight[i]+
							"small width[i]"+smallheight[i]);
					       
				}
			
				  
		 
			// A new adapter is set each time so the list picks up the freshly computed heights.
			listview.setAdapter(new bsAdapter(ShowGraph.this,Class));
			
			System.out.println(".................");
			
		}

	
	 private class WorkerTask extends AsyncTask<String, Void, String>
			{
				/**
				 * Left null on success and set to "exception" only by the catch below.
				 */
				String authenticated;
				String exceptiontext;
				 int count=0;
				
				protected void onPreExecute()
				{
					// Indeterminate and not cancelable, so the user waits until onPostExecute
					// dismisses it.
					pd = ProgressDialog.show(ShowGraph.this, "", "Loading...", true, false);
				
				}
				               
				@Override
				protected String doInBackground(String... params) {

					    System.out.println("Inside Worker task");
	             
	                    SOAP_ACTION = "http://tempuri.org/MMMGraphReport";
			            NAMESPACE = "http://tempuri.org/";
			            METHOD_NAME = "MMMGraphReport";
			            URL = "https://service.example/webservice/webservice_mmmsecond.asmx";

					    
					    SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
					    // These property names are sent as the service's parameter names, so they
					    // are kept exactly as written.
					    request.addProperty("Level",LEVEL);
						request.addProperty("DomanId",Domain_ID);
						request.addProperty("MemberId",memberid);
						request.addProperty("BoardId",boardid);
					    

						 System.out.println("\n LEVEL="+LEVEL+
								            "\n Domain_ID="+Domain_ID);
						 System.out.println("\n MemberId="+memberid+
								            "\n BoardId="+boardid);
					    	            
					  SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					  // ksoap2's dotNet flag makes the envelope match what .NET services expect.
					  envelope.dotNet = true;
					  
					  envelope.setOutputSoapObject(request);
					  
					  
					  System.out.println("Before try");
					
					  try {
	        	
						   HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
						   
						   System.out.println("After HttpTransportSE");
						   androidHttpTransport.call(SOAP_ACTION, envelope);
							System.out.println("After HttpTransportSE");
					
						  // getResponse returns the body's first value; if that is not a
						  // SoapObject the cast throws and the catch reports failure.
						  SoapObject result = (SoapObject)envelope.getResponse();
						  count = result.getPropertyCount();
						  System.out.println("count"+count);
						  
						
						    if (!(result instanceof SoapObject))
						    	
						    {
						           System.out.println("sahkajshk");
						    }
						    else 
						    {	  
						    	
						    	System.out.println("xxxxxxxxxxxxSHOWSMS");
							   
						      // Each child property of the response is one class row, so all
						      // arrays share its count.
						      Total = new int[count];
							  Class = new String[count];
							  Qualified = new String[count];
							  Weak = new String[count];
							  UnAttempted = new String[count];
							  
							  System.out.println("Before HashMap");

							  Map<String, String> data= new HashMap<String, String>();
						   for (int i = 0; i < count; i++) 
						   {
							  
							  soapObject = (SoapObject) result.getProperty(i);
							  
							  // A row missing any of these properties throws, leaving the arrays
							  // partly filled, which onPostExecute then skips.
							  Total[i] = Integer.parseInt(soapObject.getProperty("Total").toString());					
							  Class[i] = soapObject.getProperty("Class").toString();
							  Qualified[i] = soapObject.getProperty("Qualified").toString();
							  Weak[i] = soapObject.getProperty("Weak").toString();
							  UnAttempted[i] = soapObject.getProperty("UnAttempted").toString();
							  
						   
						   }
					    }
					  

						   
					}catch (Exception e) {
							authenticated="exception";
							exceptiontext = "Exeption in ShowGPR "+e.toString();
						}  
					// This stays null on success and is "exception" on failure, which onPostExecute
					// reports.
					return authenticated;
					     
				}	
				
				@Override
				protected void onPostExecute(String result) 
				{
					// Dismissed before the checks so the dialog closes on every path.
					pd.dismiss();
					
					// the request failed: say so, and draw none of the rows it may have half filled
					if ("exception".equals(result))
					{
						alert.showAlertDialog(ShowGraph.this, "Network Error", "No Internet Connection Available.", false);
						return;
					}
					// the request returned no rows
					if (Total == null || Total.length == 0)
					{
						return;
					}
					
					System.out.println("Total[0]="+Total[0]);
					System.out.println("Class[0]="+Class[0]);
					System.out.println("Qualified[0]="+Qualified[0]);
					System.out.println("Weak[0]="+Weak[0]);
					System.out.println("UnAttempted[0]="+UnAttempted[0]);
					
					System.out.println("WorkerTask");
					
					// Ascending sort puts the maximum last: {8, 12, 5} becomes {5, 8, 12}, so
					// highest is 12.
					Arrays.sort(Total);
					System.out.println(Total[Total.length - 1]);
					highest = Total[Total.length - 1] ;
					
					System.out.println("highesthighest$$$$$$$$$$="+highest);
					
				}	
				
				}
	 
	 	/**
	 	 * One column per class, reading the outer arrays by position, so the height arrays must be
	 	 * built before it is set.
	 	 */
	 	public class bsAdapter extends BaseAdapter {
			
			Activity cntx;
			String [] array;
			
			public bsAdapter(Activity context, String [] arr) {
				super();
				this.cntx = context;
				this.array = arr;
			}

			public int getCount() {
				return array.length;
			}

			public Object getItem(int position) {
				return array[position];
			}

			public long getItemId(int position) {
				return array.length;
			}

			public View getView(final int position, View convertView, ViewGroup parent) {
				// Inflates a new row on every call rather than reusing convertView.
				View row = cntx.getLayoutInflater().inflate(R.layout.simplerow, null);
				
				
				final TextView title = (TextView) row.findViewById(R.id.title);
				final TextView tvcol1 = (TextView)row.findViewById(R.id.colortext01);
				final TextView tvcol2 = (TextView)row.findViewById(R.id.colortext02);
				final TextView tvcol3 = (TextView)row.findViewById(R.id.colortext03);
				
				
				final TextView gt = (TextView)row.findViewById(R.id.text01);
				final TextView nt = (TextView)row.findViewById(R.id.text02);
				final TextView st = (TextView)row.findViewById(R.id.text03);
				
				
				
				  
		        // Bar 1 shows Qualified, bar 2 Weak and bar 3 UnAttempted, in the same order as
		        // the text01 to text03 labels below.
		        tvcol1.setHeight(grossheight[position]);
		        tvcol2.setHeight(netheight[position]);
		        tvcol3.setHeight(smallheight[position]);
				
				
				
				title.setText("Class "+Class[position]);
				gt.setText(Qualified[position]);
				nt.setText(Weak[position]);
				st.setText(UnAttempted[position]);
				
				tvcol1.setOnClickListener(new OnClickListener()
		        {
		            public void onClick(View v)
		            {
		            }
		        }); 
				
				tvcol2.setOnClickListener(new OnClickListener()
		        {
		            public void onClick(View v)
		            {
		            }
		        }); 
				
				return row;
			}
			
		}
	
	/**
	 * Finishes without setting a result, so the caller sees the default canceled code.
	 */
	public void onBackPressed() {

		finish();

	}
	
	
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// A 200 from a child closes this screen too, but no result is set here for this
			// screen's own caller.
			if(resultCode==200)
			{
				
				finish();
				
			}
			
		}
	 
}
