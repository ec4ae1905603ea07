/*
 * Checks registration: a new user gets a login pair that signs in to a menu showing their name, a
 * five-digit mobile number is refused, and an empty third field brings the InComplete Input
 * dialog.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	@Test
	public void newUserRegistersAndLogsInWithTheShownLogin() {
		// register returns the login as a pair, user first and password second.
		String[] login = App.register("Kiran Kumar Das");
		assertEquals("Kiran Kumar Das", App.text(App.menu(login[0], login[1]), R.id.textView1));
	}

	@Test
	public void shortMobileNumberIsRefused() {
		App.registration("Kiran Kumar Das", "98765", "Pune");
		assertEquals("Please provide a valid mobile number.", App.message());
	}

	@Test
	public void emptyFieldIsRefused() {
		App.registration("Kiran Kumar Das", "9876543210", "");
		assertEquals("InComplete Input", App.title());
		assertEquals("Please provide input for all the given field.", App.message());
	}
}
