/*
 * Tests the login screen from launch: its labels, the dialog for each kind of refused login, the
 * server error when the service cannot be reached, the saved login that reopens the menu on the
 * next start online or offline, and the help dialog. Refusals are checked by the title and message
 * of the latest dialog.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	@Test
	public void launcherOpensLoginScreenWithBanner() {
		LoginActivity login = App.start();
		assertEquals("User Name", ((TextView) login.findViewById(R.id.textView2)).getText().toString());
		assertTrue(((TextView) login.findViewById(R.id.textbamnner)).getText().toString()
				.startsWith("Welcome to Green Valley School"));
	}

	@Test
	public void emptyUserNameIsInvalidInput() {
		LoginActivity login = App.start();
		// The password is not empty here, so the refusal comes from the empty user name alone.
		App.login(login, "", "secret");
		assertEquals("Invalid Input", App.title());
		assertEquals("Please enter User Name/Password", App.message());
	}

	@Test
	public void studentLoginOpensMenuWithProfile() {
		ShowMenu menu = App.menu("asha@gvs", "asha123");
		assertEquals("Asha Devi Rao", App.text(menu, R.id.textView1));
		assertEquals("Class 7", App.text(menu, R.id.textView2));
	}

	@Test
	public void unknownUserIsInvalidUser() {
		LoginActivity login = App.start();
		App.login(login, "nobody@gvs", "secret");
		assertEquals("Invalid User", App.title());
		assertEquals("The User Name and Password is invalid OR you are not a registered user.", App.message());
	}

	@Test
	public void wrongPasswordIsInvalidPassword() {
		LoginActivity login = App.start();
		App.login(login, "asha@gvs", "wrong");
		assertEquals("Invalid Password", App.title());
		assertEquals("Please enter the valid password.", App.message());
	}

	@Test
	public void classFiveHasNoReport() {
		LoginActivity login = App.start();
		// Credentials for a class 5 member end in a dialog rather than the menu.
		App.login(login, "meera@gvs", "meera123");
		assertEquals("Report Unavailable", App.title());
		assertEquals("Report is available above class 5.", App.message());
	}

	@Test
	public void teacherLoginFails() {
		LoginActivity login = App.start();
		// A teacher's credentials are refused because only parent and student logins are allowed.
		App.login(login, "vikram@gvs", "vikram123");
		assertEquals("Login Failed", App.title());
		assertEquals("Only Parent or Student can login.", App.message());
	}

	@Test
	public void unreachableServiceIsAServerError() {
		LoginActivity login = App.start();
		// The endpoint is swapped only for the click. This works because start made AsyncTasks run
		// in place, so the call finishes before the old value returns.
		App.unreachable(() -> App.login(login, "asha@gvs", "asha123"));
		assertEquals("Server Error", App.title());
		assertEquals("Unable to connect to server, please contact the school.", App.message());
	}

	@Test
	public void savedLoginLogsInAgainAtStartWithKeptBanner() {
		// The first login saves itself. The next start then opens the menu without typing, and the
		// banner is still set on the login screen.
		App.menu("asha@gvs", "asha123");
		LoginActivity login = App.start();
		assertTrue(App.text(login, R.id.textbamnner).startsWith("Welcome to Green Valley School"));
		assertEquals("Asha Devi Rao", App.text(App.next(login, ShowMenu.class), R.id.textView1));
	}

	@Test
	public void savedLoginOpensMenuOffline() {
		App.menu("asha@gvs", "asha123");
		// Going offline after the saved login shows that the menu opens without the service.
		App.offline();
		ShowMenu menu = App.next(App.start(), ShowMenu.class);
		assertEquals("Asha Devi Rao", App.text(menu, R.id.textView1));
	}

	@Test
	public void helpExplainsTheLogin() {
		LoginActivity login = App.start();
		App.click(login, R.id.help);
		assertTrue(((TextView) App.dialog().findViewById(R.id.textView1)).getText().toString()
				.contains("username@schoolcode"));
	}
}
