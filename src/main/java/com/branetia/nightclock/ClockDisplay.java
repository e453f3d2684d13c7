/*
 * Runs a full-screen digital clock. onCreate restores appearance settings from a private
 * preference file, or writes defaults on the first run, and then starts a background thread that
 * wakes each second and posts an update to the UI thread. Each update either draws the time and
 * the day/date label in the stored colour, size and font, or flashes the night task. The task
 * flashes once the current hour, minute and AM/PM equal the stored task and the task is armed: the
 * screen alternates every second between white with the task text in red and the black clock
 * screen, vibrating on white phases when enabled. Touching any view opens the options menu, or,
 * while the task is flashing, disarms it and restores the normal look. Menu choices write to the
 * same preference file through one shared editor and mostly apply to the views at once; the
 * time-format and vibration toggles restart the activity instead, because those fields are read
 * only in onCreate.
 */
package com.branetia.nightclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Registers itself as the touch listener of the root layout and both text views, so one onTouch
 * handles a tap anywhere on the screen.
 */
public class ClockDisplay extends Activity implements View.OnTouchListener {

	// Variables and vars
	public TextView tvClock;
	/**
	 * Shows the day, date, month and year; the refresh thread rewrites it only while no night task
	 * is flashing.
	 */
	public TextView tvDateLabel;
	/**
	 * Named private preference file holding every user setting and the night task state, separate
	 * from the default preferences used only for the first-run marker.
	 */
	public SharedPreferences settings;
	/**
	 * Single editor created once in onCreate and shared by every handler; each change is followed
	 * by commit() so the next read through settings, often on the next tick, sees it.
	 */
	public SharedPreferences.Editor prefEditor;
	
	/**
	 * Only decides whether onCreate loads the task hour, minute, AM/PM and text; the tick itself
	 * never reads this flag.
	 */
	boolean showNightTask = false;						// If user has set night task, set set its value to true!
	/**
	 * Set to true by the tick when the task time matches, and set back to false only by onTouch,
	 * so the flashing continues past the matching minute until the user touches the screen.
	 */
	boolean isNightLightRunning = false;				// If night light is running, value will be true
	String nightText;									// User message will be stored in this String
	/**
	 * Compared against Calendar.HOUR, which runs 0 to 11, so a stored task hour must use that
	 * range to ever match.
	 */
	int nightHour;										// Hour specified by user, will be stored.
	int nightMinute;
	/**
	 * Holds Calendar.AM or Calendar.PM, matched against Calendar.AM_PM.
	 */
	int nightAmPm;										// AM or PM of the night task
	/**
	 * Read from preferences only in onCreate, so the format menu toggle restarts the activity for
	 * a new value to take effect.
	 */
	boolean is_Format_24_Hour = true;					// Flag for hour format (12 or 24-hour)
	Intent share_intent;								// Intent variable for Share Application
	boolean isVibrant=false;							// For vibrator (vibrates if TRUE)
	/**
	 * Static, so it is shared by every instance of the activity; each font change replaces it with
	 * a typeface loaded from the assets folder.
	 */
	public static Typeface tf = null;					// For setting font style.
	/**
	 * Pixel sizes read from preferences in onCreate; the clock sizes are reloaded in the tick's
	 * black phase and in onTouch, so a menu change during the flashing still applies.
	 */
	float d_size_port, d_size_land, f_size_port, f_size_land;	// For setting date and font size in both orientations
	/**
	 * Live copy of isVibrant that the tick checks; onTouch clears it so vibration stops once the
	 * task is dismissed, without changing the stored setting.
	 */
	boolean isVibrantFlag = false;						// Instant vibrator value is stored in this
	
	/**
	 * Root layout whose background colour the tick repaints every second, black normally and white
	 * on flash phases.
	 */
	public RelativeLayout setBright;
	/**
	 * Interrupted in onDestroy; a recreated activity starts its own thread in onCreate.
	 */
	Thread t;											// Background thread refreshing the display
	
	/**
	 * Arms the task match in the tick; onTouch clears it both here and in preferences, so a
	 * dismissed task does not fire again in the same minute or on the next launch.
	 */
	boolean checkStatusFlagValue = false;				// True while a night task is armed
	
	// Context used for dialogs and system services
	final Context context = this;
	
