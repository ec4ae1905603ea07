/*
 * Shows a pie chart of a member's progress on one domain and level, split into concepts qualified,
 * to be revised and unattempted. onCreate reads the logged-in member from LoginActivity's shared
 * preferences and the domain, level and subject from the intent extras. When online, WorkerTask
 * fetches a dash-separated string of counts from a SOAP service, caches it through
 * GPRDataBaseManager and passes the counts to generatechat; when offline, the cached counts are
 * used instead. generatechat turns the counts into percentages, stores legend text and values in
 * shared fields, and picks Chart3, Chart2 or Chart1 by how many categories are non-zero. Those
 * inner chart classes read the shared fields and add an AChartEngine pie view to the layout.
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
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity behind the progress-report screen; the inner chart and worker classes are non-static,
 * so they read and write this instance's fields directly.
 */
public class ShowGPR extends Activity {

	// Alert Dialog Manager
	AlertDialogManager alert = new AlertDialogManager();
	// Connection detector
	ConnectionDetector cd;
	SoapObject soapObject ;
	/**
	 * Reply body stored by WorkerTask.doInBackground; onPostExecute's parameter of the same name
	 * hides it there.
	 */
	SoapObject result;
	TextView tv1,tv2,head;
	WorkerTask worker;
	ProgressDialog prdg;
	static String regId;
	ImageView logout,close;
	String classid,boardid,schoolid,membertype,classname,className,levelno;
	String  firstName;
	String  midName;
	String  lastName;
	String memberid,mobileNum;
	Boolean loginStatus;
	boolean active3 = false;
	Spinner s1,s2,s3;
	Button QPR,MPR,GPR;
	private static String NAMESPACE ="http://tempuri.org/";
	/**
	 * Endpoint settings stay empty until WorkerTask.doInBackground fills them just before the
	 * call.
	 */
	private static  String URL = "";
	private static  String SOAP_ACTION ="";
	private static  String METHOD_NAME ="";
	String Sub_name,fName,lName;
	public static String mobilenum,email,name;
	/**
	 * Set from the intent extras in onCreate and read by WorkerTask for both the request and the
	 * cache row.
	 */
	public static String Domain_ID,LEVEL;
	String Domain_NAME,Sub_ID;
	
