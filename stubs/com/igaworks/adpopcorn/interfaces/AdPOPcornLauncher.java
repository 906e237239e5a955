// Stand-in for the AdPopcorn SDK's launcher (an ad service, not rebuilt): it takes the settings
// the app makes, and the offer wall it opens closes again when the viewer leaves it, on the main
// thread.
package com.igaworks.adpopcorn.interfaces;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdPOPcornLauncher {

	private static IAdPOPcornEventListener listener;

	public static void initAdPOPcorn(Context context) {
	}

	public static void save_resource_path(Context context, String path) {
	}

	public static void setSensorLandscapeEnable(Context context, boolean enable) {
	}

	public static void useBridgeDialogPage(Context context, boolean use) {
	}

	public static void setAdEventListener(Context context, IAdPOPcornEventListener eventListener) {
		listener = eventListener;
	}

	public static void setUsn(Context context, String usn) {
	}

	public static void openOfferWall(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.OnClosedOfferWallPage();
			}
		});
	}
}
