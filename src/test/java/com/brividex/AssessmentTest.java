/*
 * Drives the assessment screen reached through the menu's assessment button, checking the answer
 * flow, the report of answers, the final report of a concept already taken, and the refusals and
 * offline message. Each test logs in afresh. The helpers open the screen and pick spinner items,
 * idling the main looper so the selection listener runs before the next step.
 */
package com.brividex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The assessment screen (ShowAssisment) online: questions, report, final report; its error paths. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

	/**
	 * A class rule wraps all tests of the class, so one service serves them all.
	 */
	@ClassRule
	public static SchoolService service = new SchoolService();

	/** Spinners select as on a device: the listener hears of a selection once the spinner lays out. */
	static ExternalResource realSpinners() {
		return new ExternalResource() {
			@Override
			protected void before() {
				// The property is set once before the first test and cleared after the last, so
				// the setting does not carry into test classes run later in the same JVM.
				System.setProperty("robolectric.useRealSpinnerSelection", "true");
			}

			@Override
			protected void after() {
				System.clearProperty("robolectric.useRealSpinnerSelection");
			}
		};
	}

	@ClassRule
	public static ExternalResource spinners = realSpinners();

	static ShowAssisment assessment(String user, String password) {
		ShowMenu menu = App.menu(user, password);
		App.press(menu, R.drawable.assesment);
		return App.next(menu, ShowAssisment.class);
	}

	static void choose(ShowAssisment screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		// Idling lets the selection reach the listener before the test reads the spinners it
		// updates.
		App.idle();
	}

	@Test
	public void answersOneAtATimeThenReportAndServiceHoldsThem() {
		ShowAssisment screen = assessment("rohan@gvs", "rohan123");
		// Picking position 1 in the first spinner must update the second and third spinners to the
		// items checked below.
		choose(screen, R.id.spinner1, 1);
		assertEquals("Reflection of Light", ((Spinner) screen.findViewById(R.id.spinner2)).getSelectedItem());
		assertEquals("Laws of reflection", ((Spinner) screen.findViewById(R.id.spinner3)).getSelectedItem());
		App.click(screen, R.id.rb3);
		App.click(screen, R.id.btn_assis);
		ShowWebview questions = App.next(screen, ShowWebview.class);
		WebView page = questions.findViewById(R.id.webview01);
		RadioGroup options = questions.findViewById(R.id.optionRadioGroup);
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("FileName=q1034.htm"));
		// Each option click records an answer and moves on: the third option on question one
		// brings question two and its file.
		options.getChildAt(2).performClick();
		App.idle();
		assertEquals("Question 2", ((TextView) questions.findViewById(R.id.tx_ques)).getText().toString());
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("FileName=q1035.htm"));
		options.getChildAt(0).performClick();
		App.idle();
		// Only two questions are answered, so the report's third row must show as not attempted.
		assertEquals(3, options.getChildCount());
		App.click(questions, R.id.btnSUB);
		ShowReport report = App.next(questions, ShowReport.class);
		assertEquals(List.of("Right", "Wrong", "NotAttemped"), App.column(report, R.id.mylist, R.id.time_tv));
		// Back on the assessment screen, the same concept now opens the final report with the
		// answers the service kept, spelled differently from the report screen.
		App.click(screen, R.id.btn_assis);
		ShowReportFinal held = App.next(screen, ShowReportFinal.class);
		assertEquals(List.of("Right", "Wrong", "Not Attempted"), App.column(held, R.id.mylist, R.id.column2));
	}

	@Test
	public void attemptedConceptShowsFinalReport() {
		ShowAssisment screen = assessment("asha@gvs", "asha123");
		App.click(screen, R.id.rb2);
		App.click(screen, R.id.btn_assis);
		ShowReportFinal report = App.next(screen, ShowReportFinal.class);
		assertEquals(List.of("1", "2", "3"), App.column(report, R.id.mylist, R.id.column1));
		assertEquals(List.of("Right", "Right", "Wrong"), App.column(report, R.id.mylist, R.id.column2));
	}

	@Test
	public void startWithoutLevelIsInvalidInput() {
		ShowAssisment screen = assessment("asha@gvs", "asha123");
		App.click(screen, R.id.btn_assis);
		assertEquals("Invalid Input", App.title());
		assertEquals("Please provide input for all the given field.", App.message());
	}

	@Test
	public void startOfflineBeforeAnyConceptIsInvalidInput() {
		ShowAssisment.cid = null; // as in a new run of the app, no chapter or concept has been chosen yet
		ShowAssisment.coid = null;
		ShowMenu menu = App.menu("asha@gvs", "asha123");
		App.offline();
		App.press(menu, R.drawable.assesment);
		ShowAssisment screen = App.next(menu, ShowAssisment.class);
		App.click(screen, R.id.radioButton5);
		App.click(screen, R.id.rb2);
		App.click(screen, R.id.btn_assis);
		assertEquals("Invalid Input", App.title());
	}

	@Test
	public void downloadOfflineCannotConnect() {
		ShowMenu menu = App.menu("rohan@gvs", "rohan123");
		App.offline();
		App.press(menu, R.drawable.assesment);
		ShowAssisment screen = App.next(menu, ShowAssisment.class);
		// The download button answers with a toast rather than a dialog when offline.
		App.click(screen, R.id.btn_download);
		assertEquals("Unable to connect to internet.", ShadowToast.getTextOfLatestToast());
	}
}
