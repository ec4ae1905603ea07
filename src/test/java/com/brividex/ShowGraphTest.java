/*
 * Checks the bar graph report: one bar group per class, each with three count labels and bars
 * whose heights scale to the largest total. The group helper turns a group into its title followed
 * by count/height for each bar, so a whole screen compares as one list of strings.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowGraphTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	/** A bar group as seen: its title, then each bar's count and height. */
	static String group(View group) {
		String text = ((TextView) group.findViewById(R.id.title)).getText().toString();
		int[][] bars = {{R.id.text01, R.id.colortext01}, {R.id.text02, R.id.colortext02},
				{R.id.text03, R.id.colortext03}};
		for (int[] bar : bars) {
			text += " " + ((TextView) group.findViewById(bar[0])).getText() + "/"
					+ group.findViewById(bar[1]).getHeight();
		}
		return text;
	}

	@Test
	public void oneBarGroupPerClassScaledToTheLargestTotal() {
		ShowGraph graph = App.report(App.menu("asha@gvs", "asha123"), R.id.rad_phy, R.id.rb2,
				R.id.br_graph, ShowGraph.class);
		// Sends the focus change the window would send, then runs the looper, before any height is
		// read.
		graph.onWindowFocusChanged(true);
		App.idle();
		// the largest total (3 key concepts) would fill half the graph's height
		int full = graph.findViewById(R.id.linearlay).getHeight() / 2;
		ViewGroup groups = (ViewGroup) ((ViewGroup) graph.findViewById(R.id.listview)).getChildAt(0);
		List<String> seen = new ArrayList<>();
		for (int i = 0; i < groups.getChildCount(); i++) {
			seen.add(group(groups.getChildAt(i)));
		}
		// With full as half of linearlay's height, a count of 2 out of a largest total of 3 gets
		// 2*full/3. For example, a height of 600 gives full 300 and bars of 200 and 100, and a
		// count of 0 has height 0.
		assertEquals(List.of("Class 7 2/" + 2 * full / 3 + " 1/" + full / 3 + " 0/0",
				"Class 8 0/0 1/" + full / 3 + " 2/" + 2 * full / 3), seen);
	}
}
