/*
 * Shows daily news items from a SOAP web service on a full-screen portrait screen. onCreate fills
 * the header with the logged-in user's name and class from LoginActivity's shared preferences. It
 * also wires the close and logout buttons, and starts WorkerTask only when ConnectionDetector
 * reports a connection. WorkerTask calls the service off the main thread and stores the items in
 * four parallel arrays. Back on the main thread it renders each News and Answer pair as HTML in
 * the WebView and enables the zoom buttons, or it shows an error or empty-data dialog instead.
 */
package com.brividex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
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

@SuppressLint("NewApi")
public class ShowInNews extends Activity
{

	WorkerTask worker;
	ProgressDialog pd;
	SoapObject result;
	SoapObject soapObject;

	/**
	 * These are assigned in doInBackground just before the request is built, so they hold nothing
	 * until the first task runs.
	 */
	private static String NAMESPACE, SOAP_ACTION, METHOD_NAME, URL;
	
	/**
	 * NewsId, News, Answer and Date are parallel arrays sized to the response's property count, so
	 * index i in each belongs to the same news item.
	 */
	String[] NewsId;
	
	String[] Answer;
	
	String[] News;
	String Domain_NAME, chapterId, testMode, subId, PaperSetID, subName,boardid,classid,levelno;
	int DomainId, ConceptId, ChapterId;
	String DomainName, ConceptName, ChapterName;
	ImageView close, logout, incre, decre, reply;
	String[] Date;
	String strtext;

	WebView TxtAnswer;
	String chapterName;
	TextView tv1, tv2;
	Boolean loginStatus;
	String firstName, schoolid, memberid, className;
	String lName, midName, fName, mobileNum, lastName, membertype;
	public static String name, email, mobilenum;
	public static String Domain_ID,LEVEL;
	public static Object cid;
	ConnectionDetector cd;

	ChapterNameManagerforReport chaptermanager;
	public static SharedPreferences prefs;
	MrpDataBaseManager dataBaseManager;
	static String regId;

	AlertDialogManager alert = new AlertDialogManager();
	final Context context = this;

	boolean flagForOnload = true;

	boolean activeMPR = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.innewslayout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		System.out.println("View Created");

		System.out.println("Inside MPR");

		close = (ImageView) findViewById(R.id.button3);
		close.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
	
