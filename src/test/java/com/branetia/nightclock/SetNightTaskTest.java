/*
 * Opens the night-task screen the way the clock's menu does, fills its hour, minute and text
 * fields, presses save and checks what lands in the shared preferences file the clock reads. Good
 * input is stored as a 12-hour hour plus a Calendar AM/PM value, confirmed by a toast, and returns
 * to the clock with CLEAR_TOP while the task screen finishes. Bad input instead shows an alert
 * whose title names the problem and stores nothing.
 */
package com.branetia.nightclock;

import static com.branetia.nightclock.ClockDisplayTest.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetNightTaskTest {

	/** SetNightTask as the clock's "set_night_clock" menu item opens it. */
	static Activity fromTheMenu() throws Exception {
		Activity clock = ClockDisplayTest.started();
		ClockDisplayTest.select(clock, R.id.set_night_clock);
		Intent opened = shadowOf(clock).getNextStartedActivity();
		assertEquals(SetNightTask.class.getName(), opened.getComponent().getClassName());
		// The screen is built from the intent the clock started, so it runs as the menu opened it.
		return Robolectric.buildActivity(SetNightTask.class, opened).setup().get();
	}

	/**
	 * Overwrites all three fields each time, so a reused screen never keeps text from an earlier
	 * call.
	 */
	static void save(Activity task, String hour, String minute, String text) {
		((EditText) task.findViewById(R.id.etHour)).setText(hour);
		((EditText) task.findViewById(R.id.etMinute)).setText(minute);
		((EditText) task.findViewById(R.id.etSetTaskText)).setText(text);
		task.findViewById(R.id.btnSaveTask).performClick();
	}

	@Test
	public void goodInputIsSavedOnA12HourClockAndReturnsToTheClock() throws Exception {
		Activity task = fromTheMenu();
		save(task, "23", "45", "Take the pills");
		// 23 is split into hour 11 with taskAmPm set to Calendar.PM, the form ClockDisplay
		// compares against Calendar.HOUR and AM_PM.
		assertEquals(11, prefs(task).getInt("taskHour", -1));
		assertEquals(Calendar.PM, prefs(task).getInt("taskAmPm", -1));
		assertEquals(45, prefs(task).getInt("taskMinute", -1));
		assertEquals("Take the pills", prefs(task).getString("nightTask", null));
		assertTrue(prefs(task).getBoolean("isNightTaskSet", false));
		assertTrue(prefs(task).getBoolean("checkStatusFlag", false));
		assertEquals("Night Task Saved Successfully", ShadowToast.getTextOfLatestToast());
		ClockDisplayTest.restartedBy(task);
		assertTrue(task.isFinishing());
	}

	@Test
	public void badInputShowsItsDialogAndSavesNothing() throws Exception {
		Activity task = fromTheMenu();
		// Each row holds hour, minute, text and the dialog title expected: empty fields first,
		// then more than two digits, then the hour range and the minute range.
		String[][] cases = {
				{ "", "10", "task", "Please Provide all data" },
				{ "10", "10", "", "Please Provide all data" },
				{ "123", "10", "task", "Please provide Hours and Minutes in two digits only" },
				{ "10", "100", "task", "Please provide Hours and Minutes in two digits only" },
				{ "24", "10", "task", "Please provide Hours 0 to 23" },
				{ "10", "60", "task", "Please provide Minutes 0 to 59" } };
		// One screen serves every row, since a rejected save leaves it open.
		for (String[] c : cases) {
			save(task, c[0], c[1], c[2]);
			assertEquals(c[3], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		}
		// No key is present at all, so none of the rejected saves wrote anything.
		assertFalse(prefs(task).contains("isNightTaskSet"));
		assertFalse(task.isFinishing());
	}

	@Test
	public void twelveOClockIsStoredAsCalendarHourZero() throws Exception {
		Activity task = fromTheMenu();
		save(task, "12", "30", "Lunch");
		// 12 is stored as 0, the value Calendar.HOUR gives at twelve o'clock.
		assertEquals(0, prefs(task).getInt("taskHour", -1));
	}
}
