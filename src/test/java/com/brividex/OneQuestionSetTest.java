/*
 * Drives the assessment screen against a service seeded from one-question.txt, in which a key
 * concept set holds a single question. One test downloads the question file, answers it and
 * expects a final report with one row reading Right. The other submits with rb1 chosen and expects
 * no next activity. A single service process and the realSpinners rule serve the whole class.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import java.io.File;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A key concept whose set has a single question, on the assessment screen. */
@RunWith(RobolectricTestRunner.class)
public class OneQuestionSetTest {

	/**
	 * The data file is given to the service process in place of its default seed, and the process
	 * lives for the whole class.
	 */
	@ClassRule
	public static SchoolService service = new SchoolService("src/test/resources/one-question.txt");

	@ClassRule
	public static ExternalResource spinners = AssessmentTest.realSpinners();

	@Test
	public void downloadsThenAttemptedSetShowsItsFinalReport() {
		ShowAssisment screen = AssessmentTest.assessment("asha@gvs", "asha123");
		App.click(screen, R.id.rb2);
		App.click(screen, R.id.btn_download);
		// The download is checked on disk: q1004.htm must be in the external storage directory
		// before the assessment starts.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "q1004.htm").isFile());
		App.click(screen, R.id.btn_assis);
		// Answers the single question with 3, so the second btn_assis click leads to the final
		// report.
		OfflineAssessmentTest.answer(App.next(screen, ShowWebview.class), 3);
		App.click(screen, R.id.btn_assis);
		ShowReportFinal report = App.next(screen, ShowReportFinal.class);
		assertEquals(List.of("Right"), App.column(report, R.id.mylist, R.id.column2));
	}

	@Test
	public void submitWithNoQuestionsAtTheLevelStartsNoReport() {
		ShowAssisment screen = AssessmentTest.assessment("asha@gvs", "asha123");
		App.click(screen, R.id.rb1);
		App.click(screen, R.id.btn_assis);
		ShowWebview questions = App.next(screen, ShowWebview.class);
		App.click(questions, R.id.btnSUB);
		// A null next activity means submitting the empty question page did not go on to a report.
		assertNull(shadowOf(questions).getNextStartedActivity());
	}
}
