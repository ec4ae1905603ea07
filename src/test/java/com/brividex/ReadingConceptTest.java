/*
 * Drives the reading concept screen. Choosing a subject and a key concept opens the concept page
 * at its reading material URL, and the text size buttons move its zoom by 10 per click. Reading
 * with nothing chosen is refused. It also checks two more cases: domains loaded online are listed
 * again per subject in the offline reports' spinner, and a domain with no chapters leaves the
 * chapter spinner empty with no dialog showing.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Spinner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingConceptTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	static ReadingConceptMenu reading() {
		ShowMenu menu = App.menu("asha@gvs", "asha123");
		App.press(menu, R.drawable.reading_concept_btn);
		return App.next(menu, ReadingConceptMenu.class);
	}

	@Test
	public void readOpensTheConceptAndTextSizeButtonsZoomIt() {
		ReadingConceptMenu menu = reading();
		App.click(menu, R.id.rad_phy);
		((Spinner) menu.findViewById(R.id.spinner3)).setSelection(1);
		App.idle();
		App.click(menu, R.id.read);
		ShowReadingConcept concept = App.next(menu, ShowReadingConcept.class);
		assertEquals("You are reading the concept \n Distance time graphs", App.text(concept, R.id.txt_read));
		WebView web = (WebView) concept.findViewById(R.id.webView1);
		assertEquals("http://school.example/ReadingMaterial/K10112.htm", shadowOf(web).getLastLoadedUrl());
		// One increase and two decreases leave the zoom 10 below the start, for example 100 to
		// 110, then 100, then 90.
		int zoom = web.getSettings().getTextZoom();
		App.click(concept, R.id.button_incre);
		assertEquals(zoom + 10, web.getSettings().getTextZoom());
		App.click(concept, R.id.button_drec);
		App.click(concept, R.id.button_drec);
		assertEquals(zoom - 10, web.getSettings().getTextZoom());
	}

	@Test
	public void readWithNothingChosenIsRefused() {
		ReadingConceptMenu menu = reading();
		App.click(menu, R.id.read);
		assertEquals("Please provide the valid input.", App.message());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void domainsReadOnlineAreCachedPerSubSubjectForOfflineReports() {
		ReadingConceptMenu menu = reading();
		// Clicking both subject radios while online fills the cache that the offline reports read.
		App.click(menu, R.id.rad_phy);
		App.click(menu, R.id.rad_chem);
		IndexPage index = App.reports(App.offlineMenu());
		App.click(index, R.id.rad_phy);
		assertEquals(List.of("Motion and Force", "Light"), App.items(index, R.id.spinner1));
		App.click(index, R.id.rad_chem);
		assertEquals(List.of("Matter and its Nature", "Chemical Reactions"), App.items(index, R.id.spinner1));
	}

	@Test
	public void domainWithoutChaptersListsNoChapters() throws Exception {
		// a service whose one domain has no chapters, in place of this class's for this test
		Map<String, String> saved = new HashMap<>();
		// The second service overwrites these three properties and its after() clears them. They
		// are saved first so the class's own service still has its endpoint and proxy for later
		// tests.
		for (String key : new String[] {"ksoap2.endpoint", "http.proxyHost", "http.proxyPort"}) {
			saved.put(key, System.getProperty(key));
		}
		SchoolService noChapters = new SchoolService("src/test/resources/no-key-concepts.txt");
		// This service is not a rule, so before() and after() are called by hand; it runs
		// alongside the class's own process.
		noChapters.before();
		try {
			ReadingConceptMenu menu = reading();
			App.click(menu, R.id.rad_phy);
			assertEquals(List.of("Motion and Force"), App.items(menu, R.id.spinner1));
			assertEquals(List.of(), App.items(menu, R.id.spinner2));
			// The dialog App.dialog returns must not still be showing after the empty chapter
			// list.
			assertFalse(App.dialog().isShowing());
		} finally {
			noChapters.after();
			saved.forEach(System::setProperty);
		}
	}
}
