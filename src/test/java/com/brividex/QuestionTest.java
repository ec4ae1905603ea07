/*
 * Opens the question-and-reply screen from the menu and checks liking, replying, a blank reply and
 * a like after a failed load. The question helper goes from the menu to the next activity.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	static ShowQuesionReply question(String user, String password) {
		ShowMenu menu = App.menu(user, password);
		App.press(menu, R.drawable.mentoring_mentor_btn);
		return App.next(menu, ShowQuesionReply.class);
	}

	@Test
	public void likeAndUnlikeChangeTheCount() {
		ShowQuesionReply question = question("asha@gvs", "asha123");
		assertTrue(App.page(question).contains("Why do we see lightning before we hear thunder?"));
		assertEquals("2 Likes", App.text(question, R.id.txt_showtot));
		App.click(question, R.id.bu_like);
		// The count goes from 2 to 3 and back to 2, so a second like click takes the like away;
		// startsWith accepts either Like or Likes after the number.
		assertTrue(App.text(question, R.id.txt_showtot).startsWith("3 Like"));
		App.click(question, R.id.bu_like);
		assertTrue(App.text(question, R.id.txt_showtot).startsWith("2 Like"));
	}

	@Test
	public void replyIsThanked() {
		ShowQuesionReply question = question("rohan@gvs", "rohan123");
		App.click(question, R.id.bu_rpl);
		App.type(R.id.editTextDialogUserInput, "Light travels faster than sound.");
		App.ok();
		assertEquals("Thank you for sharing your views.", App.message());
	}

	@Test
	public void blankReplyIsRefused() {
		App.click(question("sunita@gvs", "sunita123"), R.id.bu_rpl);
		// Presses OK with the reply field left empty.
		App.ok();
		assertEquals("Blank message can't be send.", App.message());
	}

	@Test
	public void likeAfterAFailedLoadChangesNothing() {
		ShowMenu menu = App.menu("sunita@gvs", "sunita123");
		App.unreachable(() -> {
			App.press(menu, R.drawable.mentoring_mentor_btn);
			ShowQuesionReply question = App.next(menu, ShowQuesionReply.class);
			assertEquals("Server Error", App.title());
			App.click(question, R.id.bu_like);
			// The count stays empty: with no question loaded, a like click has nothing to change.
			assertEquals("", App.text(question, R.id.txt_showtot));
		});
	}
}
