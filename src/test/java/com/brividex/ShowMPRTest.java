/*
 * Checks the per-chapter key concept report. It covers the chapter spinner and the concept: result
 * rows for the chosen chapter. It also covers the message when no test was attempted, the same
 * chapters and rows offline after an online view cached them, and a Network Error when a chapter
 * change fails. The rows helper pairs column1 and column2 of mylist by index.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowMPRTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	static ShowMPR mpr(ShowMenu menu, int level) {
		return App.report(menu, R.id.rad_phy, level, R.id.br_mpr, ShowMPR.class);
	}

	/** The rows on screen, each "concept: result". */
	static List<String> rows(ShowMPR mpr) {
		List<String> concepts = App.column(mpr, R.id.mylist, R.id.column1);
		List<String> results = App.column(mpr, R.id.mylist, R.id.column2);
		List<String> rows = new ArrayList<>();
		// Rows are paired by position and the loop runs over the concepts, so a longer results
		// column is cut to that length.
		for (int i = 0; i < concepts.size(); i++) {
			rows.add(concepts.get(i) + ": " + results.get(i));
		}
		return rows;
	}

	@Test
	public void chapterShowsEachKeyConceptsResult() {
		ShowMPR mpr = mpr(App.menu("asha@gvs", "asha123"), R.id.rb2);
		assertEquals(List.of("Motion and Time", "Force and Pressure"), App.items(mpr, R.id.spinner1));
		assertEquals(List.of("Speed: Qualified", "Distance time graphs: To be revised"), rows(mpr));
		((Spinner) mpr.findViewById(R.id.spinner1)).setSelection(1);
		App.idle();
		assertEquals(List.of("Types of forces: Qualified"), rows(mpr));
	}

	@Test
	public void chapterWithoutAttemptsSaysSo() {
		ShowMPR mpr = mpr(App.menu("asha@gvs", "asha123"), R.id.rb3);
		assertEquals("No test attempted in the chosen chapter.", App.message());
		assertEquals(List.of(), rows(mpr));
	}

	@Test
	public void offlineShowsTheCachedChaptersAndRows() {
		mpr(App.menu("rohan@gvs", "rohan123"), R.id.rb2);
		ShowMPR mpr = mpr(App.offlineMenu(), R.id.rb2);
		assertEquals(List.of("Motion and Time", "Force and Pressure"), App.items(mpr, R.id.spinner1));
		// Offline shows rohan's own cached result for Speed, which differs from asha's online one.
		assertEquals(List.of("Speed: To be revised"), rows(mpr));
	}

	@Test
	public void failedReportCallSaysSoAndShowsNoRowOfIt() {
		ShowMPR mpr = mpr(App.menu("asha@gvs", "asha123"), R.id.rb2);
		App.unreachable(() -> {
			((Spinner) mpr.findViewById(R.id.spinner1)).setSelection(1);
			App.idle();
		});
		assertEquals("Network Error", App.title());
		assertEquals("No Internet Connection Available.", App.message());
		// No row may be the word exception with an empty result.
		assertFalse(rows(mpr).contains("exception: "));
	}
}
