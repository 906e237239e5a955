/*
 * Runs the app's entry activity: startup clears posted notifications and saved push messages and
 * records the launch intent's app_param extra, and IgawCommon sessions open on resume and close on
 * pause and destroy. Down and up touches are screened for synthetic input, bumping GetTouchCount
 * counters, once a version check shared across instances allows it.
 */
package com.caltabex.mobile.anipang.google.stage;

import air.com.adobe.appentry.AppEntry;

import android.app.NotificationManager;
import android.content.Context;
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
	 * -1 means not yet computed; 1 enables touch screening, 0 disables it. Being static, the
	 * version parse runs once per process.
	 */
	private static int canCheckTouch = -1;
	/**
	 * The last down and last up metrics start at -1, so the first up fails the equal-repeat test
	 * unless its down also read -1.
	 */
	private float prev_touch_pressure = -1f;
	private float prev_touch_size = -1f;
	private float prev_touch_up_pressure = -1f;
	private float prev_touch_up_size = -1f;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		try {
			NotificationManager notificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
			notificationManager.cancelAll();
			
			GCMIntentService.removeAllSavedMessage(this.getApplicationContext());
			
			final Intent intent = this.getIntent();
			// Stores an empty string when the launch intent has no app_param extra.
			NotificationUtil.APP_PARAM = intent.hasExtra("app_param") ? intent.getStringExtra("app_param") : ""; 
		} catch ( Exception e ) {
			Log.e("toz", e.getMessage());
		}
		
		// Runs even if the cleanup above threw, since the catch swallows the exception.
		IgawCommon.startApplication(this);
		
		Log.i("toz", "Stage CREATED");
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
	
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if ( canCheckTouch < 0 ) {
			String[] versionInfo = Build.VERSION.RELEASE.split("\\D");
			int major = Integer.valueOf(versionInfo[0]);
			int minor = versionInfo.length > 1 ? Integer.valueOf(versionInfo[1]) : 0;
			// Release "2.3.3" gives major 2, minor 3 and enables checking; "4.0" passes through
			// major >= 3. A letter ends a number too, so "4.4W" gives 4 and 4.
			if (major >= 2 && minor >= 3 || major >= 3) {
				canCheckTouch = 1;
			} else {
				canCheckTouch = 0;
			}
		}
		
		// Only down and up actions are screened; moves and other actions skip straight to the
		// superclass.
		if ( canCheckTouch > 0 && (( ev.getAction() == MotionEvent.ACTION_UP ) || ( ev.getAction() == MotionEvent.ACTION_DOWN ))) {
			float pressure = ev.getPressure();
			float motion_size = ev.getSize();
			
			// A touch without device or with zeroed/default metrics is counted as injected
			if ( ( ev.getDevice() == null ) || 
					( pressure == .0f ) || ( motion_size == .0f ) || ( pressure == 1.0f && motion_size == 1.0f ) ||
					( ev.getXPrecision() == .0f ) || ( ev.getYPrecision() == .0f ) ||
					( ev.getRawX() == .0f ) || ( ev.getRawY() == .0f ) ) {
				GetTouchCount.TOUCH_HOOK++;
			} else if ( ev.getAction() == MotionEvent.ACTION_UP ) {
				if ( ( prev_touch_pressure == prev_touch_up_pressure ) &&
						( prev_touch_size == prev_touch_up_size ) &&
						( prev_touch_up_pressure == pressure ) &&
						( prev_touch_up_size == motion_size ) ) {
					GetTouchCount.TOUCH_EQUAL_HOOK++;
				}
			}
			
			// Stored even when the touch was counted as injected, so a flagged touch still becomes
			// the baseline for the next comparison.
			if ( ev.getAction() == MotionEvent.ACTION_DOWN ) {
				prev_touch_pressure = pressure;
				prev_touch_size = motion_size;
			} else if ( ev.getAction() == MotionEvent.ACTION_UP ) {
				prev_touch_up_pressure = pressure;
				prev_touch_up_size = motion_size;
			}
		}
		
		super.dispatchTouchEvent(ev);
		
		// Reports the event as handled whatever the superclass returned.
		return true;
	}
}