	String PaperSetID;
	String subId;
	String subName;
	String testMode;
	/**
	 * Legend labels and slice values passed from generatechat to the chart classes; only as many
	 * are set as the chosen chart class draws.
	 */
	String ChartLegentStr1,ChartLegentStr2,ChartLegentStr3;
	Double chartpercent1,chartpercent2,chartpercent3 ;
	RelativeLayout LayoutToDisplayChart;
	/**
	 * Counts from the service or the cache; generatechat overwrites them in place with percentages
	 * when the total is non-zero.
	 */
	Double TotalConcept,CorConcept,WroConcept,UnattemptedConcept;
	/**
	 * Local cache of the last fetched counts, used when there is no connection.
	 */
	GPRDataBaseManager GPRMANAGER;
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set layout
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The no-title feature and the fullscreen flag are applied above because window features
		// must be set before the content view is installed.
		setContentView(R.layout.gprlayout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		System.out.println("View Created");
		close=(ImageView)findViewById(R.id.button3);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		System.out.println("After Close Button");
		System.out.println("Internet Connected");
	tv1=(TextView) findViewById(R.id.textView1);
	tv2=(TextView) findViewById(R.id.textView2);
	head=(TextView) findViewById(R.id.head_gpr);
	// LoginActivity.sp is a static preferences object that LoginActivity must have set before this
	// screen opens; missing keys give false or null.
	loginStatus=LoginActivity.sp.getBoolean("login", false);
	firstName=LoginActivity.sp.getString("fName", null);
	midName=LoginActivity.sp.getString("mName", null);
	lastName=LoginActivity.sp.getString("lName", null);
	memberid=LoginActivity.sp.getString("memberid", null);
	classid=LoginActivity.sp.getString("classid", null);
	classname=LoginActivity.sp.getString("classname", null);
	schoolid=LoginActivity.sp.getString("schoolid", null);
	boardid=LoginActivity.sp.getString("boardid", null);
	Intent intent = getIntent();
	Bundle extras=intent.getExtras();
	// Extras carry the domain id, level, domain name and subject id chosen by the starting screen.
	if(extras !=null)
	{
		Domain_ID=extras.getString("Domain_id");
		LEVEL=extras.getString("level");
		Domain_NAME=extras.getString("Domain_Name");
		Sub_ID=extras.getString("Subject_id");
	}
	
	// Only the subject id sub0007 is labelled Science; any other subject id is shown as Math.
	if(Sub_ID.equals("sub0007")) {
			Sub_name="Science";
		}
		else {
			Sub_name="Math";
			}
	
	String str= firstName+" "+midName+" "+lastName;
	tv1.setText(str);
	tv2.setText("Class "+classid);
	String str1="Gross Progress Report \n for "+Sub_name +" >> "+Domain_NAME+" >> Level-"+LEVEL;
	head.setText(str1);
	logout = (ImageView) findViewById(R.id.button4);
	logout.setOnClickListener(new OnClickListener() {
		public void onClick(View view) {
			System.out.println("loginStatus OUTSIDE LOGOUT if" + loginStatus);
			// Result code 100 is returned to the starting activity so it can react to the logout
			// once this screen finishes.
			setResult(100);
			System.out.println("loginStatus LOGOUT if" + loginStatus);
			System.out.println("Inside login loginStatus" + loginStatus);
			// Clears the stored login under Login1, which covers the same keys that onCreate
			// reads, and then the static username and password held in LoginActivity.
			SharedPreferences sp = getSharedPreferences("Login1", Context.MODE_PRIVATE);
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

			SharedPreferences sp1;
			SharedPreferences.Editor Ed1;
				// Login2 holds the chosen subject, test mode, level and paper set; they are
				// cleared as well, so the next login starts without them.
				sp1 =getSharedPreferences("Login2", Context.MODE_PRIVATE);
				Ed1=sp1.edit();
				Ed1.putString("subName",null);
				Ed1.putString("testMode",null);
				Ed1.putString("levelno", null);
				Ed1.putString("subId",null);
				Ed1.putString("PaperSetID",null);
				Ed1.commit();
			finish();
		}
	});
	
			// Connection state decides the data source: the local cache when offline, the web
			// service when online.
			GPRMANAGER=new GPRDataBaseManager(getApplicationContext());
			cd = new ConnectionDetector(getApplicationContext());
			if (!cd.isConnectingToInternet()) {
			System.out.println("internet is not connected");

				System.out.println("internet issssssssssssssss not connected");
				ArrayList<String> mylist=new ArrayList<String>();
				mylist=GPRMANAGER.selectGPR();
					
	 
				// An empty cache while offline leaves nothing to chart, so a dialog explains this
				// and closes the activity on Ok.
				if(mylist.size()==0){
					System.out.println("mylist.size()()()()()="+mylist.size());
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Internet is not connected.");
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									
									finish();
								}
							});
					builder.show();
				}
				else{
					// Cached strings come in the order total, correct, wrong, unattempted, the
					// same order onPostExecute stores them; a non-numeric entry makes parseDouble
					// throw NumberFormatException.
					TotalConcept=Double.parseDouble(mylist.get(0));
					System.out.println("getgprvalue"+mylist.get(0));
					
					CorConcept=Double.parseDouble(mylist.get(1));
					System.out.println("getgprvalue"+mylist.get(1));
					
					WroConcept=Double.parseDouble(mylist.get(2));
					System.out.println("getgprvalue"+mylist.get(2));
					
					UnattemptedConcept=Double.parseDouble(mylist.get(3));
					System.out.println("getgprvalue"+mylist.get(3));
					
					generatechat(TotalConcept,CorConcept,WroConcept,UnattemptedConcept);
				}
			} 

			else 
			{
				// The request runs on a background thread, and its result comes back in
				// onPostExecute on the UI thread.
				worker = new WorkerTask();
				worker.execute();
			
			}

}
	/**
	 * Converts the four counts to one-decimal percentages of the total and draws one pie chart
	 * with a slice for each non-zero category. Example: total 20, correct 12, wrong 5, unattempted
	 * 3 gives 60.0, 25.0 and 15.0, all non-zero, so Chart3 draws three slices. If the total is 0,
	 * the raw values are charted unchanged. If all three values are 0, no branch below matches and
	 * no chart is added.
	 */
	public void generatechat(Double totalConcept2,
			Double corConcept2, Double wroConcept2, Double unattemptedConcept2) {
		TotalConcept=totalConcept2;
		CorConcept=corConcept2;
		WroConcept=wroConcept2;
		UnattemptedConcept=unattemptedConcept2;
		
		System.out.println("inside generatechat");
		System.out.println("inside TotalConcept"+TotalConcept);
		if(TotalConcept!=0){
			
			System.out.println("inside TotalConcept");
		    // Each share is value*100/total, then rounded to one decimal by formatting and parsing
		    // it back; for example 1 of 3 gives 33.333..., which is stored as 33.3.
		    WroConcept=(WroConcept*100)/TotalConcept;
		    // The rounded text is parsed back with parseDouble, so it is formatted with '.' as the
		    // decimal separator whatever the default locale.
		    DecimalFormat oneDecimal = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
		    WroConcept= Double.parseDouble(oneDecimal.format(WroConcept));  
		 	
		    CorConcept=(CorConcept*100)/TotalConcept;
		 	CorConcept= Double.parseDouble(oneDecimal.format(CorConcept));  
		 
		 	UnattemptedConcept=(UnattemptedConcept*100)/TotalConcept;
		 	UnattemptedConcept= Double.parseDouble(oneDecimal.format(UnattemptedConcept)); 
		 	System.out.println("WroConcept="+WroConcept+"%"+"CorConcept="+CorConcept+"%"+"UnattemptedConcept="+UnattemptedConcept+"%");
		
		}
		// The condition blocks below are mutually exclusive, so at most one chart class runs per
		// call. The zero tests see the rounded percentages, so a share that rounds to 0.0 counts
		// as absent.
		if(CorConcept !=0 && WroConcept !=0 && UnattemptedConcept !=0)
		{	
			System.out.println("inside CorConcept");
			System.out.println("no element is 0");
			ChartLegentStr1 = "Concepts qualified";
			ChartLegentStr2 = "Concepts to be revised";
			ChartLegentStr3 = "Unattempted Keyconcepts";
			chartpercent1 = CorConcept;
			chartpercent2 = WroConcept;
			chartpercent3 = UnattemptedConcept;
			// The chart view is appended to this layout with addView, beside the layout's existing
			// children.
			LayoutToDisplayChart=(RelativeLayout) findViewById(R.id.relative);
			new Chart3().execute(ShowGPR.this, LayoutToDisplayChart);
		}
		
		
		System.out.println("Only One Element is 0");
		// With two slices, Chart2 chooses its colors by comparing these exact legend strings, so
		// any change to them must be matched there.
		if (CorConcept == 0 && WroConcept !=0 && UnattemptedConcept !=0)
		{
			System.out.println("Only CorConcept is 0");
			ChartLegentStr1 = "Concepts to be revised";
			ChartLegentStr2 = "Unattempted Keyconcepts";
			chartpercent1 = WroConcept;
			chartpercent2 = UnattemptedConcept;
			LayoutToDisplayChart=(RelativeLayout) findViewById(R.id.relative);
			new Chart2().execute(ShowGPR.this, LayoutToDisplayChart);
		}
		if (CorConcept !=0 && WroConcept ==0 && UnattemptedConcept !=0)
		{
			System.out.println("Only UnattemptedConcept is 0");
			ChartLegentStr1 = "Concepts qualified";
			ChartLegentStr2 = "Unattempted Keyconcepts";
			chartpercent1 = CorConcept;
			chartpercent2 = UnattemptedConcept;
			LayoutToDisplayChart=(RelativeLayout) findViewById(R.id.relative);
			new Chart2().execute(ShowGPR.this, LayoutToDisplayChart);
		}
		if (CorConcept !=0 && WroConcept !=0 && UnattemptedConcept ==0)
		{
			System.out.println("All UnattemptedConcepted");
			ChartLegentStr1 = "Concepts qualified";
			ChartLegentStr2 = "Concepts to be revised";
			chartpercent1 = CorConcept;
			chartpercent2 = WroConcept;
			LayoutToDisplayChart=(RelativeLayout) findViewById(R.id.relative);
			new Chart2().execute(ShowGPR.this, LayoutToDisplayChart);
		}
		
		System.out.println("Two Element is 0");
		// With one slice, Chart1 picks its single color from ChartLegentStr1 alone.
		if (CorConcept !=0 && WroConcept ==0 && UnattemptedConcept ==0)
		{
			System.out.println("UnattemptedConcept");
			ChartLegentStr1 = "Concepts qualified";
			chartpercent1 = CorConcept;
			LayoutToDisplayChart=(RelativeLayout) findViewById(R.id.relative);
			new Chart1().execute(ShowGPR.this, LayoutToDisplayChart);
		}
		
		
		if (CorConcept ==0 && WroConcept !=0 && UnattemptedConcept ==0)
		{
			System.out.println("UnattemptedConcepttttttttt");
			ChartLegentStr1 = "Concepts to be revised";
			chartpercent1 = WroConcept;
			LayoutToDisplayChart=(RelativeLayout) findViewById(R.id.relative);
			new Chart1().execute(ShowGPR.this, LayoutToDisplayChart);
		}
		System.out.println("CorConcept="+CorConcept+"WroConcept="+WroConcept+"UnattemptedConcept="+UnattemptedConcept);
		
		if (CorConcept ==0 && WroConcept ==0 && UnattemptedConcept !=0)
		{
			System.out.println("UnattemptedCoooooooooncept");
			System.out.println("CorConceptqqqqqqqqqq="+CorConcept+"WroConcept="+WroConcept+"UnattemptedConcept="+UnattemptedConcept);
			ChartLegentStr1 = "Unattempted Keyconcepts";
			chartpercent1 = UnattemptedConcept;
			LayoutToDisplayChart=(RelativeLayout) findViewById(R.id.relative);
			new Chart1().execute(ShowGPR.this, LayoutToDisplayChart);
		}
	}