	// Arrays for displaying dates and days
	String[] days = new String[] { "Sunday" , "Monday" , "Tuesday" , "Wednesday" , "Thursday" , "Friday" , "Saturday" } ;
	/**
	 * Indexed directly by Calendar.MONTH, which is 0 for January, so it must keep exactly twelve
	 * entries in calendar order.
	 */
	String[] months = new String[] { "Jan" , "Feb" , "Mar" , "Apr" , "May" , "June" , "July" , "Aug" , "Sept" , "Oct" , "Nov" , "Dec" } ;
	/**
	 * Day and month names are rebuilt by the tick on every non-flashing update.
	 */
	String day;
	String month;
	/**
	 * Restores settings, wires the three views to onTouch, shows the first-run dialog if needed
	 * and starts the one-second refresh thread. The thread must start last because its Runnable
	 * reads the views and fields assigned above.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before any findViewById call below, otherwise those lookups would return null.
		setContentView(R.layout.clock_display);
		
		// Default preferences here hold only the first-run marker; all other settings live in the
		// named file opened next.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Set array of preferences
		settings = getSharedPreferences("update_prefs_feb_2015", MODE_PRIVATE);
		// Save to preferences
		prefEditor = settings.edit();	
		
		// Read night task state
		showNightTask = settings.getBoolean("isNightTaskSet", false);
		// Read outside the task branch, so a leftover armed flag is honoured even when the task
		// flag is false; the task fields then stay at 0 and nightText stays null.
		checkStatusFlagValue = settings.getBoolean("checkStatusFlag", false);
		
		// Get night task and values
		if(showNightTask)
		{
			// These fallbacks (10, 10, AM) apply only when the task flag is set but the individual
			// keys are missing.
			nightHour = settings.getInt("taskHour", 10);
			nightMinute = settings.getInt("taskMinute", 10);
			nightAmPm = settings.getInt("taskAmPm", Calendar.AM);
			
			// Same key as above but with default true, so it only changes the result when the key
			// is absent while a task is set.
			checkStatusFlagValue = settings.getBoolean("checkStatusFlag", true);
			// Text shown in red during the flash; the fallback string appears only if the task
			// flag exists without a stored message.
			nightText = settings.getString("nightTask", "No task set");
		}
		
		// Vibrator
		final Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		
		// Clock text view
		tvClock = (TextView)findViewById(R.id.textView1);	// Referencing it to TextView 1

		// Display day and date on screen
		tvDateLabel = (TextView) findViewById(R.id.textView2); // Referencing it to TextView 2
		
		// Get background layout, so that brightness and color can be set
		setBright = (RelativeLayout) findViewById(R.id.layout1);
		
		// OnTouchListener for getting user input
		setBright.setOnTouchListener(this); // On touch, user options are listed as menu
		// The same listener goes on the layout and on both text views, because a touch on a child
		// view would otherwise not reach the layout's listener.
		tvClock.setOnTouchListener(this);
		// onTouch returns false, so these registrations do not stop the views from handling the
		// event themselves.
		tvDateLabel.setOnTouchListener(this);
		
		// By default, set date size same as in xml file
		tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_1_port));
		
		// First open for updates (february)
		if(!prefs.contains("feb_2015"))
		{
			// First-run branch: reached while the marker key is absent from default preferences;
			// because the dialog is not cancelable, only its button writes that marker.
			AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(context);
			alertDialogBuilder2.setTitle("New Features");
 
			// set dialog message
				alertDialogBuilder2
				.setMessage("\n"
						+ "** Open menu by touching the screen or by pressing the menu key."
						+ "\n\n"
						+ "** You can set individual font size for Time and Date/Day label."
						+ "\n\n" 
						+ "** More font style available."
						
						+ "")
				.setCancelable(false)
				.setPositiveButton("I Got It",new DialogInterface.OnClickListener() 
				{
					// Runs when the only button is pressed; until then, closing the app leaves the
					// marker unset and the next launch repeats this whole branch.
					public void onClick(DialogInterface dialog,int id) 
					{
										
						// Editor for the default preferences, where the first-run marker lives,
						// not for the named settings file.
						SharedPreferences.Editor notFirstTime_editor = prefs.edit();
						
						// Vibrator and brightness preference will set to default
						prefEditor.putBoolean("vib", false);
						// Writes the vibration and brightness defaults only when the dialog is
						// acknowledged, so until then onCreate's later branch would fall back to
						// its own getBoolean defaults.
						prefEditor.putBoolean("brightness", true);	
						
						// Commits through the shared editor, which also flushes anything still
						// pending on it.
						prefEditor.commit();
					
						
						// Presence of this key, not its value, makes the next onCreate skip the
						// first-run branch, because the check uses contains().
						notFirstTime_editor.putBoolean("feb_2015", true);
						notFirstTime_editor.commit();
						// Closes the dialog after both preference files are written.
						dialog.cancel();
						
					}
				});
				
				// create alert dialog
				AlertDialog alertDialog2 = alertDialogBuilder2.create();
				// show it
				alertDialog2.show();
				
				// Save default settings --> For the first open only
				prefEditor.putBoolean("is_Format_24",true);
				// Stored as a colour string from resources; later reads pass it to
				// Color.parseColor, so it must stay in a format that method accepts.
				prefEditor.putString("font_color", getResources().getString(R.string.blue_hex));
				prefEditor.putBoolean("showDateLabel", true);
				// Applies plain blue directly for this first run; later launches and ticks parse
				// the stored string instead.
				tvClock.setTextColor(Color.BLUE);
				tvDateLabel.setTextColor(Color.BLUE);
				
				// Set font size by default by referencing to xml files of values
				// Port size could be changed by option in menu, in this case it is size_1
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					// Both orientations' sizes are stored whatever the current orientation, so a
					// later rotation finds a saved value for the other one.
					prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_1_port));
					prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_1_land));
					prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_1_port));
					prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_1_land));
					
					// Set text size
					tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_1_port));
					// Sizes from getDimension are already in pixels, hence the COMPLEX_UNIT_PX
					// unit.
					tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_1_port));
				}
				else
				{
					// Stores the same four values as the portrait branch; only the size applied to
					// the views below differs.
					prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_1_port));
					prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_1_land));
					prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_1_port));
					prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_1_land));
						                
					// Set text size
					tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_1_land));
					// Landscape dimensions are applied to the views because the device is not in
					// portrait.
					tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_1_land));
				}
				
				// Font style for the first time, default style is fonts/droid_serif_bold.ttf
				prefEditor.putString("font_style", "fonts/droid_serif_bold.ttf");	
				// Loads the default font from the assets folder and keeps it in the static field
				// shared with the menu handlers.
				tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/droid_serif_bold.ttf");
				tvClock.setTypeface(tf);
				
				// Apply to Date label
				tvDateLabel.setTypeface(tf);
				// Commits the defaults now, before the user answers the dialog, so the first ticks
				// read stored size and colour values.
				prefEditor.commit();
			
				// Save in database so that once application starts, this dialog will not show on screen
				SharedPreferences.Editor editor5 = prefs.edit();
				editor5.putBoolean("FirstTime_dec_2014", true);
				editor5.commit();
		}
		
		else 
		{
			// Get vibrator setting
			isVibrant = settings.getBoolean("vib", false);
			// Copied so onTouch can switch vibration off for the current task without touching the
			// stored preference.
			isVibrantFlag = isVibrant;
	
			// Get time format	
			is_Format_24_Hour = settings.getBoolean("is_Format_24", true);
			
			// Get font style
			String f_style = settings.getString("font_style", "fonts/droid_serif_bold.ttf");
			
			// Font size for both orientations
			f_size_port = settings.getFloat("font_size_port", getResources().getDimension(R.dimen.size_1_port));
			// Each fallback is the size-1 dimension, the same value the first run stores, so a
			// missing key looks like the default size.
			f_size_land = settings.getFloat("font_size_land", getResources().getDimension(R.dimen.size_1_land));
			d_size_port = settings.getFloat("date_size_port", getResources().getDimension(R.dimen.date_size_1_port));
			// Date sizes are read here and applied next; the tick never resizes the date label, so
			// these values hold until a menu change or recreation.
			d_size_land = settings.getFloat("date_size_land", getResources().getDimension(R.dimen.date_size_1_land));
			
			// Apply size on clock and date label depending upon orientation state
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				// Orientation is checked once per creation; a rotation recreates the activity by
				// default, which runs this choice again.
				tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, f_size_port);
				tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, d_size_port);
			}
			else
			{
				tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, f_size_land);
				tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, d_size_land);
			}
			// f_style is an asset path such as fonts/droid_serif_bold.ttf, written by the menu
			// handlers or the first-run defaults.
			tf = Typeface.createFromAsset(getApplicationContext().getAssets(), f_style);		
			tvClock.setTypeface(tf);
			
			// Apply to Date label
			tvDateLabel.setTypeface(tf);
			
			// Show day and date or not
			if(settings.getBoolean("showDateLabel", true) == false)
			{
				// Only hides the label; visible is the layout's initial state, so no else branch
				// is needed at creation.
				tvDateLabel.setVisibility(View.INVISIBLE);
			}
			
			// Set brightness as user preference
			if(settings.getBoolean("brightness", true))
			{
				// Window brightness set here lasts only until the first tick, which rewrites it
				// from the same preference every second.
				WindowManager.LayoutParams lay = getWindow().getAttributes();
			    lay.screenBrightness = 1F;
			    getWindow().setAttributes(lay);
			}
			else
			{
				WindowManager.LayoutParams lay = getWindow().getAttributes();
			    // A very low but non-zero window brightness gives the dim mode; 1F is full
			    // brightness.
			    lay.screenBrightness = 0.0004F;
			    getWindow().setAttributes(lay);
			}
			// Set color of time text
			tvClock.setTextColor(Color.parseColor(settings.getString("font_color", getResources().getString(R.string.blue_hex))));
			// Set color of date label
			tvDateLabel.setTextColor(Color.parseColor(settings.getString("font_color", getResources().getString(R.string.blue_hex))));
		}
		
		// Background thread refreshing the display every second
		t = new Thread() 
		{
			 // Sleep length in milliseconds; every branch sets it back to 1000, so one update runs
			 // about each second and the first one lands a second after start.
			 int refreshTime = 1000;
			 // Flash phase toggle: 1 means the next flashing tick paints white and sets 0, and 0
			 // means it paints black and sets 1, so one full white-black cycle takes two seconds.
			 int lightFlag = 1;						
		    // Sleeps, then posts one UI update, until interrupted by onDestroy.
		    public void run() 
		    {
		        try 
		        {
		            // An interrupt during sleep throws InterruptedException instead of reaching
		            // this check; the empty catch below then lets run() return and end the thread.
		            while (!isInterrupted()) 
		            {
		                // Sleeping before the first update means the views keep their layout text
		                // for the first second.
		                Thread.sleep(refreshTime);
		                // All view changes and the night-task fields are handled inside this
		                // Runnable on the UI thread, since views may only be touched from the main
		                // thread.
		                runOnUiThread(new Runnable() 
		                {
		                public void run() 
		                {
		                	/*
		                	 * Compare night task time with current time.
		                	 * When they match, start the night task:
		                	 * show the task text in place of the time and
		                	 * blink between white and black background,
		                	 * vibrating on each white phase if enabled.
		                	 * */
		                	Calendar c = Calendar.getInstance();
		            		// Calendar.HOUR gives 0 to 11, with noon and midnight both reported as
		            		// 0 and told apart by AM_PM.
		            		int hours = c.get(Calendar.HOUR);				// Using hour of 12-hour format
		            		// Minutes 0 to 59, padded to two digits by the formatting below.
		            		int minutes = c.get(Calendar.MINUTE);
		            		int amPm = c.get(Calendar.AM_PM);				// AM or PM
		            		
