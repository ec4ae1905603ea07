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
		App.login(login, "", "secret");
		assertEquals("Invalid Input", App.title());
		assertEquals("Please enter User Name/Password", App.message());
	}
}
