/*
 * Process-wide logger that forwards to android.util.Log only when a message's priority is at or
 * above a settable threshold, which starts at Log.ERROR. The one-argument methods use the fixed
 * TAG; the two-argument ones take any tag.
 */
package com.caltabex.mobile.anenative.android.adpopcorn.util;

import android.util.Log;

public class LogUtil {

	public static final String TAG = "toz";
	
	private static LogUtil instance = null;
	
	private int logLevel = Log.ERROR;
	
	private LogUtil() {
	}
	
	public static LogUtil getInstance() {
		if (instance == null) {
			synchronized (LogUtil.class) {
				instance = new LogUtil();
			}
		}
		return instance;
	}
	
	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}
	
	public void v(String msg) {
		this.v(TAG, msg);
	}
	
	public void d(String msg) {
		this.d(TAG, msg);
	}
	
	public void i(String msg) {
		this.i(TAG, msg);
	}
	
	public void w(String msg) {
		this.w(TAG, msg);
	}
	
	public void e(String msg) {
		this.e(TAG, msg);
	}
	
	public void v(String tag, String msg) {
		if (isLoggable(Log.VERBOSE)) Log.v(tag, msg);
	}
	
	public void d(String tag, String msg) {
		if (isLoggable(Log.DEBUG)) Log.d(tag, msg);
	}
	
	public void i(String tag, String msg) {
		if (isLoggable(Log.INFO)) Log.i(tag, msg);
	}
	
	public void w(String tag, String msg) {
		if (isLoggable(Log.WARN)) Log.w(tag, msg);
	}
	
	public void e(String tag, String msg) {
		if (isLoggable(Log.ERROR)) Log.e(tag, msg);
	}
	
	public boolean isLoggable(int level) {
		// Android priorities rise from VERBOSE to ERROR. With the threshold at Log.DEBUG, d, i, w
		// and e log and v does not.
		return (this.logLevel <= level);
	}
	
}
