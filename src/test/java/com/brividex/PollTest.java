/*
 * Opens the opinion poll from the menu and checks what it shows: the question and lettered
 * options, the results heading once a vote exists, the refusal of a second vote, and an empty
 * option group with a Server Error title when loading fails. The poll helper goes from the menu to
 * the next activity. The results helper reads only the first child of laynew_heading.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PollTest {

	/**
	 * One service process serves every test here, so a vote recorded in one test stays on it while
	 * the class runs.
	 */
	@ClassRule
	public static SchoolService service = new SchoolService();

	static ShowOpinuionPoll poll(String user, String password) {
		ShowMenu menu = App.menu(user, password);
		App.press(menu, R.drawable.opinion_poll_btn);
		return App.next(menu, ShowOpinuionPoll.class);
	}

	/** The first text shown above the result bars. */
	static String results(ShowOpinuionPoll poll) {
		return ((TextView) ((ViewGroup) poll.findViewById(R.id.laynew_heading)).getChildAt(0)).getText().toString();
	}

	@Test
	public void voteShowsResultsAndSecondVoteIsRefused() {
		ShowOpinuionPoll poll = poll("asha@gvs", "asha123");
		assertEquals("Which subject would you like more practice tests in?", App.text(poll, R.id.te_pollouest));
		RadioGroup options = (RadioGroup) poll.findViewById(R.id.optionRadioGroup);
		assertEquals("b) Math", ((RadioButton) options.getChildAt(1)).getText().toString());
		// Votes for the second option; idle lets the vote's work finish before the heading is
		// read.
		options.getChildAt(1).performClick();
		App.idle();
		assertTrue(results(poll).contains("You have already polled your opinion."));
		// A click on another option after voting must bring the refusal message, not a changed
		// vote.
		options.getChildAt(0).performClick();
		App.idle();
		assertEquals("You can't share your opinion more than once.", App.message());
	}

	@Test
	public void memberWhoVotedSeesTheResults() {
		ShowOpinuionPoll poll = poll("rohan@gvs", "rohan123");
		View option = ((RadioGroup) poll.findViewById(R.id.optionRadioGroup)).getChildAt(0);
		assertEquals("a) Science", ((TextView) option).getText().toString());
		// For a member who has already voted, the options come as plain text views rather than
		// radio buttons, so there is nothing to vote with.
		assertFalse(option instanceof RadioButton);
		assertTrue(results(poll).contains("You have already polled your opinion."));
	}

	@Test
	public void unreachableServiceShowsServerError() {
		ShowMenu menu = App.menu("sunita@gvs", "sunita123");
		App.unreachable(() -> {
			App.press(menu, R.drawable.opinion_poll_btn);
			ShowOpinuionPoll poll = App.next(menu, ShowOpinuionPoll.class);
			assertEquals("Server Error", App.title());
			// With the load failed, no option is added to the group.
			assertEquals(0, ((RadioGroup) poll.findViewById(R.id.optionRadioGroup)).getChildCount());
		});
	}
}
