/*
 * Tests the reports index screen. Choosing a subject fills the domain spinner, online from the
 * service or offline from what an earlier online visit left. Each report button refuses to start a
 * report while the subject, the level or a loaded domain is missing. Offline cases first visit the
 * subject online, then restart the app offline so the saved login opens the menu.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexPageTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	@Test
	public void subjectListsItsDomains() {
		IndexPage index = App.reports(App.menu("asha@gvs", "asha123"));
		App.click(index, R.id.rad_phy);
		assertEquals(List.of("Motion and Force", "Light"), App.items(index, R.id.spinner1));
	}

	@Test
	public void offlineSubjectFillsDomainsFromCache() {
		// This online visit to chemistry is what makes its domains available to the offline run
		// below.
		App.click(App.reports(App.menu("asha@gvs", "asha123")), R.id.rad_chem);
		IndexPage index = App.reports(App.offlineMenu());
		App.click(index, R.id.rad_chem);
		assertEquals(List.of("Matter and its Nature", "Chemical Reactions"), App.items(index, R.id.spinner1));
		App.click(index, R.id.rb2);
		App.click(index, R.id.br_gpr);
		ShowGPR gpr = App.next(index, ShowGPR.class);
		// The heading joins subject, domain and level, showing that the offline choices reached
		// the report.
		assertEquals("Gross Progress Report \n for Science >> Matter and its Nature >> Level-1",
				App.text(gpr, R.id.head_gpr));
	}

	@Test
	public void reportWithoutSubjectOrLevelIsRefused() {
		ShowMenu menu = App.menu("asha@gvs", "asha123");
		IndexPage noSubject = App.reports(menu);
		App.click(noSubject, R.id.rb2);
		IndexPage noLevel = App.reports(menu);
		App.click(noLevel, R.id.rad_phy);
		// Each screen lacks one of the two choices; every button must give the same dialog,
		// dismissed so that the next click's dialog is the latest.
		for (IndexPage index : List.of(noSubject, noLevel)) {
			for (int button : new int[] {R.id.br_gpr, R.id.br_mpr, R.id.br_graph}) {
				App.click(index, button);
				assertTrue(App.dialog().isShowing());
				assertEquals("Please provide the valid input.", App.message());
				App.dialog().dismiss();
			}
			// None of the refused clicks may have started a screen.
			assertNull(shadowOf(index).getNextStartedActivity());
		}
	}

	@Test
	public void reportWithNoDomainLoadedIsRefused() {
		App.click(App.reports(App.menu("asha@gvs", "asha123")), R.id.rad_phy);
		// offline, with physics' domain list cached but not biology's: its domain spinner stays empty
		IndexPage index = App.reports(App.offlineMenu());
		App.click(index, R.id.rad_bio);
		App.click(index, R.id.rb2);
		assertEquals(List.of(), App.items(index, R.id.spinner1));
		for (int button : new int[] {R.id.br_gpr, R.id.br_mpr, R.id.br_graph}) {
			App.click(index, button);
			assertTrue(App.dialog().isShowing());
			assertEquals("Please provide the valid input.", App.message());
			App.dialog().dismiss();
		}
		// nor is the physics domain chosen before taken for biology
		App.click(index, R.id.rad_phy);
		// Switching back to biology must not reuse the domain chosen under physics.
		App.click(index, R.id.rad_bio);
		App.click(index, R.id.br_gpr);
		assertTrue(App.dialog().isShowing());
		assertEquals("Please provide the valid input.", App.message());
		assertNull(shadowOf(index).getNextStartedActivity());
	}
}
