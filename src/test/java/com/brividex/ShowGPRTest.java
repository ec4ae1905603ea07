/*
 * Checks the gross progress report's pie chart through its legend texts in three cases: online,
 * offline from counts cached by an earlier online view, and under a German default locale. The
 * legend helper draws the single chart in the relative layout onto a Canvas that only records
 * drawText calls, so the labels are read without looking at pixels.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.achartengine.GraphicalView;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowGPRTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	static ShowGPR gpr(ShowMenu menu) {
		return App.report(menu, R.id.rad_phy, R.id.rb2, R.id.br_gpr, ShowGPR.class);
	}

	/** The legend texts that the chart in the layout draws. */
	static List<String> legend(ShowGPR gpr) {
		ViewGroup layout = (ViewGroup) gpr.findViewById(R.id.relative);
		assertEquals(1, layout.getChildCount());
		View chart = layout.getChildAt(0);
		assertTrue(chart instanceof GraphicalView);
		List<String> texts = new ArrayList<>();
		// Each legend row is drawn with drawText, so the list holds the categories in item order;
		// arcs and colour squares are not recorded.
		chart.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}

	@Test
	public void pieChartLegendShowsThePercentages() {
		ShowGPR gpr = gpr(App.menu("asha@gvs", "asha123"));
		assertEquals("Gross Progress Report \n for Science >> Motion and Force >> Level-1",
				App.text(gpr, R.id.head_gpr));
		// One decimal place: two of three concepts is 66.7%, one of three is 33.3%.
		assertEquals(List.of("Concepts qualified 66.7%", "Concepts to be revised 33.3%"), legend(gpr));
	}

	@Test
	public void offlineChartIsDrawnFromTheCachedCounts() {
		// The online view for rohan caches the counts that the offline menu's report is then drawn
		// from.
		gpr(App.menu("rohan@gvs", "rohan123"));
		ShowGPR gpr = gpr(App.offlineMenu());
		assertEquals(List.of("Concepts to be revised 33.3%", "Unattempted Keyconcepts 66.7%"), legend(gpr));
	}

	@Test
	public void percentagesAreDrawnUnderACommaLocale() {
		Locale locale = Locale.getDefault();
		// Under GERMANY, default number formatting uses a comma, so expecting 66.7% checks the
		// text is not built with the default locale; finally restores the locale for later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			ShowGPR gpr = gpr(App.menu("asha@gvs", "asha123"));
			assertEquals(List.of("Concepts qualified 66.7%", "Concepts to be revised 33.3%"), legend(gpr));
		} finally {
			Locale.setDefault(locale);
		}
	}
}