		            		// See if current time is equal to night task time
		            		if((nightHour == hours) && (nightMinute == minutes) && (nightAmPm == amPm) && (checkStatusFlagValue==true))
		            		{
		            			// Turn ON night light of user specified task
		            			isNightLightRunning = true;
		            		}
		            		// On a 12-hour clock, noon and midnight show as 12
		            		if(hours == 0 && !is_Format_24_Hour)
		            		{
		            			// Example: at 12:05 AM in 12-hour mode, HOUR is 0 and is shown as
		            			// 12, giving 12:05; in 24-hour mode the 0 is kept, giving 00:05 at
		            			// midnight.
		            			hours = 12;
		            		}
		            		// Flashing branch, entered on every tick until a touch clears
		            		// isNightLightRunning.
		            		if(isNightLightRunning)
		            		{
			            		// Kept at one second so each flash phase lasts one tick.
			            		refreshTime = 1000;
			    				// lightFlag decides the phase: white task text on this tick, the
			    				// black clock on the next.
			    				if(lightFlag == 1)
			    				{		    					
			    					// Flipped first so the next tick takes the black branch.
			    					lightFlag = 0;
			    					
			    					// Vibrate as per user setting
			    					if(isVibrantFlag)
			    					{
			    						// Vibrates for refreshTime, 1000 ms, once per white phase,
			    						// so vibration runs one second in every two.
			    						vib.vibrate(refreshTime);
			    					}
			    					
			    					// Change layout background to white
			    					WindowManager.LayoutParams lay = getWindow().getAttributes();
			    					// See preference for brightness
			    					if(settings.getBoolean("brightness", true))
									{									    
			    						// Brightness is re-applied from the preference on both
			    						// phases, so a menu change during the flashing takes
			    						// effect within a second.
			    						lay.screenBrightness = 1F;
									}
									else
									{								    
										// The dim level matches the one used when onCreate applies
										// the same preference.
										lay.screenBrightness = 0.0004F;
									}
			    	                // setAttributes is needed for the changed screenBrightness to
			    	                // reach the window.
			    	                getWindow().setAttributes(lay);
			    	                
			    	                // The layout and both text views are all painted, because the
			    	                // text views' own backgrounds would otherwise show over the
			    	                // layout's colour.
			    	                setBright.setBackgroundColor(Color.WHITE);
			    	                tvClock.setBackgroundColor(Color.WHITE);
			    					// The date label is painted too even though it is hidden just
			    					// below.
			    					tvDateLabel.setBackgroundColor(Color.WHITE);
			    					
			    					// The task text uses the size-2 dimension for the current
			    					// orientation instead of the user's clock size.
			    					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			    					{
			    						// The user's stored size is restored on the black phase
			    						// and by onTouch.
			    						tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_2_port));     
			    					}
			    					else
			    					{
			    						tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_2_land));
			    					}
			    	                
			    	                // Hide date label while task text is shown
			    	                tvDateLabel.setVisibility(View.INVISIBLE);
			    	                
			    	                // Shows the stored task message in place of the time; it was
			    	                // loaded in onCreate only if the task flag was set.
			    	                tvClock.setText(nightText);
			    	                tvClock.setTextColor(Color.RED);
			    	                // Allows a long message to wrap over several lines; the black
			    	                // phase and the idle branch set single line again.
			    	                tvClock.setSingleLine(false);
			    	                
			    			    }
			    				else
			    				{
			    					// Flipped back so the next tick paints white again.
			    					lightFlag = 1;
			    					// Change layout background to black
			    					WindowManager.LayoutParams lay = getWindow().getAttributes();
			    					if(settings.getBoolean("brightness", true))
									{									    
			    						lay.screenBrightness = 1F;
									}
									else
									{								    
										lay.screenBrightness = 0.0004F;
									}
			    	                // Applies the brightness chosen above to the window.
			    	                getWindow().setAttributes(lay);
			    	                
			    	                setBright.setBackgroundColor(Color.BLACK);
			    	                tvClock.setBackgroundColor(Color.BLACK);
			    					tvDateLabel.setBackgroundColor(Color.BLACK);
			    					
			    					// Reloaded from preferences on each black phase so the clock
			    					// returns to the user's stored size after the enlarged task
			    					// text.
			    					f_size_port = settings.getFloat("font_size_port", getResources().getDimension(R.dimen.size_1_port));
			    					// The landscape value is reloaded as well, so a rotation while
			    					// flashing still finds the current stored size.
			    					f_size_land = settings.getFloat("font_size_land", getResources().getDimension(R.dimen.size_1_land));
			    					
			    	                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			    					{
			    						tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, f_size_port);									
			    					}
			    					else
			    					{
			    						tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, f_size_land);
			    					}
			    					
			    	                // Colour is re-parsed from the stored string every black
			    	                // phase, because the white phase set it to red.
			    	                tvClock.setTextColor(Color.parseColor(settings.getString("font_color", getResources().getString(R.string.blue_hex))));
			    	                			    	                
			    	                // Brings the date label back after the white phase hid it.
			    	                tvDateLabel.setVisibility(View.VISIBLE);
			    					
			    					// Display time according to prefs
			    					if(amPm == Calendar.PM && is_Format_24_Hour)
			    					{
			    						// 24-hour PM times add 12 to the 0–11 hour: 3:07 PM
			    						// becomes 15:07 and 12:30 PM (HOUR 0) becomes 12:30. Other
			    						// times pad single digits with a leading zero, so 9:05
			    						// shows as 09:05.
			    						if (minutes<10)
			    							tvClock.setText((hours+12)+":0"+ minutes);
			    						else
			    							tvClock.setText((hours+12)+":"+ minutes);
			    					}
			    					else if(hours<10 && minutes <10)
			    						tvClock.setText("0"+hours+":0"+ minutes);
			    					else if(hours<10 && minutes >9)
			    						tvClock.setText("0"+hours+":"+ minutes);
			    					else if( (hours>9) && (minutes <10))
			    						tvClock.setText(hours+":0"+ minutes);
			    					else
			    						tvClock.setText(hours+":"+ minutes);
			    					
			    					
			    					// Returns the clock to one line after the multi-line task
			    					// text.
			    					tvClock.setSingleLine(true);
			    				}
		            		}// If night light is not running, change colors, sizes, text etc. to default
		            		else
		            		{
		            			// Idle branch: runs every tick while no task is flashing and
		            			// rebuilds the whole normal look, which also undoes any flash
		            			// leftovers after a touch.
		            			refreshTime = 1000;
		            			// Change layout background to black and everything back to normal
			    					WindowManager.LayoutParams lay = getWindow().getAttributes();
			    					// Brightness is taken from the preference each second, so this
			    					// overrides any other level set on the window in between.
			    					if(settings.getBoolean("brightness", true))
									{									    
			    						lay.screenBrightness = 1F;
									}
									else
									{								    
										lay.screenBrightness = 0.0004F;
									}
			    	                
			    	                // Applies the brightness level chosen above.
			    	                getWindow().setAttributes(lay);
			    	                
			    	                // Black background on all three views, matching the black
			    	                // flash phase.
			    	                setBright.setBackgroundColor(Color.BLACK);
			    	                tvClock.setBackgroundColor(Color.BLACK);
			    					tvDateLabel.setBackgroundColor(Color.BLACK);
			    					
			    						// Get day, month and date	
			    		                day = days[c.get(Calendar.DAY_OF_WEEK) - 1];
			    		                // DAY_OF_WEEK runs 1 (Sunday) to 7, hence the minus one
			    		                // for the array index; MONTH is already 0-based, so it
			    		                // indexes months directly.
			    		                month = months[c.get(Calendar.MONTH)];
			    		                // Day of month, printed without padding.
			    		                int date = c.get(Calendar.DAY_OF_MONTH);
			    		                // Four-digit year from the same Calendar instance, so
			    		                // every part of the label comes from one reading of the
			    		                // clock.
			    		                int year = c.get(Calendar.YEAR);
			    		                
			    		                // Display time
			    		                tvClock.setSingleLine(true);
			    		                // Example: DAY_OF_WEEK 4, day 5 and MONTH 2 give
			    		                // "Wednesday, 5 Mar" followed by a space and the year.
			    		                tvDateLabel.setText(day+", "+ date +" "+month+" "+year);
			    		                
			    		                // Display time according to prefs
				    					if(amPm == Calendar.PM && is_Format_24_Hour)
				    					{
				    						// Same formatting as the black flash phase: 24-hour PM
				    						// adds 12 to the hour; otherwise hour and minute are
				    						// zero-padded separately, so 10:04 shows as 10:04 and
				    						// 7:45 as 07:45.
				    						if (minutes<10)
				    							tvClock.setText((hours+12)+":0"+ minutes);
				    						else
				    							tvClock.setText((hours+12)+":"+ minutes);
				    					}
				    					else if(hours<10 && minutes <10)
				    						tvClock.setText("0"+hours+":0"+ minutes);
				    					else if(hours<10 && minutes >9)
				    						tvClock.setText("0"+hours+":"+ minutes);
				    					else if( (hours>9) && (minutes <10))
				    						tvClock.setText(hours+":0"+ minutes);
				    					else
				    						tvClock.setText(hours+":"+ minutes);
		    							
		            			// Size is read from preferences each tick, so a clock size chosen
		            			// in the menu stays in place even after a flash changed it.
		            			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		    					{
		    						// Display time
			    		                tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.getFloat("font_size_port", getResources().getDimension(R.dimen.size_1_port)));
		    					}
		    					else
		    					{
		    						// Display time
			    		                tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.getFloat("font_size_land", getResources().getDimension(R.dimen.size_1_land)));
		    					}
			    		                             	                
		            		}
		   	            
		                	
		                }
		              });
		                            
		            }
		        } 
		        
		        catch (InterruptedException e) 
		        {
		        }
		    }
		};
		
		// Started once per creation; onDestroy interrupts it, so each activity instance owns
		// exactly one refresh thread.
		t.start();
		
	}// On create method ending here
	
	// Go Menu :)
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.clock_display, menu);
		// Returning true lets the inflated menu be shown, both from the menu key and from
		// openOptionsMenu in onTouch.
		return true;
	}
	
	/**
	 * Handles every menu choice: each case writes its preference and commits, and most also apply
	 * the change to the views at once. Unknown ids go to the superclass, and every handled id
	 * returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
    {
        // Menu ids are compared against constants from the generated resources, one case per item.
        switch (item.getItemId()) 
        {
            
	    	case R.id.id_low_brightness:
	    		
	    		// Only the preference is needed for later ticks; the lines below just update the
	    		// window before the next tick does the same.
	    		prefEditor.putBoolean("brightness", false);
		        prefEditor.commit();
		        
	    		WindowManager.LayoutParams lay = getWindow().getAttributes();
				// This level lasts at most about a second, because the next tick rewrites
				// brightness from the preference it just stored as false.
				lay.screenBrightness = 0.004F;
                getWindow().setAttributes(lay);
                
	    	break;
	    	
	    	case R.id.id_full_brightness:
	    		
	    		// Stored as true so each tick and each onCreate choose full brightness.
	    		prefEditor.putBoolean("brightness", true);
		        prefEditor.commit();
		        
	    		WindowManager.LayoutParams lay2 = getWindow().getAttributes();
				// Full window brightness, matching what the tick applies for this preference.
				lay2.screenBrightness = 1F;
                getWindow().setAttributes(lay2);
                
	    	break;
	    	
	    	case R.id.b_color:	    			    		
		        
	    		// Colour cases all follow one pattern: store the colour string, commit, then apply
	    		// it to both views so the tick, which re-reads the preference, keeps the same
	    		// colour.
	    		prefEditor.putString("font_color", getResources().getString(R.string.blue_hex));
	    		prefEditor.commit();
	    		
	    		// The stored string is parsed here too, so the displayed colour and the stored one
	    		// match.
	    		tvClock.setTextColor(Color.parseColor(getResources().getString(R.string.blue_hex)));
	    		// set date label text to selected color
	    		tvDateLabel.setTextColor(Color.parseColor(getResources().getString(R.string.blue_hex)));
	    		
	    	break;
	    	
	    	case R.id.dark_b_color:	    			    		
		        
	    		// getString and getResources().getString return the same resource string; both
	    		// forms appear in these cases.
	    		prefEditor.putString("font_color", getString(R.string.dark_blue_hex));
	    		prefEditor.commit();
	    		
	    		// Applied at once; the tick would otherwise apply it within a second from the
	    		// stored value.
	    		tvClock.setTextColor(Color.parseColor(getString(R.string.dark_blue_hex)));
	    		// set date label text to selected color
	    		tvDateLabel.setTextColor(Color.parseColor(getString(R.string.dark_blue_hex)));
	    		
	    	break;
	    	
	    	case R.id.r_color:	    			    		
		    	// Red text, stored as a string that both the tick and onCreate parse.
		    	prefEditor.putString("font_color", getResources().getString(R.string.red_hex));
		    	prefEditor.commit();
		    	
		    	tvClock.setTextColor(Color.parseColor(getResources().getString(R.string.red_hex)));
		    		// set date label text to selected color
		    	tvDateLabel.setTextColor(Color.parseColor(getResources().getString(R.string.red_hex)));
		    	
	    	break;
	    	
	    	case R.id.dark_r_color:	    			    		
		    	// Dark red; each colour case stores the complete string, so the last choice wins.
		    	prefEditor.putString("font_color", getResources().getString(R.string.dark_red_hex));
		    	prefEditor.commit();
		    	
		    	tvClock.setTextColor(Color.parseColor(getResources().getString(R.string.dark_red_hex)));
		    		// set date label text to selected color
		    	tvDateLabel.setTextColor(Color.parseColor(getResources().getString(R.string.dark_red_hex)));
		    	
	    	break;
	    	
	    	case R.id.g_light_color:	    			    		
		        
	    		// Green, applied the same way as the other colour cases.
	    		prefEditor.putString("font_color", getResources().getString(R.string.green_hex));
				prefEditor.commit();
				
				tvClock.setTextColor(Color.parseColor(getResources().getString(R.string.green_hex)));
				// set date label text to selected color
				tvDateLabel.setTextColor(Color.parseColor(getResources().getString(R.string.green_hex)));
	    		
	    	break;
	    	
	    	case R.id.dark_g_color:	    			    		
		        
	    		// Dark green, applied the same way as the other colour cases.
	    		prefEditor.putString("font_color", getResources().getString(R.string.dark_green_hex));
				prefEditor.commit();
				
				tvClock.setTextColor(Color.parseColor(getResources().getString(R.string.dark_green_hex)));
				// set date label text to selected color
				tvDateLabel.setTextColor(Color.parseColor(getResources().getString(R.string.dark_green_hex)));
	    		
	    	break;
	    	
	    	case R.id.w_color:	    			    		
		        
	    		// White text, stored for later ticks and launches.
	    		prefEditor.putString("font_color", getResources().getString(R.string.white_hex));
				prefEditor.commit();
				
				tvClock.setTextColor(Color.parseColor(getResources().getString(R.string.white_hex)));
				// set date label text to selected color
				tvDateLabel.setTextColor(Color.parseColor(getResources().getString(R.string.white_hex)));
	    		
	    	break;
	    	
	    	case R.id.dark_w_color:	    			    		
		        
	    		// Dark white, stored for later ticks and launches.
	    		prefEditor.putString("font_color", getResources().getString(R.string.dark_white_hex));
				prefEditor.commit();
				
				tvClock.setTextColor(Color.parseColor(getResources().getString(R.string.dark_white_hex)));
				// set date label text to selected color
				tvDateLabel.setTextColor(Color.parseColor(getResources().getString(R.string.dark_white_hex)));
	    		
	    	break;
	    	
	    	case R.id.p_color:	    			    		
		        
	    		// Pink, stored for later ticks and launches.
	    		prefEditor.putString("font_color", getResources().getString(R.string.pink_hex));
				prefEditor.commit();
				
				tvClock.setTextColor(Color.parseColor(getResources().getString(R.string.pink_hex)));
				// set date label text to selected color
				tvDateLabel.setTextColor(Color.parseColor(getResources().getString(R.string.pink_hex)));
	    		
	    	break;
	    	
	    	case R.id.dark_p_color:	    			    		
		        
	    		// Dark pink, stored for later ticks and launches.
	    		prefEditor.putString("font_color", getResources().getString(R.string.dark_pink_hex));
				prefEditor.commit();
				
				tvClock.setTextColor(Color.parseColor(getResources().getString(R.string.dark_pink_hex)));
				// set date label text to selected color
				tvDateLabel.setTextColor(Color.parseColor(getResources().getString(R.string.dark_pink_hex)));
	    		
	    	break;
	    	
	    	case R.id.digital_regular:
		    		// Font cases load the typeface from assets, apply it to both views and store
		    		// the same asset path, which onCreate and onTouch later pass back to
		    		// createFromAsset.
		    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/digital_regular.ttf");
		    	
			        // Set date and time font same 
					tvClock.setTypeface(tf);
					
					// Apply to Date label
					tvDateLabel.setTypeface(tf);
			        
			        // The stored path must match the loaded asset exactly, or the next launch
			        // would load a different font.
			        prefEditor.putString("font_style", "fonts/digital_regular.ttf");
					prefEditor.commit();
		    	
		    break;
		    
	    	case R.id.digital_italic_regular:
		    		// Italic digital face; both labels always share one typeface.
		    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/digital_italic_regular.ttf");
			    	
			        // Set date and time font same 
					tvClock.setTypeface(tf);
					
					// Apply to Date label
					tvDateLabel.setTypeface(tf);
					
			        prefEditor.putString("font_style", "fonts/digital_italic_regular.ttf");
					prefEditor.commit();
		    	
		    break;
		    
	    	case R.id.digital_bold:
		    		// Bold digital face, stored and applied the same way as the other fonts.
		    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/digital_bold.ttf");
			    	
			        // Set date and time font same 
					tvClock.setTypeface(tf);
					
					// Apply to Date label
					tvDateLabel.setTypeface(tf);
					
			        prefEditor.putString("font_style", "fonts/digital_bold.ttf");
					prefEditor.commit();
		    	
		    break;
		    
	    	case R.id.digital_italic_bold:
		    		// Bold italic digital face, stored and applied the same way as the other
		    		// fonts.
		    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/digital_italic_bold.ttf");
			    	
			        // Set date and time font same 
					tvClock.setTypeface(tf);
					
					// Apply to Date label
					tvDateLabel.setTypeface(tf);
					
			        prefEditor.putString("font_style", "fonts/digital_italic_bold.ttf");
					prefEditor.commit();
					
		    break;
	    	
	    	case R.id.droid_serif_bold:
	    		// Default face, also the fallback whenever no font_style is stored.
	    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/droid_serif_bold.ttf");
		    	
		        // Set date and time font same 
				tvClock.setTypeface(tf);
				
				// Apply to Date label
				tvDateLabel.setTypeface(tf);
				
		        prefEditor.putString("font_style", "fonts/droid_serif_bold.ttf");
				prefEditor.commit();
				
	    	break;
	    	
	    	case R.id.beyondWonderland:
	    		// Each remaining font case differs only in its asset path.
	    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/beyondWonderland.ttf");
		    	
		        // Set date and time font same 
				tvClock.setTypeface(tf);
				
				// Apply to Date label
				tvDateLabel.setTypeface(tf);
				
		        prefEditor.putString("font_style", "fonts/beyondWonderland.ttf");
				prefEditor.commit();
				
	    	break;
	    	
	    	case R.id.burnstownDam:
	    		// Loaded from the fonts folder in assets and kept in the static tf.
	    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/burnstownDam.ttf");
		    	
		        // Set date and time font same 
				tvClock.setTypeface(tf);
				
				// Apply to Date label
				tvDateLabel.setTypeface(tf);
				
		        prefEditor.putString("font_style", "fonts/burnstownDam.ttf");
				prefEditor.commit();
				
	    	break;
	    	
	    	case R.id.clementineSketch:
	    		// Same pattern: load, apply to both views, store the path.
	    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/clementineSketch.ttf");
		    	
		        // Set date and time font same 
				tvClock.setTypeface(tf);
				
				// Apply to Date label
				tvDateLabel.setTypeface(tf);
				
		        prefEditor.putString("font_style", "fonts/clementineSketch.ttf");
				prefEditor.commit();
				
	    	break;
	    	
	    	case R.id.fofbbReg:
	    		// Same pattern: load, apply to both views, store the path.
	    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/fofbbReg.ttf");
		    	
		        // Set date and time font same 
				tvClock.setTypeface(tf);
				
				// Apply to Date label
				tvDateLabel.setTypeface(tf);
				
		        prefEditor.putString("font_style", "fonts/fofbbReg.ttf");
				prefEditor.commit();
				
	    	break;
	    	
	    	case R.id.ginga:
	    		// Same pattern: load, apply to both views, store the path.
	    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ginga.ttf");
		    	
		        // Set date and time font same 
				tvClock.setTypeface(tf);
				
				// Apply to Date label
				tvDateLabel.setTypeface(tf);
				
		        prefEditor.putString("font_style", "fonts/ginga.ttf");
				prefEditor.commit();
				
	    	break;
	    	
	    	case R.id.gypsyCurse:
	    		// Same pattern: load, apply to both views, store the path.
	    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/gypsyCurse.ttf");
		    	
		        // Set date and time font same 
				tvClock.setTypeface(tf);
				
				// Apply to Date label
				tvDateLabel.setTypeface(tf);
				
		        prefEditor.putString("font_style", "fonts/gypsyCurse.ttf");
				prefEditor.commit();
				
	    	break;
	    	
	    	case R.id.vtksDistress:
	    		// Same pattern: load, apply to both views, store the path.
	    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/vtksDistress.ttf");
		    	
		        // Set date and time font same 
				tvClock.setTypeface(tf);
				
				// Apply to Date label
				tvDateLabel.setTypeface(tf);
				
		        prefEditor.putString("font_style", "fonts/vtksDistress.ttf");
				prefEditor.commit();
				
	    	break;
	    	
	    	case R.id.youGone:
	    		// Same pattern: load, apply to both views, store the path.
	    		tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/youGone.ttf");
		    	
		        // Set date and time font same 
				tvClock.setTypeface(tf);
				
				// Apply to Date label
				tvDateLabel.setTypeface(tf);
				
		        prefEditor.putString("font_style", "fonts/youGone.ttf");
				prefEditor.commit();
				
	    	break;
	    	
	    	// Size cases change only the clock and only the current orientation's key, so choosing
	    	// a size in portrait leaves the landscape size as it was.
	    	case R.id.size_1:
	    		
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_1_port));
	            	// Stored in pixels from getDimension; the tick reads this key every second, so
	            	// it must be committed before the next tick or the old size returns.
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_1_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_1_land));
	            	// The landscape branch writes only the landscape key.
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_1_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_2:
	    		
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			// Same pattern as size 1 with the size-2 dimension, which is also the size
	    			// used for the flashing task text.
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_2_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_2_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_2_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_2_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_3:
	    		
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			// Clock sizes 3 to 15 repeat the same pattern with their own dimensions.
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_3_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_3_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_3_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_3_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_4:
	    		
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_4_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_4_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_4_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_4_land));
	            	prefEditor.commit();
		    	}
	    	break;

	    	case R.id.size_5:
	    		
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_5_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_5_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_5_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_5_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_6:
	    		
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_6_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_6_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_6_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_6_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_7:
	    		
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_7_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_7_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_7_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_7_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_8:
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_8_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_8_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_8_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_8_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_9:
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_9_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_9_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_9_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_9_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_10:
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_10_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_10_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_10_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_10_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_11:
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_11_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_11_port));
	            	prefEditor.commit();	            	
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_11_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_11_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_12:
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_12_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_12_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_12_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_12_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_13:
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_13_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_13_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_13_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_13_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_14:
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_14_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_14_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_14_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_14_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.size_15:
	    		// Set with respect to orientation
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_15_port));
	            	prefEditor.putFloat("font_size_port", getResources().getDimension(R.dimen.size_15_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_15_land));
	            	prefEditor.putFloat("font_size_land", getResources().getDimension(R.dimen.size_15_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	// Date size cases change only the date label. The tick never resizes it, so the view
	    	// keeps this size directly and the stored key is used on the next creation.
	    	case R.id.Date_size_1:
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_1_port));
	            	// Stored for the portrait orientation only.
	            	prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_1_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_1_land));
	            	// Stored for the landscape orientation only.
	            	prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_1_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.Date_size_2:
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_2_port));
	            	prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_2_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_2_land));
	            	prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_2_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.Date_size_3:
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_3_port));
	            	prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_3_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_3_land));
	            	prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_3_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.Date_size_4:
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_4_port));
	            	prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_4_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_4_land));
	            	prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_4_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.Date_size_5:
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_5_port));
	            	prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_5_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_5_land));
	            	prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_5_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.Date_size_6:
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_6_port));
	            	prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_6_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_6_land));
	            	prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_6_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.Date_size_7:
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_7_port));
	            	prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_7_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_7_land));
	            	prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_7_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.Date_size_8:
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_8_port));
	            	prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_8_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_8_land));
	            	prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_8_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.Date_size_9:
	    		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    		{
	    			tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_9_port));
	            	prefEditor.putFloat("date_size_port", getResources().getDimension(R.dimen.date_size_9_port));
	            	prefEditor.commit();
		    	}
		    	else
		    	{
		    		tvDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.date_size_9_land));
	            	prefEditor.putFloat("date_size_land", getResources().getDimension(R.dimen.date_size_9_land));
	            	prefEditor.commit();
		    	}
	    	break;
	    	
	    	case R.id.show_hide_date_label:
	    		
	    		// Toggles from the stored value, whose default of true means an absent key counts
	    		// as visible and the first press hides the label.
	    		if (settings.getBoolean("showDateLabel", true))
	    		{
		    		prefEditor.putBoolean("showDateLabel", false);
		    		
		    		// The toast confirms the new state, since a hidden label gives no other sign.
		    		Toast.makeText(getApplicationContext(), "Day and Date are INVISIBLE", Toast.LENGTH_SHORT).show();
		    		// INVISIBLE keeps the label's space in the layout, so the clock does not move.
		    		tvDateLabel.setVisibility(View.INVISIBLE);
					
					prefEditor.commit();
	    		}
	    		else
	    		{
		    		prefEditor.putBoolean("showDateLabel", true);
		    		
		    		Toast.makeText(getApplicationContext(), "Day and Date are VISIBLE", Toast.LENGTH_SHORT).show();
		    		
		    		// Shown again at once; onCreate reads the same key on later launches.
		    		tvDateLabel.setVisibility(View.VISIBLE);
					
					prefEditor.commit();
	    		}
	    		
	    	break;
	    			
	    	// Flips the stored 24-hour flag; is_Format_24_Hour is read only in onCreate, so the
	    	// activity is restarted below to pick it up.
	    	case R.id.set_time_format:
	    		
	    		if(settings.getBoolean("is_Format_24", true))
	        	{
	        		// Switches to 12-hour display, where the tick shows HOUR 0 as 12.
	        		prefEditor.putBoolean("is_Format_24",false);
	        		Toast.makeText(getApplicationContext(), "12 hour format selected", Toast.LENGTH_SHORT).show();
	        		prefEditor.commit();
	        	}
	        	else
	        	{
	        		prefEditor.putBoolean("is_Format_24",true);
	        		Toast.makeText(getApplicationContext(), "24 hour format selected", Toast.LENGTH_SHORT).show();
	        		prefEditor.commit();
	        	}	    		
	    		// Restart activity
	    		Intent intent = new Intent(getApplicationContext(), ClockDisplay.class);
				// With CLEAR_TOP the current instance is finished and a new one runs onCreate;
				// onDestroy stops the old refresh thread.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				
	    	break;
	    	
	    	case R.id.set_vibrator:	
	    		// The toggle reads with default true, so an absent key turns vibration off on the
	    		// first press.
	    		if(settings.getBoolean("vib", true))
	        	{
	        		prefEditor.putBoolean("vib",false);
	        		Toast.makeText(getApplicationContext(), "Vibration is OFF", Toast.LENGTH_SHORT).show();
	        		prefEditor.commit();
	        	}
	        	else
	        	{
	        		prefEditor.putBoolean("vib",true);
	        		Toast.makeText(getApplicationContext(), "Vibration is ON", Toast.LENGTH_SHORT).show();
	        		prefEditor.commit();
	        	}	    		
	    		
	    		// Restart activity
	    		Intent new_intent = new Intent(getApplicationContext(), ClockDisplay.class);
				// Restart needed because isVibrant and isVibrantFlag are read from preferences
				// only in onCreate.
				new_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(new_intent);
				
	    	break;
	    	
	    	case R.id.set_night_clock:
	    			
	    		// Intent to start activity
				Intent set_task_intent = new Intent(getApplicationContext(), SetNightTask.class);
				// Night task values are read only in onCreate, so a task stored from that screen
				// is seen once this activity is created again.
				startActivity(set_task_intent);
				
	    	break;
	    	
	    	case R.id.share_app:
	    		
	    		// Plain-text send intent; the chooser lets the user pick the receiving app.
	    		share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setType("text/plain");

                share_intent.putExtra(Intent.EXTRA_TEXT, 
                        "I recommend you the simplest app which turn your device into a digital wall clock. " +
                        "Download it from Play store now.\n\n" +
                        "https://play.google.com/store/apps/details?id=com.branetia.nightclock");
                // Wrapping the intent in a chooser shows the app picker with the given title.
                startActivity(Intent.createChooser(share_intent, "Share Via"));
		
	    	break;
            
            default:
            	// Unhandled ids keep the platform's default handling and its return value.
            	return super.onOptionsItemSelected(item);
        }
        // Every handled case falls through to here, marking the selection as consumed.
        return true;
    }
	
	// Stop the refresh thread of this instance, e.g. when it is recreated
	@Override
	protected void onDestroy()
	{
		// Interrupting wakes the thread from sleep with InterruptedException, which ends its loop;
		// without it an old thread would keep posting updates after a restart.
		t.interrupt();
		super.onDestroy();
	}
	
	// On close, kill process (thread) and close the app
	@Override
	public void onBackPressed() 
	{
		// Ends the whole process, including the refresh thread, instead of only finishing the
		// activity.
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onBackPressed();
	}

	// This function is called on Touch of any views
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// A touch outside the flashing opens the menu; a touch while flashing dismisses the task
		// instead, so no menu appears then.
		if(isNightLightRunning == false)							// If night light is off, then on menu
		{
			// Open the options menu
			ClockDisplay.this.openOptionsMenu();
		}
		
		// Else night light is ON, so turn it off
		else
		{
			// Update database for further changes
			prefEditor.putBoolean("isNightTaskSet", false);
			// Both stored flags are cleared so the next onCreate neither loads nor arms the task.
			prefEditor.putBoolean("checkStatusFlag", false);
			prefEditor.commit();
			
			// Disarms the match check in the tick, so the same minute cannot restart the flashing
			// on the next second.
			checkStatusFlagValue = false;
			// Stops vibration for this instance only; the stored vibration setting is kept.
			isVibrantFlag = false;
			
			// Turn OFF night light
			isNightLightRunning = false;
			
			// Set default font sizes
			f_size_port = settings.getFloat("font_size_port", getResources().getDimension(R.dimen.size_1_port));
			// Reloads both orientations' sizes, then applies the one for the current orientation.
			f_size_land = settings.getFloat("font_size_land", getResources().getDimension(R.dimen.size_1_land));
			
			// Restores the user's clock size immediately instead of waiting for the next tick.
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, f_size_port);
	
			}
			else
			{
	
				tvClock.setTextSize(TypedValue.COMPLEX_UNIT_PX, f_size_land);
			}
			
			// Set default font style for both clock and label 
			String f_style = settings.getString("font_style", "fonts/droid_serif_bold.ttf");
			// Reloads the stored font so both labels match the user's choice again.
			tf = Typeface.createFromAsset(getApplicationContext().getAssets(), f_style);
			tvClock.setTypeface(tf);
			
			// Apply to Date label
			tvDateLabel.setTypeface(tf);
			
			// Set font color to user (or default) choice
			tvClock.setTextColor(Color.parseColor(settings.getString("font_color", getResources().getString(R.string.blue_hex))));
			// Same stored colour for both views, replacing the red set during the flash.
			tvDateLabel.setTextColor(Color.parseColor(settings.getString("font_color", getResources().getString(R.string.blue_hex))));
			
			// Visibility follows the stored preference, undoing the hiding done on white phases.
			if(settings.getBoolean("showDateLabel", true) == false)
			{
				tvDateLabel.setVisibility(View.INVISIBLE);
			}
			else
			{
				tvDateLabel.setVisibility(View.VISIBLE);
			}
		}		
		// Returning false does not consume the event, so the touched view can still handle it.
		return false;
	}
}