/**
 * Back finishes this activity directly.
 */
public void onBackPressed() {
	
	finish();
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Only result code 200 is acted on, and it closes this screen as well.
	if (resultCode == 200) {
		finish();
	}
}


/**
 * Draws the three-slice pie from ChartLegentStr1..3 and chartpercent1..3, in the order
 * generatechat fills them: qualified, to be revised, unattempted.
 */
public class Chart3 {

	private GraphicalView ChartView1;

	private GraphicalView mChartView2;
	int count = 3;
	/**
	 * One color per slice in series order; each category keeps this same color in Chart2 and
	 * Chart1.
	 */
	int[] Mycolors = new int[] { Color.parseColor("#2c6700"),Color.parseColor("#ff0000"), Color.parseColor("#6599ff")  };

	/**
	 * Builds the renderer and adds one slice per category, labelled with the legend and its
	 * percentage, such as "Concepts qualified 60.0%". It then adds a pie view to the given layout
	 * and returns an AChartEngine intent for the same chart.
	 */
	public Intent execute(Context context, RelativeLayout LayoutToDisplayChart) {

		int[] colors = new int[count];

		for (int i = 0; i < count; i++) {
			colors[i] = Mycolors[i];
		}

	    DefaultRenderer renderer = buildCategoryRenderer(colors);
	    renderer.setPanEnabled(false);
        renderer.setLabelsColor(Color.BLACK);
        // Slice labels are hidden, so the legend is what shows each category and its percentage.
        renderer.setShowLabels(false);
        renderer.setLabelsTextSize(12);
        renderer.setLegendTextSize(19);
		CategorySeries categorySeries = new CategorySeries("Fruits");
		 categorySeries.add(ChartLegentStr1+" "+chartpercent1+"%", chartpercent1);	
		 categorySeries.add(ChartLegentStr2+" "+chartpercent2+"%", chartpercent2);	
		 categorySeries.add(ChartLegentStr3+" "+chartpercent3+"%", chartpercent3);	
        
        ChartView1 = ChartFactory.getPieChartView(context,categorySeries,renderer);
        LayoutToDisplayChart.addView(ChartView1);
		
		return ChartFactory.getPieChartIntent(context,categorySeries,renderer,null);

	}

