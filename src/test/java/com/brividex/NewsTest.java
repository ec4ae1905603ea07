/*
 * Runs the news screen under two service data sets, each nested class with its own service rule.
 * The usual data shows the news page; a file without news gives a dialog whose OK closes the
 * screen.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Enclosed runner runs each nested class as a test class of its own.
 */
@RunWith(Enclosed.class)
public class NewsTest {

	static ShowInNews news() {
		ShowMenu menu = App.menu("asha@gvs", "asha123");
		App.press(menu, R.drawable.news_btn_large);
		return App.next(menu, ShowInNews.class);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class WithNews {

		@ClassRule
		public static SchoolService service = new SchoolService();

		@Test
		public void newsIsShown() {
			String page = App.page(news());
			assertTrue(page.contains("Science exhibition on 20 March"));
			assertTrue(page.contains("Library week"));
		}
	}

	@RunWith(RobolectricTestRunner.class)
	public static class WithoutNews {

		@ClassRule
		public static SchoolService service = new SchoolService("src/test/resources/no-news.txt");

		@Test
		public void noDataFound() {
			ShowInNews news = news();
			assertEquals("No data found.", App.message());
			App.ok();
			assertTrue(news.isFinishing());
		}
	}
}
