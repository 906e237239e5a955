// Stand-in for the AIR runtime's FREContext (a host program no registry serves): only the members
// the extensions call. The activity is the one the AIR app entry started; status events are posted
// to the main looper and kept in order for the host that reads them.
package com.adobe.fre;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

	/** Status events dispatched so far, as {code, level}, in the order the host received them. */
	public static final List<String[]> events = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return air.com.adobe.appentry.AppEntry.current;
	}

	public void dispatchStatusEventAsync(final String code, final String level) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				synchronized (events) {
					events.add(new String[] { code, level });
				}
			}
		});
	}
}
