/*
 * Activity built on AppEntry that also clears pending notifications and saved push messages at
 * creation and stores the launch extra "app_param" in NotificationUtil.APP_PARAM. The resume,
 * pause and destroy callbacks open and close IgawCommon sessions. Every touch passes through
 * dispatchTouchEvent, which on newer OS releases counts suspicious DOWN/UP events into
 * GetTouchCount counters before handing the event on.
 */
package com.caltabex.mobile.anipang.google.devstable;

import air.com.adobe.appentry.AppEntry;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.igaworks.IgawCommon;
import com.caltabex.mobile.anenative.android.caltabex.function.GetTouchCount;
import com.caltabex.mobile.anenative.android.caltabex.util.NotificationUtil;
import com.caltabex.mobile.gcm.GCMIntentService;

public class MainApp extends AppEntry {

	/**
	 * Static, so the OS check runs once per process: -1 until the first touch, then 1 to check
	 * touches or 0 to skip.
	 */
	private static int canCheckTouch = -1;
	/**
	 * The last DOWN and UP pressure and size, -1 until such an event is seen.
	 */
	private float prev_touch_pressure = -1;
	private float prev_touch_size = -1;	
	private float prev_touch_up_pressure = -1;
	private float prev_touch_up_size = -1;	
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		try {
			NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			nm.cancelAll();
			
			GCMIntentService.removeAllSavedMessage(getApplicationContext());
			
			Intent gets = getIntent();
			
			// An absent extra sets an empty string, so a value left by an earlier launch is
			// replaced.
			if(gets.hasExtra("app_param")) {
				NotificationUtil.APP_PARAM = gets.getStringExtra("app_param");
			} else {
				NotificationUtil.APP_PARAM = "";
			}
			
		} catch(Exception e) {
			Log.e("toz", e.getMessage());
		}
		
		// Runs after the try block, even if the notification steps failed.
		IgawCommon.startApplication(this);
		Log.i("toz", "DevStable CREATED");
	}

	@Override
	public void onResume() {
		super.onResume();
		IgawCommon.startSession(this);
		Log.i("toz", "resume");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		IgawCommon.endSession();
		Log.i("toz", "paused");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		IgawCommon.endSession();
		Log.i("toz", "terminated");
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		if (canCheckTouch < 0) {
			// "2.3.4" gives 2 and 3, so 1; "4.0" gives 1 through the major check; "2.2" gives 0.
			// A letter ends a number too, so "4.4W" gives 4 and 4.
			String[] osVersion = android.os.Build.VERSION.RELEASE.split("\\D");
			int major = Integer.valueOf(osVersion[0]);
			int minor = osVersion.length > 1 ? Integer.valueOf(osVersion[1]) : 0;
			// && binds tighter than ||, so this reads (major >= 2 && minor >= 3) || major >= 3.
			if (major >= 2 && minor >= 3 || major >= 3) {
				canCheckTouch = 1;
			} else {
				canCheckTouch = 0;
			}
		}
		
		if (canCheckTouch > 0) {
			// Moves and other actions are passed on unchecked and leave the stored values alone.
			if (ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_DOWN) {
				super.dispatchTouchEvent(ev);
				return true;
			}

			float pressure = ev.getPressure();
			float size = ev.getSize();
			
			boolean hook_flag = false;

			if (ev.getDevice() == null) {
				hook_flag = true;
			} else if(pressure == 0 || size == 0) {
				hook_flag = true;
			} else if(pressure == 1 && size == 1) {
				hook_flag = true;
			} else if (ev.getXPrecision() == 0 || ev.getYPrecision() == 0) {
				hook_flag = true;
			} else if (ev.getRawX() == 0 || ev.getRawY() == 0) {
				hook_flag = true;
			}
			
			// A flagged event is never also counted as an equal touch. Example: DOWN 0.5/0.2, UP
			// 0.5/0.2, DOWN 0.5/0.2, UP 0.5/0.2; the first UP still sees -1 as the stored UP, and
			// only the second UP is counted.
			if (hook_flag) {
				GetTouchCount.TOUCH_HOOK++;
			} else if (ev.getAction() == MotionEvent.ACTION_UP && 
					prev_touch_pressure == prev_touch_up_pressure&& prev_touch_size == prev_touch_up_size &&
					prev_touch_up_pressure == pressure && prev_touch_up_size == size) {
				// 이전 DOWN/UP 값과 현재 UP 값이 모두 동일한 경우 집계함.
				GetTouchCount.TOUCH_EQUAL_HOOK++;
			}
			
			// Stored after the counting, so an UP is compared with the previous UP and not itself;
			// flagged events are stored too.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				prev_touch_pressure = pressure;
				prev_touch_size = size;
			
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				prev_touch_up_pressure = pressure;
				prev_touch_up_size = size;
			}
		}
		
		// Returns true whatever the superclass returns.
		super.dispatchTouchEvent(ev);
		return true;
	}
}
