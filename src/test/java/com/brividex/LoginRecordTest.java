/*
 * Logs in against a service fed from a file of member records with missing fields. A record
 * without phone numbers must still open the menu, while a blank class or board stops the login
 * with a dialog.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logins whose member records, as the service gives them, lack some fields. */
@RunWith(RobolectricTestRunner.class)
public class LoginRecordTest {

	@ClassRule
	public static SchoolService service = new SchoolService("src/test/resources/incomplete-members.txt");

	@Test
	public void recordWithoutMobileAndPhoneLogsIn() {
		ShowMenu menu = App.menu("kiran@gvs", "kiran123");
		assertEquals("Kiran  Das", App.text(menu, R.id.textView1));
		assertEquals("Class 7", App.text(menu, R.id.textView2));
	}

	@Test
	public void recordWithBlankClassOrBoardIsIncompleteAndOpensNoMenu() {
		// Both records are tried in one test, each from a fresh start of the login screen, and
		// neither may start another screen.
		for (String name : new String[] {"ravi", "lata"}) {
			LoginActivity login = App.start();
			App.login(login, name + "@gvs", name + "123");
			assertEquals("Incomplete user information", App.title());
			assertNull(shadowOf(login).getNextStartedActivity());
		}
	}
}
