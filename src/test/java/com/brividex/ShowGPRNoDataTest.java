/*
 * With the service seeded from no-key-concepts.txt, asks for the rad_phy, rb2 gross progress
 * report and expects the No Data Found dialog saying the report can't be generated.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowGPRNoDataTest {

	@ClassRule
	public static SchoolService service = new SchoolService("src/test/resources/no-key-concepts.txt");

	@Test
	public void reportTheServiceCantMakeShowsNoDataFound() {
		App.report(App.menu("asha@gvs", "asha123"), R.id.rad_phy, R.id.rb2, R.id.br_gpr, ShowGPR.class);
		assertEquals("No Data Found", App.title());
		assertEquals("Report cant be generated.", App.message());
	}
}
