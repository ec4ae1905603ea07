/*
 * Shows a per-chapter progress report for one domain and level of a subject. The domain, level and
 * subject come from intent extras, and the learner's details come from the login preferences. When
 * a connection is present, a background task fetches the domain's chapters over SOAP, fills the
 * chapter spinner and caches the chapters in a local table. Picking a chapter then starts a second
 * SOAP task, whose '%'/'@'-delimited reply is split into concept/result rows that are listed and
 * written to a local report table. Without a connection, the spinner is filled from the cached
 * chapters and the list from the cached report rows. Fields such as Domain_ID, LEVEL, memberid and
 * cid carry the current selection from the UI thread into both tasks.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ShowMPR extends Activity {
	/**
	 * Chapter-loading task, created and started only from the connected branch of onCreate.
	 */
	WorkerTaskGetChapter worker1;
	String Domain_NAME,Sub_name,boardid,schoolid,classid,className;
	String midName, firstName, lastName, memberid;
	String Sub_ID;// string for subjectId
	String lName, fName;
	Button QPR, MPR, GPR;
	/**
	 * ID of the chosen chapter, set by whichever spinner listener is active from the id list at
	 * the selected position; sent as ChapterId in the report request and stored with each cached
	 * report row.
	 */
	public static Object cid;

	// -------------other variable-------------
	int ConceptId;
	int DomainId;
	int ChapterId;
	String ChapterName;
	String ConceptName;
	String DomainName;
	Double WroConcept, CorConcept, UnattemptedConcept, TotalConcept;

	TextView tv1, tv2, tv3, tv4;
	Boolean loginStatus;
	ImageView logout, close;
	String mobileNum;
	public static String email, name;
	 
	/**
	 * Handles the local report table that the online report task clears and refills and the
	 * offline branch reads back.
	 */
	MrpDataBaseManager dataBaseManager;
	/**
	 * Handles the local chapter table that the chapter task clears and refills and the offline
	 * branch reads back.
	 */
	ChapterNameManagerforReport chaptermanager;
	Spinner Chapterspinner;

	String subName, chapterId, chapterName;
	RelativeLayout LayoutToDisplayChart;
	public static SharedPreferences prefs;
	// Shared preferences
	String levelno, PaperSetID, testMode, subId;
	SoapObject soapObject;
	/**
	 * Response of the chapter call, kept on the activity so the report task can also read its
	 * property count.
	 */
	SoapObject result;
	public static String mobilenum;
	ProgressDialog pd;
	public static String Domain_ID;
	WorkerTask worker;
	public static String LEVEL;
	/**
	 * Endpoint fields assigned by WorkerTask just before each call; the chapter task uses its own
	 * fields of the same names.
	 */
	private static String SOAP_ACTION;
	private static String METHOD_NAME;
	private static String NAMESPACE;
	private static String URL;
	String membertype;
	static String regId;
	boolean flagForOnload = true;

	// Alert Dialouge manager and internet connecion detector instances
	AlertDialogManager alert = new AlertDialogManager();
	ConnectionDetector cd;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A started activity that returns code 200 closes this screen as well; any other code is
		// ignored.
		if(resultCode==200){
			finish();
		}
	}
	boolean activeMPR=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, so these window calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.mprlayout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		System.out.println("View Created");
		System.out.println("Inside MPR");
		close = (ImageView) findViewById(R.id.button3);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish(); 
			}
		});
		System.out.println("After Close Button");
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv3 = (TextView) findViewById(R.id.textView3);
		tv4 = (TextView) findViewById(R.id.textView4);

		// *******Reading Shared Preferences
		loginStatus = LoginActivity.sp.getBoolean("login", false);
		firstName = LoginActivity.sp.getString("fName", null);
		midName = LoginActivity.sp.getString("mName", null);
		lastName = LoginActivity.sp.getString("lName", null);
		memberid = LoginActivity.sp.getString("memberid", null);
		classid = LoginActivity.sp.getString("classid", null);
		className = LoginActivity.sp.getString("classname", null);
		schoolid = LoginActivity.sp.getString("schoolid", null);
		boardid = LoginActivity.sp.getString("boardid", null);
		
		// Domain, level and subject are passed in through the intent
		Intent intent = getIntent();
		
		Bundle extras = intent.getExtras();
	    // With no extras, the static fields keep whatever values a previous launch left in them.
	    if (extras != null) {
	    	Domain_ID = extras.getString("Domain_id");
	    	Domain_NAME=extras.getString("Domain_Name");
	    	LEVEL = extras.getString("level");
	    	Sub_ID = extras.getString("Subject_id");
	    
	    } 
	    // Only the id sub0007 is labelled Science; every other subject id is labelled Math.
	    if(Sub_ID.equals("sub0007"))
	    	Sub_name="Science";
	    else
	    	Sub_name="Math";
	    System.out.println("Domain_ID="+Domain_ID);
		String value = firstName + " " + midName + " " + lastName;
		System.out.println("value=" + value);
		tv1.setText(value);
		tv2.setText("Class " + classid);
		tv3.setText("Micro-Progress Report \nfor " + Sub_name + " >> "
				+ Domain_NAME + " >> Level-" + LEVEL);

		Chapterspinner = (Spinner) findViewById(R.id.spinner1);

		logout = (ImageView) findViewById(R.id.button4);
		logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands result code 100 back to the starting activity before finishing.
				setResult(100);
				System.out.println("Inside logOut" + loginStatus);
				// Blanks the same Login1 keys this screen reads at start, including the login
				// flag, and commits them synchronously.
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

				// Clear the remembered credentials
				LoginActivity.usr1 = null;
				LoginActivity.pass1 = null;

				System.out.println("before finish" + LoginActivity.usr1);
				// Also clears the test-selection values kept under Login2.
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
		cd = new ConnectionDetector(getApplicationContext());
		// Offline branch: the spinner and list are built only from what earlier online runs
		// cached.
		if (!cd.isConnectingToInternet()) {
			System.out.println("Internet is not  Connected");
			chaptermanager = new ChapterNameManagerforReport(
					getApplicationContext());
			System.out.println("internet issssssssssssssss not connected");
			ArrayList getChapter = new ArrayList();
			ArrayList getChapterid = new ArrayList();
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
			// Each cached chapter row holds the name under "from" and the id under "train". The
			// two lists are filled in the same order, so a spinner position indexes the matching
			// id.
			mylist = chaptermanager.selectCHAPTER();

			for (int i = 0; i < mylist.size(); i++) {

				getChapter.add(mylist.get(i).get("from"));
				getChapterid.add(mylist.get(i).get("train"));

			}
			ArrayAdapter adapter = new ArrayAdapter(
					this,
					android.R.layout.simple_spinner_item, getChapter);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Chapterspinner.setAdapter(adapter);
			Chapterspinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// The position maps straight into the id list; for example, choosing
							// the third chapter gives ChapterId 2 and cid = getChapterid.get(2).
							ChapterId = Chapterspinner
									.getSelectedItemPosition();
							cid = getChapterid.get(ChapterId);
							System.out
									.println("internet is not connected cidddddddd------------ "
											+ cid);
							ChapterName = Chapterspinner.getSelectedItem()
									.toString();
							System.out
									.println("internet is not connected ChapterNameeeeeeee------------ "
											+ ChapterName);
							System.out.println("internet is not connected");
							dataBaseManager = new MrpDataBaseManager(
									getApplicationContext());
							ListView list = (ListView) findViewById(R.id.mylist);
							ArrayList mylist = new ArrayList();
							System.out
									.println("internet issssssssssssssss not connected");
							// selectMRP takes no chapter argument, so it returns whatever rows the
							// last online report load stored; that load deletes the table before
							// inserting.
							mylist = dataBaseManager.selectMRP();
							// No cached rows means a dialog instead of a list; the list keeps its
							// previous adapter.
							if (mylist.size() == 0) {
								System.out.println("mylist.size()()()()()="
										+ mylist.size());
								AlertDialog.Builder builder = new AlertDialog.Builder(
										ShowMPR.this);
								builder.setMessage("No test attempted in the chosen chapter.");
								builder.setPositiveButton(
										"Ok",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										});
								builder.show();
							} else {

								// Maps each row's "train" value to the first column and "from" to
								// the second.
								SimpleAdapter mSchedule = new SimpleAdapter(
										ShowMPR.this, mylist,
										R.layout.mylistrow, new String[] {
												"train", "from" }, new int[] {
												R.id.column1, R.id.column2 });
								list.setAdapter(mSchedule);
							}

						}

						public void onNothingSelected(AdapterView<?> parent) {
							Toast.makeText(ShowMPR.this, "Nothing Selected",
									Toast.LENGTH_LONG).show();

						}

					});
		} else {
			// Getting all chapter name and Id from Server using webservices
			worker1 = new WorkerTaskGetChapter();
			worker1.execute();
		}
	}

	@Override
	public void onBackPressed() {
		// Back simply finishes, with no result code set.
		finish();
	}
	
	// Worker Task fetching the domain's chapters using web services
	private class WorkerTaskGetChapter extends
			AsyncTask<String, Void, String> {
		/**
		 * These shadow the activity's static fields of the same names, so only this task's copies
		 * are set here.
		 */
		private String NAMESPACE, METHOD_NAME, SOAP_ACTION, URL;
		String authenticated = "true";
		SoapObject soapObject;
		String exceptiontext;
		int count = 0;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		/**
		 * Chapter names and ids, appended in step so index i in both refers to the same chapter.
		 */
		ArrayList list = new ArrayList();
		ArrayList list_id = new ArrayList();

		@Override
		protected void onPreExecute() {
			// An indeterminate, non-cancelable dialog stored in the shared pd field; onPostExecute
			// dismisses it.
			pd = ProgressDialog.show(ShowMPR.this, "", "Loading...", true,
					false);
		}

		@Override
		protected String doInBackground(String... params) {

			SOAP_ACTION = "http://tempuri.org/GetDomainChapter";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "GetDomainChapter";
			URL = "http://m.mobile-tests.example/webservice/WebService_MMM.asmx";
			// Set up the request object
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("domainId", Domain_ID);
			System.out.println("domainId=" + Domain_ID);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Tells kSOAP to encode the request in the style an ASP.NET service expects.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			System.out.println("Before try");
			try {
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				System.out.println("After HttpTransportSE");
				androidHttpTransport.call(SOAP_ACTION, envelope);

				System.out.println("After HttpTransportSE");
				// getResponse gives the first child of the response body, cast to SoapObject and
				// stored on the activity.
				result = (SoapObject) envelope.getResponse();

				System.out.println("After getResponse");
				// count later bounds the loop in onPostExecute that indexes both lists, so it must
				// match their sizes.
				count = result.getPropertyCount();
				System.out.println("count =" + count);

				if (result instanceof SoapObject) {
					System.out
							.println("xxxxxxxxxxxxxxxxxxxxx inside getSchoolName");
				} else {
					// no node found //
					System.out.println("sahkajshk");

				}
				System.out.println("Before if (result != null)");
				if (result != null) {
					System.out.println("Inside if");
					
					// Each child is a chapter object carrying ChapterName and ChapterID
					// properties.
					for (int i = 0; i < count; i++) {
						soapObject = (SoapObject) result.getProperty(i);
						System.out.println("Inside soapObject");
						list.add(soapObject.getProperty("ChapterName")
								.toString());

						list_id.add(soapObject.getProperty("ChapterID")
								.toString());
					}
				}
				System.out.println("outside for"+list);
			} catch (Exception e) {
				// Any failure, whether network, cast or missing property, marks the run as failed;
				// onPostExecute checks this field, not its argument.
				authenticated = "exception";

				exceptiontext = "Exeption in getClass" + e.toString();
			}
			return authenticated;
		}

		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();
			System.out.println("onPostExecute");
			// On success the names go to the spinner. The cached chapter table is then cleared and
			// refilled with each id/name plus the current LEVEL and Domain_ID, so offline use sees
			// the last domain fetched.
			if (!authenticated.equals("exception")) {
	
				ArrayAdapter aa = new ArrayAdapter(ShowMPR.this,
						android.R.layout.simple_spinner_item, list);
				aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				Chapterspinner.setAdapter(aa);
				chaptermanager = new ChapterNameManagerforReport(
						getApplicationContext());
				System.out
						.println("delet the record chaptermanagerchaptermanagerchaptermanager");
				chaptermanager.deleteCHAPTER();
				System.out.println("internet is connected");
				for (int i = 0; i < count; i++) {
					String Chapid = list_id.get(i).toString();
					System.out.println("Chapid=" + Chapid);
					String ChapName = list.get(i).toString();
					System.out.println("ChapName=" + ChapName);
					String level = LEVEL;
					System.out.println("level=" + level);
					String domain = Domain_ID;
					System.out.println("domain=" + domain);
					chaptermanager.insertCHAPTER(Chapid, ChapName, level,
							domain);
					System.out.println("data stored");
				}

				// A Spinner reports its initial selection once laid out, so the first chapter's
				// report usually loads without a tap.
				Chapterspinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								ChapterId = Chapterspinner
										.getSelectedItemPosition();
								// Takes the id from list_id at the same position, then starts a
								// fresh report task; each new selection replaces the worker
								// reference.
								cid = list_id.get(ChapterId);
								ChapterName = Chapterspinner.getSelectedItem()
										.toString();

								worker = new WorkerTask();
								worker.execute();
							}

							public void onNothingSelected(AdapterView<?> parent) {


							}

						});
			} else {
				System.out.println(exceptiontext);
				// A fetch failure leaves the spinner empty and shows a network error.
				AlertDialog.Builder builder = new AlertDialog.Builder(ShowMPR.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Network Error");
				builder.setMessage("No Internet Connection Available.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();
			}
		}
	}

	private class WorkerTask extends AsyncTask<String, Void, String> {
		/**
		 * Copied from the chapter response's property count; used only for logging.
		 */
		int countresult;
		String SoapString, SubjectId, Level, MemberId, BoardId, ClassName,
				ChapterId, Mode, exceptiontext;
		int count = 0;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		/**
		 * Row accumulator: filled for one row, added to mylist, then replaced by a new map.
		 */
		HashMap<String, String> map = new HashMap<String, String>();
		String[] trainValues = new String[1];
		/**
		 * Starts empty, so a reply with no second section contributes no result cells.
		 */
		String[] fromValues = new String[0];

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog
					.show(ShowMPR.this, "", "Loading...", true, false);
		}

		@Override
		protected String doInBackground(String... params) {
			// Sets the activity's static endpoint fields, since this task declares none of its
			// own.
			SOAP_ACTION = "http://tempuri.org/MMMMPReports";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "MMMMPReports";
			URL = "https://m.mobile-tests.example/webservice/webservice_mmmsecond.asmx";
			// Set up the request object
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("DomainId", Domain_ID);
			request.addProperty("Level", LEVEL);
			request.addProperty("MemberId", memberid);
			request.addProperty("ChapterId", cid);
			System.out.println("\n Domain_ID=" + Domain_ID + "\n LEVEL=" + LEVEL
					+ "\n memberid=" + memberid + "\n cid=" + cid);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			System.out.println("Before try");
			try {
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.call(SOAP_ACTION, envelope);
				// bodyIn is the whole response body; its first property is the report string.
				SoapObject result = (SoapObject) envelope.bodyIn;
				int count = result.getPropertyCount();
				System.out.println("count" + count);
				if (result instanceof SoapObject) {
					System.out.println("xxxxxxxxxxxxShowMPR");
				} else {
					// no node found //
					System.out.println("sahkajshk");
				}
				SoapString = result.getProperty(0).toString();
				System.out.println("Before HashMap SoapString" + SoapString);
				countresult = ShowMPR.this.result.getPropertyCount();
			} catch (Exception e) {

				// The marker string makes onPostExecute show the network alert and return before
				// touching the list or the cache.
				SoapString = "exception";

				exceptiontext = "Exeption in Show SMS " + e.toString();
			}
			return SoapString;
		}

		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();
			if (SoapString == "exception") {
				System.out.println(exceptiontext);
				alert.showAlertDialog(ShowMPR.this, "Network Error", "No Internet Connection Available.", false);
				return;
			}
			// Checking for no result
			if (!SoapString.equals("")) {
				// The literal BLANK%BLANK reply counts as no test attempted; it also falls through
				// with no rows.
				if (SoapString.equals("BLANK%BLANK")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ShowMPR.this);
					builder.setMessage("No test attempted in the chosen chapter.");
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder.show();
				} else {
					System.out.println("countresult =" + countresult);
					String[] concepts = new String[0];
					String[] parts;
					System.out.println("a created");
					// The reply holds concepts before '%' and results after it, each separated by
					// '@'. For example, "A@B@C%Right@Wrong" gives concepts [A,B,C] and results
					// [Right,Wrong].
					parts = SoapString.split("%");
					System.out.println("After -a- splited");
					System.out.println("a.length=" + parts.length);
					int rowCount = 0;
					if (parts.length > 0) {
						// Splitting an empty section would yield one empty string, so empty
						// sections are left as zero-length arrays.
						if (parts[0].length() > 0) {
							concepts = parts[0].split("@");
							System.out.println("b.length=" + concepts.length);
						}
					}
					if (parts.length > 1) {
						if (parts[1].length() > 0) {
							fromValues = parts[1].split("@");
							System.out.println("c.length" + fromValues.length);
						}
					}

					// One row per entry in the longer section; for the example above, rowCount is
					// 3.
					if (concepts.length > fromValues.length) {
						rowCount = concepts.length;
					} else {
						rowCount = fromValues.length;
					}
					// Each counter starts at its array's length and drops once per row. A side
					// fills cells only while its counter is positive, so index r stays within that
					// array; in the example, row 3 gets concept C and result "".
					int remainingTrain, remainingFrom;
					remainingTrain = concepts.length;
					remainingFrom = fromValues.length;

					for (int r = 0; r < rowCount; r++) {
						if (concepts.length > 0 && remainingTrain > 0) {
							remainingTrain--;
							System.out.println("b.length=" + concepts.length);
							System.out.println("b[" + r + "].length="
									+ concepts[r].length());

							// The placeholder anyType{} is shown as an empty cell.
							if (concepts[r].equals("anyType{}")) {
								map.put("train", "");
							} else {
								map.put("train", concepts[r]);
							}

							System.out.println("b[" + r + "]=" + concepts[r]);
						} else {
							map.put("train", "");
							System.out.println("blank");
						}
						if (fromValues.length > 0 && remainingFrom > 0) {
							remainingFrom--;
							System.out.println("c.length=" + fromValues.length);

							if (fromValues[r].equals("anyType{}")) {
								map.put("from", "");
							} else {
								map.put("from", fromValues[r]);
							}
							System.out.println("c[" + r + "]=" + fromValues[r]);

						} else {
							map.put("from", "");
							System.out.println("blank");
						}
						mylist.add(map);
						// A new map is needed because mylist holds a reference to the one just
						// added.
						map = new HashMap<String, String>();
					}

				}
			}

			ListView list = (ListView) findViewById(R.id.mylist);

			SimpleAdapter mSchedule = new SimpleAdapter(ShowMPR.this, mylist,
					R.layout.mylistrow, // Define our list row xml file
					new String[] { "train", "from" }, new int[] {
							R.id.column1, R.id.column2 });
			list.setAdapter(mSchedule);

			// The cached report is replaced wholesale by the rows just shown.
			dataBaseManager = new MrpDataBaseManager(getApplicationContext());
			System.out.println("delet the record");
			dataBaseManager.deleteMRP();
			System.out.println("internet is connected");
			System.out.println("------");

			for (HashMap<String, String> map : mylist) {
				System.out.println("**********");
				String concept = map.get("train");
				System.out.println("SMS=" + concept);
				System.out.println("...........");
				String conceptResult = map.get("from");
				System.out.println("date=" + conceptResult);
				// Every row is stored with the chapter id, the level and the domain current when
				// the report was loaded.
				String chapterId = cid.toString();
				System.out.println("time=" + chapterId);
				String level = LEVEL;
				System.out.println("level=" + level);
				String domain = Domain_ID;
				System.out.println("domain=" + domain);
				dataBaseManager.insertMRP(concept, conceptResult, chapterId, level, domain);
				System.out.println("data stored");

			}
		}
	}
}
