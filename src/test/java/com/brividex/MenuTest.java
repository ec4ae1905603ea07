/*
 * Tests the menu that follows login: the button grid for a student and for a newly registered
 * member, closing, logging out, and the innovation dialog. Grid buttons are identified by the
 * drawable their background came from. A finished screen's result is handed back by hand because
 * no real activity stack runs.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	/**
	 * Keeps the grid's order, so tests compare both which buttons appear and where.
	 */
	static List<Integer> pictures(ShowMenu menu) {
		GridView grid = (GridView) menu.findViewById(R.id.gridview);
		List<Integer> pictures = new ArrayList<Integer>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			pictures.add(shadowOf(grid.getChildAt(i).getBackground()).getCreatedFromResId());
		}
		return pictures;
	}

	/** Hands a finished screen's result to the screen that started it, as the platform would. */
	static void back(Activity from, Activity to) {
		// The finished screen's intent is passed as the request, with its result code and no data,
		// so the receiver sees the code alone.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), null);
		App.idle();
	}

	@Test
	public void studentMenuHasTheStudentGrid() {
		assertEquals(Arrays.asList(R.drawable.report_btn, R.drawable.reading_concept_btn,
				R.drawable.mentoring_mentor_btn, R.drawable.news_btn_large, R.drawable.daily_activity_btn,
				R.drawable.opinion_poll_btn, R.drawable.assesment), pictures(App.menu("asha@gvs", "asha123")));
	}

	@Test
	public void newMemberMenuHasTheNewGridAndNoClass() {
		// Registration yields the generated user name and password, which then log in like any
		// other.
		String[] login = App.register("Nisha Rani Iyer");
		ShowMenu menu = App.menu(login[0], login[1]);
		assertEquals(Arrays.asList(R.drawable.mentoring_mentor_btn, R.drawable.news_btn_large,
				R.drawable.opinion_poll_btn, R.drawable.innovation_btn), pictures(menu));
		assertEquals("", App.text(menu, R.id.textView2));
	}

	@Test
	public void closeClosesTheApp() {
		LoginActivity login = App.start();
		App.login(login, "asha@gvs", "asha123");
		ShowMenu menu = App.next(login, ShowMenu.class);
		// Closing finishes the menu, and the result it hands back must make the login screen
		// finish too.
		App.click(menu, R.id.button3);
		back(menu, login);
		assertTrue(menu.isFinishing());
		assertTrue(login.isFinishing());
	}

	@Test
	public void logoutFromEveryScreenEndsTheSavedLogin() {
		List<Class<? extends Activity>> screens = Arrays.asList(ShowMenu.class, ShowQuesionReply.class,
				ShowInNews.class, ShowOpinuionPoll.class, ShowMessage.class);
		// Index 0 stands for the menu itself and needs no press; the others open each screen whose
		// logout is tried.
		int[] pictures = {0, R.drawable.mentoring_mentor_btn, R.drawable.news_btn_large,
				R.drawable.opinion_poll_btn, R.drawable.daily_activity_btn};
		for (int i = 0; i < pictures.length; i++) {
			ShowMenu menu = App.menu("asha@gvs", "asha123");
			Activity screen = menu;
			if (i > 0) {
				App.press(menu, pictures[i]);
				screen = App.next(menu, screens.get(i));
			}
			App.click(screen, R.id.button4);
			if (i > 0) {
				// From an inner screen, the logout reaches the menu only through the result passed
				// back.
				back(screen, menu);
			}
			assertTrue(screens.get(i).getSimpleName(), menu.isFinishing());
			LoginActivity login = App.start();
			// After logout, the next start stays on the login screen with the user name still
			// filled in.
			assertNull(shadowOf(login).getNextStartedActivity());
			assertEquals("asha@gvs", App.text(login, R.id.editText1));
		}
	}

	@Test
	public void innovationIsSent() {
		String[] login = App.register("Arun Kumar Pillai");
		App.press(App.menu(login[0], login[1]), R.drawable.innovation_btn);
		App.type(R.id.editTextDialogUserInput, "A rain water tank for the school garden.");
		App.ok();
		assertEquals("Thanks for sharing your innovative intervention.", App.message());
	}

	@Test
	public void blankInnovationIsRefused() {
		String[] login = App.register("Divya Rani Menon");
		App.press(App.menu(login[0], login[1]), R.drawable.innovation_btn);
		App.ok();
		assertEquals("Blank message can't be send.", App.message());
	}
}
