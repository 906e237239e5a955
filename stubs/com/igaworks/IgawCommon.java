// Stand-in for the IGAWorks analytics SDK (an analytics service no registry serves): the session
// calls the app makes, which only log here.
package com.igaworks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class IgawCommon {

	private static final String TAG = "IgawCommon";

	private IgawCommon() {
	}

	public static void startApplication(Context context) {
		Log.i(TAG, "startApplication " + context.getPackageName());
	}

	public static void startSession(Activity activity) {
		Log.i(TAG, "startSession " + activity.getLocalClassName());
	}

	public static void endSession() {
		Log.i(TAG, "endSession");
	}
}
