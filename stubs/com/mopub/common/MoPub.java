// Stand-in for the MoPub SDK (an ad service, not rebuilt): initialisation finishes at once, on the
// main thread.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {

	public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.onInitializationFinished();
			}
		});
	}
}
