/*
 * Fetches a list of news items from a SOAP web service and shows them in a scrollable WebView,
 * with buttons to close the screen and change the text zoom. onCreate builds a fullscreen portrait
 * layout, reads the member's details from LoginActivity's shared preferences, and starts a
 * WorkerTask only when a connection is available. The task fetches the items in the background
 * into four parallel arrays held by the activity. After the task finishes, the UI thread reads
 * those arrays and shows either an error dialog, a "no data" dialog, or the rendered HTML.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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

public class ShowAdminInNews extends Activity {

	static String regId;
	private static String SOAP_ACTION;
	private static String NAMESPACE;
	private static String METHOD_NAME;
	private static String URL;

	WorkerTask worker;
	MrpDataBaseManager dataBaseManager;
	ChapterNameManagerforReport chaptermanager;

	String levelno, boardid, classid, schoolid, memberid, testMode, chapterId,
			chapterName;

	String PaperSetID;
	public static Object cid;
	String midName, fName, lName;
	public static String email, mobilenum, name, LEVEL, Domain_ID;
	String ChapterName, ConceptName, DomainName;
	int DomainId, ConceptId, ChapterId;

	ConnectionDetector cd;
	String className, mobileNum, firstName, lastName, membertype, subId,
			subName, strtext;
	ImageView logout, close, incre, decre, reply;

	TextView tv1, tv2;

	String Domain_NAME;

	AlertDialogManager alert = new AlertDialogManager();
	final Context context = this;

	String[] Answer, Date, News, NewsId;

	WebView TxtAnswer;

	public static SharedPreferences prefs;

	Boolean loginStatus;
	boolean flagForOnload = true;
	ProgressDialog pd;
	SoapObject soapObject;
	SoapObject result;

	boolean activeMPR = false;

	int ind = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.admininnewslayout);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		System.out.println("View Created");

		System.out.println("Inside MPR");

		close = (ImageView) findViewById(R.id.button3);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				ShowAdminInNews.this.finish();
			}
		});

		System.out.println("After Close Button");

		tv1 = (TextView) findViewById(R.id.textView1);

		incre = (ImageView) findViewById(R.id.button_incre);
		decre = (ImageView) findViewById(R.id.button_drec);

		TxtAnswer = (WebView) findViewById(R.id.webView1);

		reply = (ImageView) findViewById(R.id.bu_rpl);

		/*
		 * Get Details from Login SP
		 */
		loginStatus = LoginActivity.sp.getBoolean("login", false);
		// Each lookup falls back to null when its key is absent, so these fields may be null for a
		// guest or a cleared login.
		firstName = LoginActivity.sp.getString("fName", null);
		midName = LoginActivity.sp.getString("mName", null);
		lastName = LoginActivity.sp.getString("lName", null);
		memberid = LoginActivity.sp.getString("memberid", null);
		classid = LoginActivity.sp.getString("classid", null);
		className = LoginActivity.sp.getString("classname", null);
		schoolid = LoginActivity.sp.getString("schoolid", null);
		boardid = LoginActivity.sp.getString("boardid", null);

		String value = "Hello Guest, welcome to MMM";

		System.out.println("value=" + value);

		tv1.setText(value);

		// Load the news only when a connection is available
		cd = new ConnectionDetector(getApplicationContext());
		// When there is no connection nothing is fetched and no message is shown, so the screen
		// keeps only the greeting.
		if (cd.isConnectingToInternet()) {
			worker = new WorkerTask();
			worker.execute();
		}

	}

	@Override
	public void onBackPressed() {

		ShowAdminInNews.this.finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any activity that returns result code 200 to this one closes this screen as well.
		if (resultCode == 200) {
			finish();
		}
	}

	/**
	 * Runs the web service call off the UI thread and then renders the result on the UI thread;
	 * authenticated stays null unless the call fails.
	 */
	private class WorkerTask extends AsyncTask<String, Void, String> {

		private String authenticated;
		private String exceptiontext;
		int count = 0;
		private String name;
		String[] Blank = new String[10];
		String text = " ";
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();

		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			// The dialog is indeterminate and not cancelable, so the user waits until
			// onPostExecute dismisses it through the shared pd field.
			pd = ProgressDialog.show(ShowAdminInNews.this, "", "Loading...",
					true, false);
		}

		@SuppressWarnings("static-access")
		@Override
		protected String doInBackground(String... args) {

			// Soap initiation
			SOAP_ACTION = "http://tempuri.org/DailyBasisNews";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "DailyBasisNews";

			URL = "http://m.newsservice.example/webservice/webservice_mmmsecond.asmx";

			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Sets the dotNet flag on the ksoap2 envelope, which is the setting used for calls to
			// an ASMX (.NET) service.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			System.out.println("Before try");

			// call web service
			try {
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

				System.out.println("After HttpTransportSE");

				androidHttpTransport.call(SOAP_ACTION, envelope);

				System.out.println("After HttpTransportSE");

				// The response's property count sets how many news items are read; each property
				// is itself a SoapObject with NewsId, News, Answer and Date fields.
				SoapObject response = (SoapObject) envelope.getResponse();
				count = response.getPropertyCount();
				System.out.println("count" + count);

				if (!(response instanceof SoapObject)) {
					System.out.println("sahkajshk");

				} else {

					System.out.println("xxxxxxxxxxxxSHOW BUS DETAILS");
				}

				System.out.println("Before For");

				// The four arrays are parallel: index i in each holds one news item, so all four
				// must be sized from the same count.
				NewsId = new String[count];
				News = new String[count];
				Answer = new String[count];
				Date = new String[count];

				for (int i = 0; i < count; i++) {

					soapObject = (SoapObject) response.getProperty(i);

					System.out.println("After soapObject");

					// Blank[0] is overwritten on every pass, so after the loop it holds the Answer
					// of the last item (with count 3, the item at index 2); onPostExecute compares
					// it with "BLANK" to detect the server's empty marker.
					Blank[0] = soapObject.getProperty("Answer").toString();

					NewsId[i] = soapObject.getProperty("NewsId").toString();

					News[i] = soapObject.getProperty("News").toString();
					Answer[i] = soapObject.getProperty("Answer").toString();

					Date[i] = soapObject.getProperty("Date").toString();

				}

			} catch (Exception e) {
				// Any failure in the transport, the casts or the property lookups lands here; the
				// marker routes onPostExecute to the error dialog and exceptiontext is printed
				// there.
				authenticated = "exception";
				exceptiontext = "Exeption in bus Detail  " + e.toString();
			}
			return authenticated;
		}

		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();
			// authenticated is assigned only in the catch block, so this branch runs only after
			// doInBackground failed.
			if (authenticated == "exception") {
				System.out.println(exceptiontext);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowAdminInNews.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
				builder.setMessage(
						"Unable to connect to server, please contact the school.")
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {}
								});
				builder.show();
			}

			else if ("BLANK".equals(Blank[0])) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowAdminInNews.this);
				builder.setMessage("No data found.").setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ShowAdminInNews.this.finish();
							}
						});
				builder.show();
			}

			else {

				// text grows by one html/body block per item and the WebView is reloaded each
				// pass, so the final load shows all count items in order, beginning with the
				// leading space text started with.
				for (int m = 0; m < count; m++) {

					String htmlText = " %s ";
					text = text
							+ "<html><body>"
							+ "<h3>"
							+ News[m]
							+ "</h3>"
							+ "<p>"
							+ Answer[m]
							+ "</p> "
							+ "</body></html>";

					WebSettings webSettings = TxtAnswer.getSettings();

					webSettings.setTextSize(WebSettings.TextSize.SMALLER);
					TxtAnswer.setWebChromeClient(new WebChromeClient());

					// Percent signs are escaped before hash signs; in the reverse order, the "%23"
					// produced for "#" would become "%2523". loadData reads this string as
					// URL-encoded data, so without these escapes a "%" or "#" in the news text
					// would corrupt or cut off the page.
					TxtAnswer.loadData(String.format(htmlText, text).replace("%", "%25").replace("#", "%23"), "text/html",
							"utf-8");

					// Consuming the long press and turning off long-click stops the WebView from
					// opening text selection on the news.
					TxtAnswer.setOnLongClickListener(new View.OnLongClickListener() {
						public boolean onLongClick(View v) {
							return true;
						}
					});
					TxtAnswer.setLongClickable(false);

				}

				// The zoom buttons are wired only after a successful load, so they do nothing on
				// the error or no-data paths.
				incre.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("NewApi")
					@Override
					public void onClick(View arg0) {

						System.out.println("inside on oncrease");

						WebSettings wv_settings = TxtAnswer.getSettings();
						int currentSize_increase = wv_settings
								.getTextZoom();
						// Each tap adds 10 percentage points to the current zoom, so from the
						// usual 100 it goes to 110, then 120; the SMALLER text size set earlier
						// stays in effect as well.
						wv_settings.setTextZoom(currentSize_increase + 10);

					}
				});

				decre.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("NewApi")
					@Override
					public void onClick(View arg0) {

						System.out.println("inside on oncrease");

						WebSettings wv_settings = TxtAnswer.getSettings();
						int currentSize_increase = wv_settings
								.getTextZoom();
						// Each tap removes 10 points, for example 100 to 90; the code sets no
						// lower bound.
						wv_settings.setTextZoom(currentSize_increase - 10);

					}
				});

			}
		}
	}

}
