/*
 * Collects a night task (hour, minute and text) from a form and saves it for the clock screen.
 * Pressing the save button reads the three fields and rejects empty, overlong or out-of-range
 * entries with an alert, leaving the form open. Otherwise it stores the time as a 12-hour value
 * with an AM/PM marker, plus the text and two true flags, in private preferences. It then returns
 * to ClockDisplay and closes itself.
 */
package com.branetia.nightclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;

public class SetNightTask extends Activity {

	public static Typeface tf=null;
	public EditText etHourVal,etMinuteVal,etSaveTaskVal; 
	String HourVal,MinuteVal,SetText;
	int h,m;
	SharedPreferences settings;
	SharedPreferences.Editor prefEditor;
	Button btnSaveTaskCall;
	final Context context = this;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setnighttask);
		
		
		btnSaveTaskCall= (Button)findViewById(R.id.btnSaveTask);
	     btnSaveTaskCall.setOnClickListener(new View.OnClickListener() {

	    	 @Override
	    	 public void onClick(View v) {

	    		etHourVal= (EditText)findViewById(R.id.etHour);
	    		etMinuteVal=(EditText)findViewById(R.id.etMinute);
	    		etSaveTaskVal=(EditText)findViewById(R.id.etSetTaskText);
	    		 
	    		HourVal=etHourVal.getText().toString();
	    		MinuteVal=etMinuteVal.getText().toString();
	    		SetText=etSaveTaskVal.getText().toString();
	    		// Each rejection shows an alert and stops there, keeping the form so the entries
	    		// can be corrected.
	    		if(HourVal.equals("")|MinuteVal.equals("")|SetText.equals("")){
	    			
	    			 AlertDialog alert = new AlertDialog.Builder(context).create();
				     alert.setTitle("Please Provide all data");
				     alert.show();
	    			
	    		}else if(HourVal.length() > 2|MinuteVal.length() > 2){
	    		
	    			// At most two characters are allowed, so 007 is refused before parsing; a
	    			// minus sign counts as a character, so -5 still reaches the range check below.
	    			AlertDialog alert = new AlertDialog.Builder(context).create();
				     alert.setTitle("Please provide Hours and Minutes in two digits only");
				     alert.show();
	    			
	    		}else{
	    			
	    			h=Integer.parseInt(HourVal);
	    			m=Integer.parseInt(MinuteVal);
	    			
	    			if(h>23|h<0){
	    				
	    				 AlertDialog alert = new AlertDialog.Builder(context).create();
	    			     alert.setTitle("Please provide Hours 0 to 23");
	    			     alert.show();
	    				
	    			}else if(m>59|m<0){
	    				
	    				 AlertDialog alert = new AlertDialog.Builder(context).create();
	    			     alert.setTitle("Please provide Minutes 0 to 59");
	    			     alert.show();
	    				
	    			}else{
	    				
	    				// the task hour is stored on a 12-hour clock, with AM or PM beside it
	    				int amPm=Calendar.AM;
	    				// Example: 15 is saved as 3 with PM, 12 as 0 with PM, and 0 stays 0 with
	    				// AM, so noon and midnight both store hour 0.
	    				if(h>=12){
	    					h=h-12;
	    					amPm=Calendar.PM;
	    				}
	    				
	    				// commit writes the values synchronously, so they are saved before this
	    				// activity finishes.
	    				settings = getSharedPreferences("update_prefs_feb_2015", MODE_PRIVATE);
	    		        prefEditor = settings.edit();
				        prefEditor.putInt("taskHour", h);
				        prefEditor.putInt("taskMinute", m);
				        prefEditor.putInt("taskAmPm", amPm);
				        prefEditor.putString("nightTask", SetText);
				        prefEditor.putBoolean("isNightTaskSet", true);
				        prefEditor.putBoolean("checkStatusFlag", true);
				        prefEditor.commit();
				        Toast.makeText(getApplicationContext(), "Night Task Saved Successfully",
		                        Toast.LENGTH_SHORT).show();
				        Intent intentView = new Intent(getApplicationContext(), ClockDisplay.class);
	    		        // With CLEAR_TOP, if a ClockDisplay is already in the task, the activities
	    		        // above it are removed instead of a new copy being stacked on top.
	    		        intentView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		        startActivity(intentView);
	    		        finish();
	    				
	    			}
	    			
	    		}
	    		
	    		
	    	 }
	     });

	}

}
