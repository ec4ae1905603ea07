/*
 * Tests downloading assessments to external storage, listing and answering them offline, and
 * sending saved answers once the device is online again. Each test downloads from the assessment
 * screen, goes offline, opens the downloaded list, taps a row and answers one question at a time.
 * Checks then read the stored files, the dialog, the service's final report or the local answer
 * database.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Assessments downloaded for offline use (ShowDownloadList, ShowOffline_Webview) and their answers sent later. */
@RunWith(RobolectricTestRunner.class)
public class OfflineAssessmentTest {

	@ClassRule
	public static SchoolService service = new SchoolService();

	/**
	 * Reuses the assessment tests' spinner setting, so selections reach their listeners.
	 */
	@ClassRule
	public static ExternalResource spinners = AssessmentTest.realSpinners();

	/** Taps a row of the downloaded assessments' list. */
	static ShowOffline_Webview open(ShowDownloadList list, int row) {
		ListView rows = list.findViewById(R.id.mylist);
		// The row's child view must already be laid out for getChildAt to find it.
		rows.performItemClick(rows.getChildAt(row), row, row);
		App.idle();
		return App.next(list, ShowOffline_Webview.class);
	}

	/** Chooses the options, numbered from 1, one question after another, then submits. */
	static void answer(Activity questions, int... options) {
		for (int option : options) {
			((RadioGroup) questions.findViewById(R.id.optionRadioGroup)).getChildAt(option - 1).performClick();
			App.idle();
		}
		App.click(questions, R.id.btnSUB);
	}

	@Test
	public void downloadIsListedAndAnsweredOffline() throws Exception {
		ShowAssisment screen = AssessmentTest.assessment("rohan@gvs", "rohan123");
		// Position 1 of the second spinner picks the concept whose three question files are
		// checked below.
		AssessmentTest.choose(screen, R.id.spinner2, 1);
		App.click(screen, R.id.rb1);
		App.click(screen, R.id.btn_download);
		for (String no : new String[] {"1019", "1020", "1021"}) {
			assertTrue(new File(Environment.getExternalStorageDirectory(), "q" + no + ".htm").isFile());
		}
		assertTrue(Files.readString(new File(Environment.getExternalStorageDirectory(), "q1019.htm").toPath())
				.contains("A push or a pull on an object is called a ___."));
		// Going offline only after the download shows that the list comes from local storage.
		App.offline();
		App.click(screen, R.id.btn_goass);
		ShowDownloadList list = App.next(screen, ShowDownloadList.class);
		assertEquals(List.of("Science>>Motion and Force >> Force and Pressure >> Types of forces >> 0"),
				App.column(list, R.id.mylist, R.id.title));
		ShowOffline_Webview questions = open(list, 0);
		WebView page = questions.findViewById(R.id.webview01);
		// The question page is opened from the stored file, not fetched.
		assertEquals("file:///mnt/sdcard/q1019.htm", shadowOf(page).getLastLoadedUrl());
		answer(questions, 2, 4, 1);
		assertEquals("Assessment is saved sucessfully !!", App.message());
	}

	@Test
	public void failedQuestionFileLeavesNoDownload() {
		ShowAssisment screen = AssessmentTest.assessment("rohan@gvs", "rohan123");
		App.click(screen, R.id.rb1);
		// the question files cannot be fetched
		App.withSetting("http.proxyPort", "1", () -> App.click(screen, R.id.btn_download));
		assertEquals("Unable to connect to internet.", ShadowToast.getTextOfLatestToast());
		App.offline();
		App.click(screen, R.id.btn_goass);
		// A failed download must leave the offline list empty rather than hold a partial entry.
		assertEquals(List.of(), App.column(App.next(screen, ShowDownloadList.class), R.id.mylist, R.id.title));
	}

	@Test
	public void savedAnswersAreSentOnceOnline() {
		ShowAssisment screen = AssessmentTest.assessment("asha@gvs", "asha123");
		App.click(screen, R.id.rb3);
		App.click(screen, R.id.btn_download);
		App.offline();
		App.click(screen, R.id.btn_goass);
		// Answering offline saves the answers on the device, as the saved message in the first
		// test shows.
		answer(open(App.next(screen, ShowDownloadList.class), 0), 3, 2, 1);
		App.online();
		// The answers must reach the service after this online restart, as the final report below
		// shows.
		LoginActivity login = App.start();
		ShowMenu menu = App.next(login, ShowMenu.class);
		App.press(menu, R.drawable.assesment);
		ShowAssisment again = App.next(menu, ShowAssisment.class);
		App.click(again, R.id.rb3);
		App.click(again, R.id.btn_assis);
		ShowReportFinal report = App.next(again, ShowReportFinal.class);
		assertEquals(List.of("Right", "Right", "Wrong"), App.column(report, R.id.mylist, R.id.column2));
	}

	@Test
	public void tappedRowOpensItsOwnConceptBeforeAnyIsChosen() {
		ShowAssisment screen = AssessmentTest.assessment("rohan@gvs", "rohan123");
		AssessmentTest.choose(screen, R.id.spinner2, 1);
		App.click(screen, R.id.rb1);
		App.click(screen, R.id.btn_download);
		// A second download, for position 0, adds a second row; row 1 is the one tapped below.
		AssessmentTest.choose(screen, R.id.spinner2, 0);
		App.click(screen, R.id.btn_download);
		ShowAssisment.coid = null; // as in a new run of the app, no concept has been chosen yet
		App.offline();
		App.click(screen, R.id.btn_goass);
		ShowOffline_Webview questions = open(App.next(screen, ShowDownloadList.class), 1);
		assertEquals("L0 Assesment for the concept -  Speed ", App.text(questions, R.id.tx_dis));
		WebView page = questions.findViewById(R.id.webview01);
		assertEquals("file:///mnt/sdcard/q1001.htm", shadowOf(page).getLastLoadedUrl());
		answer(questions, 3, 4, 2);
		// The local answer database is read directly to check that the saved row carries the
		// tapped row's concept, spaces included.
		Cursor saved = SQLiteDatabase.openDatabase(questions.getDatabasePath("ANSWERsavedata_db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT Concept FROM Answertable", null);
		List<String> concepts = new ArrayList<>();
		while (saved.moveToNext()) {
			concepts.add(saved.getString(0));
		}
		assertEquals(List.of(" Speed "), concepts);
	}
}
