package com.branetia.nightclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ClockDisplayTest {

	static SharedPreferences prefs(Activity a) {
		return a.getSharedPreferences("update_prefs_feb_2015", Context.MODE_PRIVATE);
	}

	static TextView clock(Activity a) { return a.findViewById(R.id.textView1); }

	static TextView date(Activity a) { return a.findViewById(R.id.textView2); }

	static float sp(Activity a, int dimen) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, a.getResources().getDimension(dimen),
				a.getResources().getDisplayMetrics());
	}

	/** The time as the clock shows it, before and after the refresh, in case a minute turned between them. */
	static void assertShowsNow(Activity a, String before, boolean format24) {
		String text = clock(a).getText().toString();
		assertTrue(text + " is not " + before + " or " + hhmm(format24), text.equals(before) || text.equals(hhmm(format24)));
	}

	static String hhmm(boolean format24) {
		Calendar c = Calendar.getInstance();
		return String.format(Locale.US, "%02d:%02d", c.get(format24 ? Calendar.HOUR_OF_DAY : Calendar.HOUR), c.get(Calendar.MINUTE));
	}

	@Test
	public void firstStartShowsNewFeaturesSavesDefaultsThenLaterStartsApplyThem() throws Exception {
		Activity first = Launch.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("New Features", shadowOf(dialog).getTitle().toString());
		SharedPreferences saved = prefs(first);
		assertTrue(saved.getBoolean("is_Format_24", false));
		assertEquals("#0000FF", saved.getString("font_color", null));
		assertTrue(saved.getBoolean("showDateLabel", false));
		assertEquals(first.getResources().getDimension(R.dimen.size_1_port), saved.getFloat("font_size_port", 0), 0);
		assertEquals("fonts/droid_serif_bold.ttf", saved.getString("font_style", null));
		assertEquals(Color.BLUE, clock(first).getCurrentTextColor());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(saved.getBoolean("vib", true));
		assertTrue(saved.getBoolean("brightness", false));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("feb_2015", false));

		Activity later = Launch.start();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Color.BLUE, date(later).getCurrentTextColor());
		assertEquals(sp(later, R.dimen.size_1_port), clock(later).getTextSize(), 0.01);
		assertEquals(1F, later.getWindow().getAttributes().screenBrightness, 0);
		String before = hhmm(true);
		Launch.tick();
		assertShowsNow(later, before, true);
		Date now = new Date();
		String label = date(later).getText().toString();
		assertTrue(label, label.startsWith(new SimpleDateFormat("EEEE, d MMM", Locale.US).format(now)));
		assertTrue(label, label.endsWith(new SimpleDateFormat(" yyyy", Locale.US).format(now)));
	}
}
