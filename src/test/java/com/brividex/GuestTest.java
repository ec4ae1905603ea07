/*
 * Covers the two screens a guest reaches from the login screen without signing in: the question of
 * the day, with its like count and a reply sent through a dialog, and the news page.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuestTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	@Test
	public void guestReadsQuestionOfTheDayAndReplies() {
		LoginActivity login = App.start();
		App.click(login, R.id.but_loginCOU);
		ShowAdminQuesionReply question = App.next(login, ShowAdminQuesionReply.class);
		assertTrue(App.page(question).contains("Why do we see lightning before we hear thunder?"));
		assertEquals("2 Likes", App.text(question, R.id.txt_showtot));
		App.click(question, R.id.bu_rpl);
		// The reply dialog has three fields, all filled before OK; the thank-you then arrives as
		// the latest dialog.
		App.type(R.id.editTextDialogUserInput, "Light is faster than sound.");
		App.type(R.id.edit_name, "Ravi");
		App.type(R.id.edit_mobile, "9876543210");
		App.ok();
		assertEquals("Thank you for sharing your views.", App.message());
	}

	@Test
	public void guestReadsNews() {
		LoginActivity login = App.start();
		App.click(login, R.id.but_news);
		String page = App.page(App.next(login, ShowAdminInNews.class));
		assertTrue(page.contains("Science exhibition on 20 March"));
		assertTrue(page.contains("Library week"));
	}
}