	/**
	 * Adds one SimpleSeriesRenderer per color in array order; AChartEngine matches renderers to
	 * pie slices by position.
	 */
	protected DefaultRenderer buildCategoryRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			
			renderer.addSeriesRenderer(r);
		}
	
		return renderer;
	}

}

/**
 * Two-slice pie for the case where exactly one category is zero; it reads ChartLegentStr1/2 and
 * chartpercent1/2.
 */
public class Chart2 {

	private GraphicalView ChartView1;

	private GraphicalView mChartView2;
	int count = 2;
	int[] Mycolors = new int[2];

	 
	public Intent execute(Context context, RelativeLayout LayoutToDisplayChart) {

		int[] colors = new int[count];
		System.out.println("Inside Intent execute");
		
		// Colors are chosen by the legend pair so that each category keeps its Chart3 color.
		// generatechat sets only these three pairs; any other pair would leave both entries at the
		// int default of 0.
		if(ChartLegentStr1.equals("Concepts to be revised") && ChartLegentStr2.equals("Unattempted Keyconcepts"))
		{
			colors[0] = Color.parseColor("#ff0000");
			colors[1] = Color.parseColor("#6599ff");
			System.out.println("Concepts to be revised + Unattempted Keyconcepts");
		}
		else if(ChartLegentStr1.equals("Concepts qualified") && ChartLegentStr2.equals("Unattempted Keyconcepts"))
		{
			colors[0] = Color.parseColor("#2c6700");
			colors[1] = Color.parseColor("#6599ff");
			System.out.println("Concepts qualified + Unattempted Keyconcepts");
		}
		else if(ChartLegentStr1.equals("Concepts qualified") && ChartLegentStr2.equals("Concepts to be revised"))
		{
			colors[0] = Color.parseColor("#2c6700");
			colors[1] = Color.parseColor("#ff0000");
			System.out.println("Concepts qualified + Concepts to be revised");
		}
		
		System.out.println("After IF ELSE");
		
	    DefaultRenderer renderer = buildCategoryRenderer(colors);
	    renderer.setPanEnabled(false);
        renderer.setLabelsColor(Color.BLACK);
        renderer.setShowLabels(false);
        renderer.setLabelsTextSize(12);
        renderer.setLegendTextSize(19);
        
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;                       
        
        
       
		CategorySeries categorySeries = new CategorySeries("Fruits");
		categorySeries.add(ChartLegentStr1+" "+chartpercent1+"%", chartpercent1);
		categorySeries.add(ChartLegentStr2+" "+chartpercent2+"%", chartpercent2);	

        // As in Chart3, the view is added to the layout passed in by generatechat.
        ChartView1 = ChartFactory.getPieChartView(context, categorySeries, renderer);
        LayoutToDisplayChart.addView(ChartView1);
		
		return ChartFactory.getPieChartIntent(context, categorySeries,renderer, null);

	}

