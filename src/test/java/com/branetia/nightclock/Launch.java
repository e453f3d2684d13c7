package com.branetia.nightclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in its host, Robolectric: mvn test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Starts the launcher activity that the manifest names, as Android would. */
	@SuppressWarnings("unchecked")
	static Activity start() throws Exception {
		// Follows the manifest's launcher entry, so a change of launcher activity shows up in
		// every test that starts the app.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.branetia.nightclock");
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// setup() takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, launch).setup().get();
	}

	/** Lets the clock's background thread post its next refresh and runs it. */
	static void tick() throws InterruptedException {
		// Real time, not looper time: the refresh is posted from a separate thread, so idling
		// alone would find nothing to run.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launch() throws Exception {
		Activity clock = start();
		tick();
		System.out.println("Night Clock shows: " + ((TextView) clock.findViewById(R.id.textView1)).getText()
				+ "  " + ((TextView) clock.findViewById(R.id.textView2)).getText());
	}
}
