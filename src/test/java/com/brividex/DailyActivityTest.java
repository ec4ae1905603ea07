/*
 * Opens the daily activity screen from the menu and checks its paging through a member's past
 * attempts, newest first, and the dialog a member with no attempts gets.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyActivityTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	static ShowMessage activity(String user, String password) {
		ShowMenu menu = App.menu(user, password);
		App.press(menu, R.drawable.daily_activity_btn);
		return App.next(menu, ShowMessage.class);
	}

	@Test
	public void lastAttemptsArePagedNewestFirst() {
		ShowMessage activity = activity("asha@gvs", "asha123");
		// Page one of six shows the newest attempt; imageView4 moves to the older one and
		// imageView3 returns to the first.
		assertEquals("1/6", App.text(activity, R.id.text_page));
		assertEquals("Adding integers", App.text(activity, R.id.txt4));
		assertEquals("09/03/2024", App.text(activity, R.id.txt7));
		App.click(activity, R.id.imageView4);
		assertEquals("2/6", App.text(activity, R.id.text_page));
		assertEquals("07/03/2024", App.text(activity, R.id.txt7));
		App.click(activity, R.id.imageView3);
		assertEquals("1/6", App.text(activity, R.id.text_page));
		assertEquals("09/03/2024", App.text(activity, R.id.txt7));
	}

	@Test
	public void memberWithoutAttemptsIsToldSo() {
		activity("sunita@gvs", "sunita123");
		// With no attempts, a dialog appears instead of pages.
		assertEquals("Not accessed yet.", App.message());
	}
}