	protected DefaultRenderer buildCategoryRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}

		return renderer;
	}

}
/**
 * Single-slice pie for the case where only one category is non-zero; it reads ChartLegentStr1 and
 * chartpercent1.
 */
public class Chart1 {

	private GraphicalView ChartView1;

	private GraphicalView mChartView2;
	int count = 1;
	int[] Mycolors = new int[1];

	 
	public Intent execute(Context context, RelativeLayout LayoutToDisplayChart) {

		int[] colors = new int[count];
		
		System.out.println("Inside Chart1");
		// The slice color follows the category named in ChartLegentStr1, so it matches the colors
		// used in Chart3 and Chart2.
		if(ChartLegentStr1.equals("Concepts to be revised"))
		{
			colors[0] = Color.parseColor("#ff0000");
			System.out.println("Concepts to be revised");
		}
		
		else if (ChartLegentStr1.equals("Concepts qualified"))
		{
			colors[0] = Color.parseColor("#2c6700");
			System.out.println("Concepts qualified");
		}
		
		else if(ChartLegentStr1.equals("Unattempted Keyconcepts"))
		{
			colors[0] = Color.parseColor("#6599ff");
			System.out.println("Concepts qualified + Concepts to be revised");
		}
		System.out.println("After IF ELSE");
		
	    DefaultRenderer renderer = buildCategoryRenderer(colors);
	    renderer.setPanEnabled(false);
        renderer.setLabelsColor(Color.BLACK);
        renderer.setShowLabels(false);
        renderer.setLabelsTextSize(12);
        renderer.setLegendTextSize(19);
        
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;                       
        
        
       
		CategorySeries categorySeries = new CategorySeries("Fruits");
		categorySeries.add(ChartLegentStr1+" "+chartpercent1+"%", chartpercent1);

        ChartView1 = ChartFactory.getPieChartView(context, categorySeries, renderer);
        LayoutToDisplayChart.addView(ChartView1);
		
		return ChartFactory.getPieChartIntent(context, categorySeries,renderer, null);

	}

	protected DefaultRenderer buildCategoryRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}

		return renderer;
	}

}


/**
 * Fetches the counts for Domain_ID, LEVEL, memberid and boardid from the web service. Back on the
 * UI thread, it then caches and charts them, or shows a no-data or network dialog.
 */
private class WorkerTask extends AsyncTask<String, Void, String> {

	/**
	 * Starts as "true" and becomes the reply's first property, or "exception" when the call fails;
	 * onPostExecute reads this field rather than its parameter.
	 */
	String retval="true";
	String exceptiontext,PaperSetID,Mode,SubjectID,ClassID,ClassName,MemberID,BoardId,Level;
	int count=0;
	
	@Override
	protected void onPreExecute() {
		
		// Indeterminate, non-cancelable dialog that stays up until onPostExecute dismisses it.
		prdg = ProgressDialog.show(ShowGPR.this, "",
				"Loading...", true, false);
	}

