package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Spinner;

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
}