				ShowInNews.this.finish();
			}
		});
		System.out.println("After Close Button");
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		incre = (ImageView) findViewById(R.id.button_incre);
		decre = (ImageView) findViewById(R.id.button_drec);
		TxtAnswer = (WebView) findViewById(R.id.webView1);
		reply = (ImageView) findViewById(R.id.bu_rpl);
		// Reads the session that LoginActivity stored; a missing key yields false or null here.
		loginStatus = LoginActivity.sp.getBoolean("login", false);
		
		firstName = LoginActivity.sp.getString("fName", null);
		midName = LoginActivity.sp.getString("mName", null);
		lastName = LoginActivity.sp.getString("lName", null);
		memberid=LoginActivity.sp.getString("memberid",null);
		classid=LoginActivity.sp.getString("classid",null);
		className=LoginActivity.sp.getString("classname",null);
		schoolid=LoginActivity.sp.getString("schoolid",null);

		boardid = LoginActivity.sp.getString("boardid",null);
		
		// Each name part is joined with a single space, so a null part shows as the word null and
		// an empty middle name leaves two spaces.
		String value = firstName + " " + midName + " " + lastName;
		System.out.println("value=" + value);
		tv1.setText(value);

		// Any class id other than a single space is shown as "Class " plus the id; the
		// single-space value leaves the label as the layout set it.
		if (!classid.equals(" "))
		{
			tv2.setText("Class " + classid);
		}

		logout = (ImageView) findViewById(R.id.button4);

		logout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Result code 100 is set before finish, so a caller that started this screen for a
				// result receives it.
				ShowInNews.this.setResult(100);
				System.out.println("Inside logOut" + loginStatus);

				// Every session key in Login1 is overwritten with null or false and committed
				// synchronously, so the stored login is gone before this screen finishes.
				SharedPreferences sp = getSharedPreferences("Login1", Context.MODE_PRIVATE);
				Editor Ed = sp.edit();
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
				// Login2 holds the chosen subject, test mode, level and paper set, and these are
				// cleared the same way.
				SharedPreferences sp1 = getSharedPreferences("Login2", Context.MODE_PRIVATE);
				Editor Ed1 = sp1.edit();
				Ed1.putString("subName", null);
				Ed1.putString("testMode", null);
				Ed1.putString("levelno", null);
				Ed1.putString("subId", null);
				Ed1.putString("PaperSetID", null);
				
				Ed1.commit();

				ShowInNews.this.finish();

			}
		});
		

		cd = new ConnectionDetector(getApplicationContext());
		// Without a connection no task starts, so the screen keeps only its header and no dialog
		// appears.
		if (cd.isConnectingToInternet())
		{
			worker = new WorkerTask();
			worker.execute();
		}
	}

	@Override
	public void onBackPressed()
	{
		this.finish();
	}

	int ind = 0;

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// A child screen returning 200 closes this screen too, passing the close back down the
		// activity stack.
		if (resultCode == 200)
		{
			this.finish();
		}

	}

	/**
	 * Runs the news request in the background. doInBackground returns the authenticated field,
	 * which stays null on success and is "exception" on failure, and onPostExecute branches on
	 * that field.
	 */
	private class WorkerTask extends AsyncTask<String, Void, String>
	{
		int count = 0;
		String exceptiontext;
		String name;
		String text = " ";
		/**
		 * Only Blank[0] is used: it keeps the Answer of the last item read, and onPostExecute
		 * checks it against the BLANK marker.
		 */
		String[] Blank = new String[10]; 
		/**
		 * Format wrapper that pads the built HTML with one space on each side.
		 */
		final String htmlText = " %s ";
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute()
		{
			// The dialog is indeterminate and not cancelable, so the user waits until
			// onPostExecute dismisses it.
			pd = ProgressDialog.show(ShowInNews.this, "", "Loading...", true, false);

		}

		@Override
		protected String doInBackground(String... params)
		{
			SOAP_ACTION = "http://tempuri.org/DailyBasisNews";

			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "DailyBasisNews";
			URL = "http://m.schoolservice.example/webservice/webservice_mmmsecond.asmx";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// dotNet mode makes ksoap2 encode the request in the form an ASP.NET service expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			System.out.println("Before try");
			try
			{

				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				System.out.println("After HttpTransportSE");

				androidHttpTransport.call(SOAP_ACTION, envelope);
				System.out.println("After HttpTransportSE");

				SoapObject response = (SoapObject) envelope.getResponse();
				// count is the number of news items; with zero, the arrays are empty and the loop
				// below does nothing.
				count = response.getPropertyCount();
				System.out.println("count" + count);
				if (!(response instanceof SoapObject))
				{

					System.out.println("sahkajshk");

				}

				else
				{

					System.out.println("xxxxxxxxxxxxSHOW BUS DETAILS");

				}
				System.out.println("Before For");
				NewsId = new String[count];
				News = new String[count];
				Answer = new String[count];
				Date = new String[count];
				for (int i = 0; i < count; i++)
				{

					// Each child object is one news item whose named properties fill slot i of the
					// arrays. An item without one of these properties throws and lands in the
					// catch block.
					soapObject = (SoapObject) response.getProperty(i);
					System.out.println("After soapObject");
					Blank[0] = soapObject.getProperty("Answer").toString();
					NewsId[i] = soapObject.getProperty("NewsId").toString();
					News[i] = soapObject.getProperty("News").toString();
					Answer[i] = soapObject.getProperty("Answer").toString();
					Date[i] = soapObject.getProperty("Date").toString();

				}

			}
			catch (Exception e)
			{
				authenticated = "exception";
				exceptiontext = "Exeption in bus Detail  " + e.toString();
			}
			return authenticated;

		}

		String authenticated;

		@Override
		protected void onPostExecute(String result)
		{
			pd.dismiss();

			// Compares against the same string literal that the catch block assigns, so only the
			// failure path matches.
			if (authenticated == "exception")
			{

				System.out.println(exceptiontext);
				Builder alertDialogBuilder = new AlertDialog.Builder(ShowInNews.this);
				alertDialogBuilder.setIcon(R.drawable.errorred); // set alert dialog_icon
				alertDialogBuilder.setTitle("Server Error"); // set the alert dialog_title
				alertDialogBuilder.setMessage("Unable to connect to server, please contact the school."); // display text
				alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				alertDialogBuilder.show();

			}
			else if (!"BLANK".equals(Blank[0]))
			{
				// Reached when Blank[0] is anything but BLANK, including null when count is zero.
				// In that case nothing is loaded, but the zoom buttons are still wired.
				for (int i = 0; i < count; i++)
				{

					// text grows by one html document per item, so two items give one string
					// holding two html blocks, which the WebView renders one after the other.
					text = text + "<html><body>" + "<h3>" + News[i] + "</h3>" + "<p>" + Answer[i] + "</p> " + "</body></html>";

					WebSettings webSettings = TxtAnswer.getSettings();

					webSettings.setTextSize(WebSettings.TextSize.SMALLER);
					TxtAnswer.setWebChromeClient(new WebChromeClient());
					// loadData gets the whole accumulated text on every pass, so the last pass
					// shows all items. Percent signs become %25 before # becomes %23, so the new
					// escapes are not escaped twice and literal % and # are not read as URL
					// escapes.
					TxtAnswer.loadData(String.format(htmlText, text).replace("%", "%25").replace("#", "%23"), "text/html", "utf-8");
					// Consume long clicks so the text cannot be selected
					TxtAnswer.setOnLongClickListener(new OnLongClickListener()
					{

						@Override
						public boolean onLongClick(View v)
						{
							return true;
						}
					});
					// Together with the consuming long-click listener, this stops text selection
					// in the news view.
					TxtAnswer.setLongClickable(false);

				}
				incre.setOnClickListener(new OnClickListener()
				{

					@SuppressLint("NewApi")
					@Override
					public void onClick(View v)
					{
						System.out.println("inside on oncrease");
						WebSettings webSettings = TxtAnswer.getSettings();
						// Text zoom is a percentage that starts at 100, so each tap adds 10
						// points, for example 100 to 110.
						int webzoom = webSettings.getTextZoom();
						webSettings.setTextZoom(webzoom + 10);

					}
				});

				decre.setOnClickListener(new OnClickListener()
				{
					@SuppressLint("NewApi")
					@Override
					public void onClick(View v)
					{
						System.out.println("inside on oncrease");
						WebSettings webSettings = TxtAnswer.getSettings();
						int webzoom = webSettings.getTextZoom();
						// Each tap subtracts 10 points, for example 110 back to 100 or 100 to 90.
						webSettings.setTextZoom(webzoom - 10);
					}
				});

			}
			else
			{

				Builder alertDialogBuilder = new AlertDialog.Builder(ShowInNews.this);

				alertDialogBuilder.setMessage("No data found.");
				alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Tapping Ok also finishes the screen, since the last item's Answer was
						// the BLANK marker and there is nothing to show.
						ShowInNews.this.finish();

					}
				});
				alertDialogBuilder.show();
				return;

			}

		}
	}

}
