/*
 * Drives the login screen: it restores saved credentials and a cached banner from shared
 * preferences, then auto-logs in, fetches the banner, or opens the menu while offline. Two
 * AsyncTasks call a SOAP web service. WorkerTask sends the user id and password and turns the
 * reply into an error dialog, the registration screen or the menu. WorkerTaskbanner fetches the
 * banner text, caches it and shows it. Child screens start with request code 100, and
 * onActivityResult either finishes this screen or refreshes the banner, depending on the result
 * code the child returns.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LoginActivity extends Activity {
	/**
	 * Checked both at startup and on every login tap to choose between the offline and online
	 * paths.
	 */
	ConnectionDetector cd;
	AlertDialogManager alert = new AlertDialogManager();
	// UI Widget
	TextView textbanner;
	// for binding variable to the objects
	ImageView login, newsin, monmentor, help;
	EditText usrtxt;
	EditText passtxt;
	// initialization
	Boolean loginStatus;
	/**
	 * Re-read from the Login1 preferences after a successful login; when it is already true, the
	 * saved profile is not rewritten.
	 */
	Boolean loginStatuschk;
	Boolean validloginvalue;
	String pass;
	String usr;
	CheckBox cb1;
	/**
	 * sp is the Login1 file holding credentials and profile fields; sp2 is the Loginbanner file
	 * holding only the cached banner text. Both are public and static, so every instance of this
	 * activity shares the last assigned files.
	 */
	public static SharedPreferences sp, sp2;
	/**
	 * Editor for sp, taken afresh each time a first login is saved.
	 */
	public static SharedPreferences.Editor Ed;
	final Context context = this;
	/**
	 * Shown by WorkerTask before its call and dismissed in its onPostExecute.
	 */
	ProgressDialog pd;
	/**
	 * Profile fields parsed from a successful login reply, filled in the order the reply lists
	 * them.
	 */
	String memberid;
	String classid;
	String classname;
	String schoolid;
	String boardid;
	String phoneno;
	String fName;
	String mName;
	String lName;
	String subName;
	String mobileno;
	String mobilenum;
	/**
	 * Saved profile values loaded from Login1 in onCreate.
	 */
	String phoneno1;
	String fName1;
	String mName1;
	String lName1;
	String classname1;
	String subName1;
	String memberid1;
	String classid1;
	String boardid1;
	String mobileno1;
	String mobilenum1;
	String schoolid1;
	String Categoryname;
	String Categoryname1;
	String banner1;
	int AppCounter;
	int AppCounter1;
	int AppCounterVal = 0;
	/**
	 * Saved credentials; when both are non-null the screen re-authenticates online or jumps to the
	 * menu offline.
	 */
	static String pass1, usr1;
	/**
	 * Holds the current child of the banner reply while WorkerTaskbanner walks the entries.
	 */
	SoapObject soapObject;
	private float lastX;
	private ViewFlipper viewFlipper;

	TextView un, pwd;
	// SOAP Response
	String webResponse;
	/**
	 * Raw login reply body, set from the background thread by WorkerTask; it stays null until a
	 * call returns a body.
	 */
	SoapObject result;
	WorkerTask worker;
	WorkerTaskbanner banner;
	// SOAP Configuration
	private static String SOAP_ACTION, METHOD_NAME, NAMESPACE, URL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("inside on create");
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_login);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		System.out.println("after view created");
		// for binding the variable to the UI Widgets

		un = (TextView) findViewById(R.id.textView2);
		pwd = (TextView) findViewById(R.id.textView3);
		login = (ImageView) findViewById(R.id.button1);
		monmentor = (ImageView) findViewById(R.id.but_loginCOU);
		newsin = (ImageView) findViewById(R.id.but_news);

		usrtxt = (EditText) findViewById(R.id.editText1);
		passtxt = (EditText) findViewById(R.id.editText2);
		textbanner = (TextView) findViewById(R.id.textbamnner);

		help = (ImageView) findViewById(R.id.help);

		// binding completed
		cd = new ConnectionDetector(getApplicationContext());

		System.out.println("Internet Connection is OK");

		// The banner cache is kept in its own preferences file, apart from the login data.
		sp2 = getSharedPreferences("Loginbanner", MODE_PRIVATE);
		sp = getSharedPreferences("Login1", MODE_PRIVATE);
		// Null defaults mark a user who never logged in; both credentials must be present for the
		// shortcuts below.
		usr1 = sp.getString("usrname", null);
		pass1 = sp.getString("pwd", null);
		loginStatus = sp.getBoolean("login", false);
		fName1 = sp.getString("fName", null);

		mName1 = sp.getString("mName", null);

		lName1 = sp.getString("lName", null);

		subName1 = sp.getString("subName", null);

		memberid1 = sp.getString("memberid", null);

		classid1 = sp.getString("classid", null);

		boardid1 = sp.getString("boardid", null);

		classname1 = sp.getString("classname", null);

		schoolid1 = sp.getString("schoolid", null);
		phoneno1 = sp.getString("phoneno", null);
		mobileno1 = sp.getString("mobileno", null);
		Categoryname1 = sp.getString("Categoryname", null);
		banner1 = sp2.getString("banner", null);
		System.out.println("banner1banner1banner1banner1banner1=" + banner1);

		System.out.println("adding value to SHARED PREFERENCES");
		System.out.println("usr1" + usr1);

		// Checking Net is connected or not
		if (!cd.isConnectingToInternet()) {
			System.out.println("Net Not Connected");
			if (usr1 != null && pass1 != null) {
				System.out.println("use name and pass already fill.");
				Intent intent = new Intent(LoginActivity.this, ShowMenu.class);

				try {
					startActivityForResult(intent, 100);
				} catch (Exception e) {

				}
			}
			Toast.makeText(this,
					"Please check your network connection.",
					Toast.LENGTH_LONG).show();

		} else if (cd.isConnectingToInternet()) {

			System.out.println("AppCounterVal else if=" + AppCounterVal);
			// Net connected
			System.out.println("Net Connected");
			// Online with saved credentials: show the cached banner at once and re-authenticate
			// silently. Without them, only the banner text is refreshed.
			if (usr1 != null && pass1 != null) {

				System.out.println("loginStatus inside main if" + loginStatus);
				System.out.println("usr1" + usr1);

				textbanner.setText(banner1);
				worker = new WorkerTask();
				worker.execute(usr1, pass1);
			} else {
				banner = new WorkerTaskbanner();
				banner.execute();
			}

		}
		System.out.println("loginStatus inside main else" + loginStatus);
		System.out.println("usr1" + usr1);

		// Prefills the user name from the last saved login, leaving the password field empty.
		usr = sp.getString("usrname", null);
		if (usr != null) {

			usrtxt.setText(usr);
		} else {
			usrtxt.setText("");
		}

		// Every child screen here is started with request code 100, so onActivityResult can react
		// to the result code it sends back.
		monmentor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				System.out.println("inside monmentro");

				Intent intent = new Intent(LoginActivity.this,
						ShowAdminQuesionReply.class);
				startActivityForResult(intent, 100);
				System.out.println("AFTER INTENT");

			}

		});

		newsin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				System.out.println("inside monmentro");

				Intent intent = new Intent(LoginActivity.this,
						ShowAdminInNews.class);
				startActivityForResult(intent, 100);
				System.out.println("AFTER INTENT");

			}

		});
		// Shows the promptshelp layout in a dialog that only its OK button can close.
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				System.out.println("inside monmentro");
				LayoutInflater li = LayoutInflater.from(context);
				View promptsView = li.inflate(R.layout.promptshelp, null);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);

				// set the help layout to the alertdialog builder
				alertDialogBuilder.setView(promptsView);

				final TextView data = (TextView) promptsView
						.findViewById(R.id.textView1);

				alertDialogBuilder
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int id) {
									}

								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
				System.out.println("AFTER INTENT");

			}

		});
		// Offline taps never reach the service; they only explain the problem.
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!cd.isConnectingToInternet()) {
					usr = usrtxt.getText().toString();
					pass = passtxt.getText().toString();
					System.out.println("usr" + usr);
					// Both fields filled means the network is the problem; otherwise the input
					// itself is.
					if (!usr.equals("") && !pass.equals("")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								LoginActivity.this);

						builder.setMessage(
								"Please check your network connection.")
								.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

												passtxt.setText("");
											}
										}).show();

					} else {
						// Error Popup: Invalid input
						AlertDialog.Builder builder = new AlertDialog.Builder(
								LoginActivity.this);
						// Display the message on the dialog
						builder.setIcon(R.drawable.errorred);
						builder.setTitle("Invalid Input");
						builder.setMessage("Please enter User Name and Password.");
						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();

					}

				} else {
					try {

						usr = usrtxt.getText().toString();
						pass = passtxt.getText().toString();
						System.out.println("usr before" + usr);

						System.out.println("usr" + usr);
						// Empty fields are rejected before any network call is made.
						if (usr.equals("") || pass.equals("")) {
							// Error support for blank User Name or Password

							AlertDialog.Builder builder = new AlertDialog.Builder(
									LoginActivity.this);
							builder.setIcon(R.drawable.errorred);
							builder.setTitle("Invalid Input");
							builder.setMessage("Please enter User Name/Password");
							builder.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
						} else {
							// Invoke web service

							// Call Webservice using AsyncTask
							worker = new WorkerTask();
							// The task receives its own copies of the values, so clearing the
							// password box right away does not affect the login.
							worker.execute(usr, pass);
							passtxt.setText("");
						}

					} catch (Exception e) {
						// Any exception while reading the fields or starting the task shows the
						// user id format hint and clears both fields.
						System.out.println("Invalid User Id");
						// Error Popup for Invalid User ID
						System.out.println("usr" + usr);
						AlertDialog.Builder builder = new AlertDialog.Builder(
								LoginActivity.this);
						// Display the message on the dialog
						builder.setIcon(R.drawable.errorred);
						builder.setTitle("Invalid User Id");
						builder.setMessage("Please provide your User Name along with School Code. (eg. username@schoolcode)");
						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										usrtxt.setText("");
										passtxt.setText("");
									}
								}).show();

					}
				}

			}

		});
	}

	/**
	 * Hides the login button, both input fields and their labels; visibleTrue restores exactly the
	 * same widgets.
	 */
	void visibleFalse() {
		login.setVisibility(View.INVISIBLE);

		passtxt.setVisibility(View.INVISIBLE);
		usrtxt.setVisibility(View.INVISIBLE);
		un.setVisibility(View.INVISIBLE);
		pwd.setVisibility(View.INVISIBLE);
	}

	void visibleTrue() {
		login.setVisibility(View.VISIBLE);

		passtxt.setVisibility(View.VISIBLE);
		usrtxt.setVisibility(View.VISIBLE);
		un.setVisibility(View.VISIBLE);
		pwd.setVisibility(View.VISIBLE);

	}
	/**
	 * Only the result code is checked, never the request code: 200 closes this screen, 100 fetches
	 * the banner again, and any other value is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 200) {
			finish();
		} else if (resultCode == 100) {
			banner = new WorkerTaskbanner();
			banner.execute();
			System.out
					.println("88888888888888888888888888888888888888888888888888888888");
		}
	}

	/**
	 * Authenticates one user id and password pair. doInBackground reduces the reply to a status
	 * string, and onPostExecute acts on that status on the UI thread.
	 */
	private class WorkerTask extends AsyncTask<String, Void, String> {

		/**
		 * authenticated ends as "false", "exception" or the text of the reply's first property;
		 * count is set only on that last branch.
		 */
		String authenticated = "true", usrname, pass;
		int count = 0;

		@Override
		protected void onPreExecute() {

			// Indeterminate and not cancelable, so the user cannot act until onPostExecute
			// dismisses it.
			pd = ProgressDialog
					.show(LoginActivity.this, "", "Loading...", true, false);

		}

		@Override
		protected String doInBackground(String... params) {
			// params must hold the user id first and the password second, as both execute calls
			// pass them.
			usrname = params[0];
			pass = params[1];
			SOAP_ACTION = "http://tempuri.org/StudentLogin";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "StudentLogin";
			URL = "https://m.schoolservice.example/webservice/webservice_mmmsecond.asmx";

			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

			Request.addProperty("User_Id", usrname);
			Request.addProperty("UserPass", pass);

			System.out.println("usr1" + usrname);

			SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelop.setOutputSoapObject(Request);
			// Formats the request for a .NET web service.
			envelop.dotNet = true;

			System.out.println("Before try inside Authentication");

			try {
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				System.out.println("Before SOAP_ACTION");
				androidHttpTransport.call(SOAP_ACTION, envelop);
				System.out.println("Before envelope.bodyIn");

				// grab the response.
				result = (SoapObject) envelop.bodyIn;
				System.out.println("After envelope.bodyIn");

				// Two replies count as rejection: the refusal text and the text anyType{}.
				if (result.getProperty(0).toString()
						.equals("not authorized user")) {
					System.out.println("inside if");
					authenticated = "false";
					System.out.println("After inside if");
				} else if (result.getProperty(0).toString().equals("anyType{}")) 
				{
					System.out.println("inside if");
					authenticated = "false";
					System.out.println("After inside if");
				}else {
					System.out.println("Inside else");
					count = result.getPropertyCount();
					// The first property is the whole status or profile line that onPostExecute
					// examines.
					authenticated = result.getProperty(0).toString();
					System.out.println("After inside else");

				}

			} catch (Exception e) {
				// Any network, SOAP or cast failure collapses into this single status.
				authenticated = "exception";

			}
			System.out
					.println("After Try catch authenticated" + authenticated);
			System.out.println("After Try catch");
			return authenticated;
		}

		@Override
		protected void onPostExecute(String result) {

			pd.dismiss();

			// Goes on when a reply body was stored or the call failed. The result parameter
			// shadows the field, hence the qualified name.
			if (LoginActivity.this.result != null || authenticated.equals("exception")) {
				System.out.println("Inside if onPostExecute");
				if (authenticated.equals("false")) {
					System.out.println("inside result != null");
					AlertDialog.Builder builder = new AlertDialog.Builder(
							LoginActivity.this);
					builder.setIcon(R.drawable.errorred);
					builder.setTitle("Invalid User");
					// Display the message on the dialog
					builder.setMessage("The User Name and Password is invalid OR you are not a registered user.");
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									passtxt.setText("");
								}
							}).show();

				}

				else if (authenticated.equals("New")) {
					System.out.println("inside authenticated is true");

					Intent intent = new Intent(LoginActivity.this,
							ShowRegistration.class);
					intent.putExtra("usr_name", usrname);
					System.out.println("usrname==" + usrname);
					startActivityForResult(intent, 100);
					System.out.println("AFTER INTENT");

				}

				else if (authenticated.equals("Invalid Password")) {
					System.out.println("inside authenticated is true");

					AlertDialog.Builder builder = new AlertDialog.Builder(
							LoginActivity.this);
					builder.setIcon(R.drawable.errorred);
					builder.setTitle("Invalid Password");
					// Display the message on the dialog
					builder.setMessage("Please enter the valid password.");
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									usrtxt.setText("");
									passtxt.setText("");
								}
							}).show();

				}

				else if (!authenticated.equals("exception")) {

					System.out.println("Count" + count);
					// The response holds the user details separated by "-"; empty fields at its end are kept
					String[] separated = new String[count];
					System.out.println("complete string=" + authenticated);
					for (int z = 0; z <= count; z++)
						separated = authenticated.split("-", -1);
					System.out.println("separated.length"
							+ separated.length);
					// Indexes 0 to 10 are read, so the line must split into at least eleven parts.
					// For example, "12-Student-a-b-c-7-VII-3-1-m-p" gives memberid "12",
					// Categoryname "Student", classid "7" and phoneno "p".
					memberid = separated[0];

					System.out.println("----" + 0);
					Categoryname = separated[1];
					System.out.println("----" + 1);
					fName = separated[2];

					System.out.println("----" + 2);
					mName = separated[3];

					System.out.println("----" + 3);
					lName = separated[4];

					System.out.println("----" + 4);
					classid = separated[5];

					System.out.println("----" + 5);
					classname = separated[6];

					System.out.println("----" + 6);
					schoolid = separated[7];

					System.out.println("----" + 7);
					boardid = separated[8];

					System.out.println("----" + 8);
					mobileno = separated[9];

					System.out.println("----" + 9);
					phoneno = separated[10];

					System.out.println("----" + 10);
					// Category NEW skips both the class check and the completeness check below.
					if (!Categoryname.equals("NEW")) {

						// Class ids below 6 are refused: "5" gives 5 < 6 and stops here, while "6"
						// passes. An empty class id skips the parse and is caught by the
						// completeness check.
						if (!classid.equals("") && Integer.parseInt(classid) < 6) {
							System.out.println("inside less than 6");
							AlertDialog.Builder builder = new AlertDialog.Builder(
									LoginActivity.this);
							builder.setIcon(R.drawable.errorred);
							builder.setTitle("Report Unavailable");
							// Display the message on the dialog
							builder.setMessage("Report is available above class 5.");
							builder.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();

							passtxt.setText("");
							return;
						} else {

							// Names and phone numbers may be empty, but none of these six fields
							// may be.
							if (memberid
									.equals("")
									|| Categoryname.equals("")
									|| classid.equals("")
									|| classname.equals("")
									|| schoolid.equals("")
									|| boardid.equals("")) {

								AlertDialog.Builder builder = new AlertDialog.Builder(
										LoginActivity.this);
								builder.setIcon(R.drawable.errorred);
								builder.setTitle("Incomplete user information");
								// Display the message on the dialog
								builder.setMessage("Incomplete user information available");
								builder.setPositiveButton(
										"Ok",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

												passtxt.setText("");
											}
										}).show();
								return;
							}
						}

					}
					// Only these three categories reach the menu; any other value gets the Login
					// Failed dialog.
					if (Categoryname.equals("Student")
							|| Categoryname.equals("Parent")
							|| Categoryname.equals("NEW")) {

						loginStatuschk = sp.getBoolean("login", false);
						System.out.println("loginStatuschk="
								+ loginStatuschk);

						System.out.println("after loginstatus");
						Intent intent = new Intent(LoginActivity.this,
								ShowMenu.class);
						// Credentials and profile are written only when no login was saved before,
						// so values from the first saved login stay on later logins.
						if (loginStatuschk != true) {

							Ed = sp.edit();
							Ed.putString("usrname", usrname);
							Ed.putString("pwd", pass);
							Ed.putBoolean("login", true);
							Ed.putString("fName", fName);
							Ed.putString("mName", mName);
							Ed.putString("lName", lName);
							Ed.putString("memberid", memberid);
							Ed.putString("classid", classid);
							Ed.putString("classname", classname);
							Ed.putString("schoolid", schoolid);
							Ed.putString("boardid", boardid);
							Ed.putString("mobileno", mobileno);
							Ed.putString("phoneno", phoneno);
							Ed.putString("Categoryname", Categoryname);
							// commit writes synchronously on the UI thread and returns once the
							// values are stored.
							Ed.commit();
							System.out.println("inside cb chk");

						}

						// ShowMenu opens whether or not the values were just saved.
						startActivityForResult(intent, 100);
						System.out.println("AFTER INTENT");
					} else {
						// Error Popup Method

						AlertDialog.Builder builder = new AlertDialog.Builder(
								LoginActivity.this);
						builder.setIcon(R.drawable.errorred);
						builder.setTitle("Login Failed");
						// Display the message on the dialog
						builder.setMessage("Only Parent or Student can login.");
						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {

										passtxt.setText("");
									}
								}).show();

					}

				} else {

					// Reached only for the "exception" status; both fields are cleared so the user
					// starts over.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							LoginActivity.this);
					builder.setIcon(R.drawable.errorred);
					builder.setTitle("Server Error");
					// Display the message on the dialog
					builder.setMessage("Unable to connect to server, please contact the school.");
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									usrtxt.setText("");
									passtxt.setText("");

								}
							}).show();
				}
			}

		}
	}

	/**
	 * Fetches the banner with a call that takes no parameters, caches the text in sp2 and shows
	 * it. It shows no progress dialog, so the screen stays usable meanwhile.
	 */
	private class WorkerTaskbanner extends AsyncTask<String, Void, String> {

		String exceptiontext;

		/**
		 * Stays null on success and becomes "exception" on failure; it is also the value the task
		 * returns.
		 */
		String authenticated;

		/**
		 * Blank holds the Text of the last entry read, and stays null if the reply has no entries.
		 */
		String name, Blank;
		int count = 0;

		String text = " ";
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();

		ArrayList<HashMap<String, String>> mylist2 = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			SOAP_ACTION = "http://tempuri.org/BaneerText";
			NAMESPACE = "http://tempuri.org/";
			METHOD_NAME = "BaneerText";
			URL = "http://m.schoolservice.example/webservice/webservice_mmmsecond.asmx";
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

			SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelop.dotNet = true;

			envelop.setOutputSoapObject(Request);
			System.out.println("Before try");
			try {
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

				System.out.println("After HttpTransportSE");

				// call and Parse Httpresponce
				androidHttpTransport.call(SOAP_ACTION, envelop);
				System.out.println("After HttpTransportSE");
				// getResponse returns the result element, whose children are the banner entries.
				SoapObject response = (SoapObject) envelop.getResponse();

				count = response.getPropertyCount();
				System.out.println("count" + count);

				if (!(response instanceof SoapObject)) {
					System.out.println("sahkajshk");
				} else {
					System.out.println("xxxxxxxxxxxxSHOW BUS DETAILS");
				}

				System.out.println("Before For");
				// Each pass overwrites Blank, so with three entries only the third entry's Text
				// survives.
				for (int i = 0; i < count; i++) {
					soapObject = (SoapObject) response.getProperty(i);
					System.out.println("After soapObject");

					Blank = soapObject.getProperty("Text").toString();

				}

			} catch (Exception e) {
				authenticated = "exception";
				exceptiontext = "Exeption in bus Detail  " + e.toString();
			}
			return authenticated;

		}

		@Override
		protected void onPostExecute(String result) {

			// authenticated is only ever given the literal "exception", and equal literals share
			// one interned String, so this identity test holds after a failure.
			if (authenticated == "exception") {

				System.out.println("inside banner exception**********="
						+ exceptiontext);
				System.out.println("inside banner exception");
				AlertDialog.Builder builder = new AlertDialog.Builder(
						LoginActivity.this);
				builder.setIcon(R.drawable.errorred);
				builder.setTitle("Server Error");
				// Display the message on the dialog
				builder.setMessage("Unable to connect to server, please contact the school.");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
			} else {

				// Caching the text lets onCreate show it at once before the next auto-login.
				SharedPreferences.Editor Ed2 = sp2.edit();
				Ed2.putString("banner", Blank);
				Ed2.commit();
				textbanner.setText(Blank);

			}
		}

	}
}
