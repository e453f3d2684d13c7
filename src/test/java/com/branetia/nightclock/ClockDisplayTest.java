/*
 * Drives the night clock through its launcher with Robolectric and checks what it shows, what it
 * stores in the shared preferences file "update_prefs_feb_2015", and what it restores at the next
 * start. Most tests call started() to get past the "New Features" dialog, pick options-menu items
 * with select(), and read the stored values back with prefs(). Clock refreshes come from the app's
 * background thread, so tests wait with Launch.tick() and compare the clock with the time read
 * before and after the wait. A restart is rebuilt from the intent the app started, and Robolectric
 * gives each test fresh preferences, so every test begins with a first start.
 */
package com.branetia.nightclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class ClockDisplayTest {

	/**
	 * Every activity of the app reads this one file, so prefs() of an earlier activity also sees
	 * values that a later one saved.
	 */
	static SharedPreferences prefs(Activity a) {
		return a.getSharedPreferences("update_prefs_feb_2015", Context.MODE_PRIVATE);
	}

	/**
	 * Runs the tasks and messages posted to the main looper, such as dialog clicks, menu actions
	 * and posted refreshes, so that their effects can be checked.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A start after the first, once "I Got It" has been pressed. */
	static Activity started() throws Exception {
		Activity a = Launch.start();
		// Pressing the positive button is what writes the settings that the first test checks
		// after the click, so later starts open without the dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return a;
	}

	/** Chooses an item of the options menu that onCreateOptionsMenu inflated, by its id. */
	static void select(Activity a, int id) {
		// The call returns false if no menu item with this id ran, so a missing or unhandled item
		// fails the test here rather than at a later assert.
		assertTrue(a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
		idle();
	}

	/** ClockDisplay as started again by the intent that the activity started. */
	static Activity restartedBy(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ClockDisplay.class.getName(), next.getComponent().getClassName());
		// Masking with FLAG_ACTIVITY_CLEAR_TOP checks only that flag, so any other flags the
		// intent carries don't matter.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The new activity is built from the same intent, so it starts as the app asked and reads
		// the settings just saved.
		return Robolectric.buildActivity(ClockDisplay.class, next).setup().get();
	}

	static String fontOf(TextView view) {
		// Robolectric's legacy typeface shadow records the description the typeface was created
		// from; for a typeface loaded from assets that family name is the asset path, such as
		// "fonts/ginga.ttf".
		return ((ShadowLegacyTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
	}

	static int background(Activity a) {
		// Works only while the layout's background is a plain ColorDrawable; any other drawable
		// throws ClassCastException.
		return ((ColorDrawable) a.findViewById(R.id.layout1).getBackground()).getColor();
	}

	static TextView clock(Activity a) { return a.findViewById(R.id.textView1); }

	static TextView date(Activity a) { return a.findViewById(R.id.textView2); }

	/** The time as the clock shows it, before and after the refresh, in case a minute turned between them. */
	static void assertShowsNow(Activity a, String before, boolean format24) {
		String text = clock(a).getText().toString();
		// The before value was read before the tick, so at 10:59:59.5 the clock may show either
		// "10:59" or "11:00" and both pass.
		assertTrue(text + " is not " + before + " or " + hhmm(format24), text.equals(before) || text.equals(hhmm(format24)));
	}

	static String hhmm(boolean format24) {
		Calendar c = Calendar.getInstance();
		// HOUR counts 0 to 11, HOUR_OF_DAY counts 0 to 23.
		int hour = c.get(format24 ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
		// The condition is (format24 || hour > 0), so only a 12-hour 0 becomes 12: at 00:05 this
		// gives "12:05" in 12-hour form and "00:05" in 24-hour form.
		return String.format(Locale.US, "%02d:%02d", format24 || hour > 0 ? hour : 12, c.get(Calendar.MINUTE));
	}

	@Test
	public void firstStartShowsNewFeaturesSavesDefaultsThenLaterStartsApplyThem() throws Exception {
		RuntimeEnvironment.setQualifiers("xhdpi");	// sizes are pixels: not scaled again on a dense screen
		Activity first = Launch.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("New Features", shadowOf(dialog).getTitle().toString());
		// The defaults are already stored while the dialog is still open, before any button is
		// pressed.
		SharedPreferences saved = prefs(first);
		assertTrue(saved.getBoolean("is_Format_24", false));
		assertEquals("#0000FF", saved.getString("font_color", null));
		assertTrue(saved.getBoolean("showDateLabel", false));
		assertEquals(first.getResources().getDimension(R.dimen.size_1_port), saved.getFloat("font_size_port", 0), 0);
		assertEquals("fonts/droid_serif_bold.ttf", saved.getString("font_style", null));
		assertEquals(Color.BLUE, clock(first).getCurrentTextColor());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(saved.getBoolean("vib", true));
		assertTrue(saved.getBoolean("brightness", false));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("feb_2015", false));

		Activity later = Launch.start();
		// A second start that showed the dialog again would have replaced the latest dialog.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Color.BLUE, date(later).getCurrentTextColor());
		assertEquals(later.getResources().getDimension(R.dimen.size_1_port), clock(later).getTextSize(), 0.01);
		assertEquals(1F, later.getWindow().getAttributes().screenBrightness, 0);
		String before = hhmm(true);
		Launch.tick();
		assertShowsNow(later, before, true);
		Date now = new Date();
		String label = date(later).getText().toString();
		assertTrue(label, label.startsWith(new SimpleDateFormat("EEEE, d MMM", Locale.US).format(now)));
		assertTrue(label, label.endsWith(new SimpleDateFormat(" yyyy", Locale.US).format(now)));
	}

	@Test
	public void aRecreatedClockStopsTheOldOnesRefresh() throws Exception {
		ActivityController<ClockDisplay> rotated = Robolectric.buildActivity(ClockDisplay.class).setup();
		ClockDisplay old = rotated.get();
		// recreate() destroys the first instance and builds a new one, as a rotation does.
		rotated.recreate();
		idle();
		// This text stays only if the old instance's refresh no longer writes to its views.
		clock(old).setText("old");
		String before = hhmm(true);
		Launch.tick();
		assertEquals("old", clock(old).getText().toString());
		assertShowsNow(rotated.get(), before, true);
	}

	@Test
	public void touchOnTheScreenOpensTheOptionsMenu() throws Exception {
		for (int view : new int[] { R.id.layout1, R.id.textView1, R.id.textView2 }) {
			Activity a = started();
			// Each open window adds one view root, so the options panel shows up as one more root.
			int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
			// The touch is dispatched to the layout and to each text view in turn, each on a fresh
			// start, so all three must open the menu.
			a.findViewById(view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			idle();
			assertEquals("the menu's panel opens", windows + 1, WindowManagerGlobal.getInstance().getViewRootNames().length);
		}
	}

	@Test
	public void brightnessLowAndFullAreSavedAndAppliedAtTheNextStart() throws Exception {
		Activity a = started();
		select(a, R.id.id_low_brightness);
		// Choosing low brightness dims the window at once and stores false under "brightness".
		assertEquals(0.004F, a.getWindow().getAttributes().screenBrightness, 0);
		assertFalse(prefs(a).getBoolean("brightness", true));
		Activity next = Launch.start();
		// The next start reads the stored false and applies its own low value, checked here as it
		// stands.
		assertEquals(0.0004F, next.getWindow().getAttributes().screenBrightness, 0);
		select(next, R.id.id_full_brightness);
		assertEquals(1F, next.getWindow().getAttributes().screenBrightness, 0);
		// The first activity's prefs read the same file, so they see what next just saved.
		assertTrue(prefs(a).getBoolean("brightness", false));
	}

	@Test
	public void fontColourIsTakenSavedAndRestored() throws Exception {
		Activity a = started();
		select(a, R.id.r_color);
		assertEquals(Color.RED, clock(a).getCurrentTextColor());
		assertEquals(Color.RED, date(a).getCurrentTextColor());
		assertEquals("#FF0000", prefs(a).getString("font_color", null));
		Activity next = Launch.start();
		assertEquals(Color.RED, clock(next).getCurrentTextColor());
		assertEquals(Color.RED, date(next).getCurrentTextColor());
	}

	@Test
	public void fontStyleIsTakenFromAssetsSavedAndRestored() throws Exception {
		Activity a = started();
		select(a, R.id.ginga);
		assertEquals("fonts/ginga.ttf", fontOf(clock(a)));
		assertEquals("fonts/ginga.ttf", fontOf(date(a)));
		assertEquals("fonts/ginga.ttf", prefs(a).getString("font_style", null));
		Activity next = Launch.start();
		assertEquals("fonts/ginga.ttf", fontOf(clock(next)));
		assertEquals("fonts/ginga.ttf", fontOf(date(next)));
	}

	@Test
	public void clockSizeIsSetAndSavedForPortrait() throws Exception {
		Activity a = started();
		select(a, R.id.size_5);
		assertEquals(a.getResources().getDimension(R.dimen.size_5_port), clock(a).getTextSize(), 0.01);
		assertEquals(a.getResources().getDimension(R.dimen.size_5_port), prefs(a).getFloat("font_size_port", 0), 0);
		// Only the portrait size changes; the landscape size keeps the default that the first
		// start stored.
		assertEquals(a.getResources().getDimension(R.dimen.size_1_land), prefs(a).getFloat("font_size_land", 0), 0);
	}

	@Test
	public void dateSizeIsSetAndSavedForLandscape() throws Exception {
		// The "+" adds landscape to the qualifiers already set, so this start lays out and saves
		// in landscape.
		RuntimeEnvironment.setQualifiers("+land-xhdpi");
		Activity a = started();
		select(a, R.id.Date_size_3);
		assertEquals(a.getResources().getDimension(R.dimen.date_size_3_land), date(a).getTextSize(), 0.01);
		assertEquals(a.getResources().getDimension(R.dimen.date_size_3_land), prefs(a).getFloat("date_size_land", 0), 0);
		// Only the landscape date size changes; the portrait one keeps its default.
		assertEquals(a.getResources().getDimension(R.dimen.date_size_1_port), prefs(a).getFloat("date_size_port", 0), 0);
	}

	@Test
	public void showHideDateLabelToggles() throws Exception {
		Activity a = started();
		select(a, R.id.show_hide_date_label);
		assertEquals(View.INVISIBLE, date(a).getVisibility());
		assertEquals("Day and Date are INVISIBLE", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs(a).getBoolean("showDateLabel", true));
		select(a, R.id.show_hide_date_label);
		assertEquals(View.VISIBLE, date(a).getVisibility());
		assertEquals("Day and Date are VISIBLE", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs(a).getBoolean("showDateLabel", false));
	}

	@Test
	public void timeFormatTogglesAndTheRestartedClockShowsIt() throws Exception {
		Activity a = started();
		// Choosing the time format stores the flipped flag and starts the clock again, which
		// restartedBy then follows.
		select(a, R.id.set_time_format);
		assertFalse(prefs(a).getBoolean("is_Format_24", true));
		assertEquals("12 hour format selected", ShadowToast.getTextOfLatestToast());
		Activity restarted = restartedBy(a);
		String before = hhmm(false);
		Launch.tick();
		// The restarted clock shows the 12-hour form, so the new setting takes effect only through
		// the restart.
		assertShowsNow(restarted, before, false);
		select(restarted, R.id.set_time_format);
		assertTrue(prefs(a).getBoolean("is_Format_24", false));
		assertEquals("24 hour format selected", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vibrationTogglesAndRestarts() throws Exception {
		Activity a = started();
		select(a, R.id.set_vibrator);
		assertTrue(prefs(a).getBoolean("vib", false));
		assertEquals("Vibration is ON", ShadowToast.getTextOfLatestToast());
		Activity restarted = restartedBy(a);
		// Vibration is toggled again from the restarted clock, so the flag read at its start must
		// be ON for the second press to turn it OFF.
		select(restarted, R.id.set_vibrator);
		assertFalse(prefs(a).getBoolean("vib", true));
		assertEquals("Vibration is OFF", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheAppsLinkThroughAChooser() throws Exception {
		Activity a = started();
		select(a, R.id.share_app);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The text sent must hold the store link built from the package name.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.branetia.nightclock"));
	}

	@Test
	public void backEndsTheProcess() throws Exception {
		Activity a = started();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		a.onBackPressed();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void nightTaskBlinksAtItsTimeUntilATouchStopsIt() throws Exception {
		Activity a = started();
		// The test does five ticks of 1.1 s each plus starts, all of which must fall in the task's
		// minute; past second 52 the wait of 8 s moves into the next minute, whose start leaves
		// enough time.
		if (Calendar.getInstance().get(Calendar.SECOND) > 52) {
			Thread.sleep(8000);	// the task must still be due at the next ticks
		}
		Calendar now = Calendar.getInstance();
		// The task hour comes from Calendar.HOUR, 0 to 11, in the same 12-hour form that
		// SetNightTask stores, so the task is due this minute.
		SharedPreferences.Editor task = prefs(a).edit().putBoolean("vib", true).putInt("taskHour", now.get(Calendar.HOUR))
				.putInt("taskMinute", now.get(Calendar.MINUTE)).putString("nightTask", "Take the pills")
				.putBoolean("isNightTaskSet", true).putBoolean("checkStatusFlag", true);
		// Calendar.AM is 0 and Calendar.PM is 1, so PM minus the current half gives the other
		// half: at 9 AM the task is set for 9 PM and must not fire.
		task.putInt("taskAmPm", Calendar.PM - now.get(Calendar.AM_PM)).commit();
		Activity otherHalf = Launch.start();
		Launch.tick();
		assertEquals("not in the other half of the day", Color.BLACK, background(otherHalf));
		// The same editor still holds every value, so this commit writes them all again with the
		// current half of the day.
		task.putInt("taskAmPm", now.get(Calendar.AM_PM)).commit();
		Activity clock = Launch.start();
		Launch.tick();
		// On the first tick in the due minute the clock shows the task: white background, red
		// text, date hidden and a 1000 ms vibration.
		assertEquals(Color.WHITE, background(clock));
		assertEquals("Take the pills", clock(clock).getText().toString());
		assertEquals(Color.RED, clock(clock).getCurrentTextColor());
		assertEquals(View.INVISIBLE, date(clock).getVisibility());
		assertEquals(1000, shadowOf((Vibrator) clock.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		String before = hhmm(true);
		Launch.tick();
		// The next tick switches back to a black background and the time, so the display changes
		// from tick to tick.
		assertEquals(Color.BLACK, background(clock));
		assertShowsNow(clock, before, true);
		Launch.tick();
		// The red colour stays on the tick after, so the task keeps running until it is touched.
		assertEquals(Color.RED, clock(clock).getCurrentTextColor());

		int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
		clock(clock).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
		// While the task runs, a touch stops it instead of opening the options panel.
		assertEquals("no menu while the task runs", windows, WindowManagerGlobal.getInstance().getViewRootNames().length);
		assertFalse(prefs(a).getBoolean("isNightTaskSet", true));
		assertFalse(prefs(a).getBoolean("checkStatusFlag", true));
		// Stopping the task puts back the colour, font and date label that the first start stored
		// as defaults.
		assertEquals(Color.BLUE, clock(clock).getCurrentTextColor());
		assertEquals("fonts/droid_serif_bold.ttf", fontOf(clock(clock)));
		assertEquals(View.VISIBLE, date(clock).getVisibility());
		Launch.tick();
		assertEquals(Color.BLACK, background(clock));
		// Before was read two ticks earlier, so the check passes if the clock shows that minute or
		// the present one.
		assertShowsNow(clock, before, true);
	}
}