	@Override
	protected String doInBackground(String... arg0)
	
	{
		System.out.println("Inside Worker task");
		
		// The static endpoint fields are assigned here on every run, before the request is built.
		SOAP_ACTION = "http://tempuri.org/MMMGPReports";
		NAMESPACE = "http://tempuri.org/";
		METHOD_NAME ="MMMGPReports";
		URL = "https://m.learnhost.example/webservice/webservice_mmmsecond.asmx";
		
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("DomainId",Domain_ID);
		request.addProperty("Level",LEVEL);
		request.addProperty("MemberId", memberid);
		request.addProperty("BoardId", boardid);
		System.out.println("\n Domain_ID="+Domain_ID+"\n LEVEL="+LEVEL+"\n memberid="+memberid+"boardid="+boardid);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		// dotNet makes ksoap2 encode the request the way an ASP.NET .asmx service expects.
		envelope.dotNet = true;
		System.out.println("Before try");
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			System.out.println("Before SOAP_ACTION");
			androidHttpTransport.call(SOAP_ACTION, envelope);
			System.out.println("Before envelope.bodyIn");
			result =(SoapObject) envelope.bodyIn;
			count=result.getPropertyCount();
			// Only the first property is used; it holds the four counts joined by dashes.
			retval=result.getProperty(0).toString();
			System.out.println("retval inside try"+retval);
	}
	catch (Exception e) {
		// Any failure, including a reply body that is not a SoapObject or has no properties, is
		// reduced to the value "exception".
		retval="exception";
			exceptiontext = "Exeption in ShowGPR "
					+ e.toString();

		}

		return retval;	
	}
	
	@Override
	protected void onPostExecute(String result) {
		prdg.dismiss();

		// Takes the success path unless doInBackground stored the "exception" literal from its
		// catch block.
		if (retval!="exception") 
		{

			String separated[]=new String[count];
			for(int i=0;i<=count;i++){
				
				separated=retval.split("-");
				
			}
			System.out.println("separated.length"+separated.length);
			System.out.println("complete string="+retval);
			// A reply like "20-12-5-3" splits into four parts: total, correct, wrong, unattempted.
			// With fewer parts there is no report, and the dialog's Ok only closes the dialog,
			// leaving this screen open.
			if(separated.length<4){
				AlertDialog.Builder builder = new AlertDialog.Builder(ShowGPR.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("No Data Found");
				builder.setMessage("Report cant be generated.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
							}
						});
				builder.show();
			}
			
			else
			{
				System.out.println("separated.data =" + separated[0]+" "+separated[1]+" "+separated[2]+" "+separated[3]);
				
				// Each part is parsed as a double; a non-numeric part throws NumberFormatException
				// here on the UI thread.
				TotalConcept=Double.parseDouble(separated[0]);
				CorConcept=Double.parseDouble(separated[1]);
				WroConcept=Double.parseDouble(separated[2]);
				UnattemptedConcept=Double.parseDouble(separated[3]);
				System.out.println("UnattemptedConcept"+UnattemptedConcept);
				System.out.println("delet the record");
				// The cache is cleared with deleteGPR before insertGPR stores the new counts,
				// which the offline path later reads back through selectGPR.
				GPRMANAGER.deleteGPR();
				System.out.println("internet is connected");
				System.out.println("------");
				System.out.println("**********");
					
				    Double total=TotalConcept;
					System.out.println("SMS="+total);
					System.out.println("...........");
					
					Double qualified=CorConcept;
					System.out.println("date="+qualified);
					
					Double revise=WroConcept;
					System.out.println("time="+revise);
					Double unattempted=UnattemptedConcept;
					System.out.println("code"+unattempted);
					String level=LEVEL;
						System.out.println("level="+level);
					String domain=Domain_ID;
		
						System.out.println("domain="+domain);
					// Raw counts, not percentages, are stored because this insert runs before
					// generatechat overwrites the fields. The offline path then sends them through
					// the same conversion.
					GPRMANAGER.insertGPR(total,qualified,revise,unattempted,level,domain);
					System.out.println("data stored");
					generatechat(TotalConcept,CorConcept,WroConcept,UnattemptedConcept);
			}
	
		}
		else
		{
		System.out.println(exceptiontext);
		// Every failed call is reported to the user as a missing internet connection.
		alert.showAlertDialog(ShowGPR.this, "Network Error", "No Internet Connection Available.", false);
		}
	}
			
	
}	
		 
	

}
