package com.brividex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What a person does with the app in the tests: start it from the launcher, type, click, follow
 * the screens it opens, read its dialogs.
 */
public class App {

	/** Starts the launcher entry that the manifest names, with AsyncTasks run in place. */
	public static LoginActivity start() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brividex");
		LoginActivity login = (LoginActivity) Robolectric
				.buildActivity(LoginActivity.class, launch).setup().get();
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
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	public static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message() {
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	public static String title() {
		return String.valueOf(shadowOf(dialog()).getTitle());
	}

	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
