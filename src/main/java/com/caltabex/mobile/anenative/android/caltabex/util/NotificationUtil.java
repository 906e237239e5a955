package com.caltabex.mobile.anenative.android.caltabex.util;

public class NotificationUtil {

	/** The app_param of the notification that launched the app, or "" without one. */
	public static String APP_PARAM = "";

}
