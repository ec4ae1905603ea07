package com.brividex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What a person does with the app in the tests: start it from the launcher, type, click, follow
 * the screens it opens, read its dialogs.
 */
public class App {

	/** Starts the launcher entry that the manifest names, with AsyncTasks run in place. */
	public static LoginActivity start() {
		// AsyncTasks run inline on the calling thread, so work a click starts has finished by the
		// test's next line.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// Takes the manifest's launcher intent, so the tests start the app the way the launcher
		// does.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brividex");
		LoginActivity login = Robolectric
				.buildActivity(LoginActivity.class, launch).setup().get();
		// Runs what the start posted to the main looper, such as opening the menu from a saved
		// login.
		idle();
		return login;
	}

	/** Types the user name and password on the login screen and presses Login. */
	public static void login(LoginActivity login, String user, String password) {
		((EditText) login.findViewById(R.id.editText1)).setText(user);
		((EditText) login.findViewById(R.id.editText2)).setText(password);
		click(login, R.id.button1);
	}

	/** Logs in and opens the menu that the login starts. */
	public static ShowMenu menu(String user, String password) {
		LoginActivity login = start();
		login(login, user, password);
		return next(login, ShowMenu.class);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Starts the screen that the activity asked for last, as the platform would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The started intent is consumed here; none, or one for another class, fails with the
		// intent in the message.
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	public static AlertDialog dialog() {
		// The latest dialog, which may already be dismissed if nothing newer was shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message() {
		// String.valueOf gives "null" rather than throwing when the dialog has no message.
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	public static String title() {
		return String.valueOf(shadowOf(dialog()).getTitle());
	}

	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionDetector reports offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	public static void online() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The text of view id in each row that the list shows. */
	public static List<String> column(Activity activity, int list, int id) {
		ListView rows = (ListView) activity.findViewById(list);
		List<String> texts = new ArrayList<>();
		// Counts only rows the ListView has laid out as children, so rows off screen are left out.
		for (int i = 0; i < rows.getChildCount(); i++) {
			texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
		}
		return texts;
	}

	/** Runs the action with the service unreachable, as with a lost connection: nothing listens where the calls go. */
	public static void unreachable(Runnable action) {
		// Port 1 on this machine, where nothing listens, so a call is refused at once.
		withSetting("ksoap2.endpoint", "http://127.0.0.1:1", action);
	}

	/** Runs the action with the system property set to the value, then puts the old value back. */
	public static void withSetting(String property, String value, Runnable action) {
		String old = System.getProperty(property);
		System.setProperty(property, value);
		try {
			action.run();
		} finally {
			System.setProperty(property, old);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The page that the screen's WebView (webView1) shows. */
	public static String page(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadData().data;
	}

	/** Presses the button of the menu's grid that shows this picture (R.drawable). */
	public static void press(ShowMenu menu, int picture) {
		GridView grid = (GridView) menu.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View button = grid.getChildAt(i);
			// Matches on the resource the background was created from; the first matching button
			// is pressed.
			if (shadowOf(button.getBackground()).getCreatedFromResId() == picture) {
				button.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no menu button shows picture " + picture);
	}

	/** Starts the app offline; with the saved login it opens the menu by itself. */
	public static ShowMenu offlineMenu() {
		offline();
		// Needs a login saved earlier in the same test, or no menu opens.
		return next(start(), ShowMenu.class);
	}

	/** Presses the menu's Reports button and opens the screen it starts. */
	public static IndexPage reports(ShowMenu menu) {
		press(menu, R.drawable.report_btn);
		return next(menu, IndexPage.class);
	}

	/** Opens Reports, chooses the subject and level (radio button ids) and presses a report button. */
	public static <T extends Activity> T report(ShowMenu menu, int subject, int level, int button, Class<T> type) {
		IndexPage index = reports(menu);
		// Each click idles, so the subject, then the level, then the button take effect in order.
		click(index, subject);
		click(index, level);
		click(index, button);
		return next(index, type);
	}

	/** The items that a spinner offers. */
	public static List<String> items(Activity activity, int spinner) {
		SpinnerAdapter adapter = ((Spinner) activity.findViewById(spinner)).getAdapter();
		List<String> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(String.valueOf(adapter.getItem(i)));
		}
		return items;
	}

	/** Types into a field of the dialog on screen. */
	public static void type(int id, String text) {
		((EditText) dialog().findViewById(id)).setText(text);
	}

	/** Presses the OK button of the dialog on screen. */
	public static void ok() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Logs in with the login that waits for registration, fills the registration form that opens
	 * and presses its button; returns the form.
	 */
	public static ShowRegistration registration(String name, String mobile, String city) {
		LoginActivity login = start();
		// This login opens the registration form instead of the menu.
		login(login, "guest@gvs", "welcome1");
		ShowRegistration form = next(login, ShowRegistration.class);
		((EditText) form.findViewById(R.id.editText1)).setText(name);
		((EditText) form.findViewById(R.id.editText2)).setText("Green Valley School");
		((EditText) form.findViewById(R.id.editText3)).setText(mobile);
		((EditText) form.findViewById(R.id.editText4)).setText("new@example.com");
		((EditText) form.findViewById(R.id.editText5)).setText(city);
		click(form, R.id.bu_rpl);
		return form;
	}

	/** Registers a new user, reads the user name and password from the dialog and presses OK. */
	public static String[] register(String name) {
		registration(name, "9876543210", "Pune");
		// Expects "User Name= x \n Password= y"; \S+ stops at whitespace, so neither value may
		// contain spaces.
		Matcher m = Pattern.compile("User Name= (\\S+) \\n Password= (\\S+)").matcher(message());
		if (!m.find()) {
			throw new AssertionError("no user name and password in " + message());
		}
		// The message is matched before OK, since pressing it may show another dialog.
		ok();
		return new String[] {m.group(1), m.group(2)};
	}
}
