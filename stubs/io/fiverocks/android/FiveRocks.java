// Stand-in for the FiveRocks SDK (an analytics and ad service, not rebuilt): each record it would
// send to its server is logged under the tag "FiveRocks" instead. Requested placement content is
// ready at once; shown content is dismissed by the viewer, on the main thread.
package io.fiverocks.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Placement ids live in one static set: requestPlacementContent adds an id, hasPlacementContent
 * tests it and showPlacementContent removes it. Each request therefore allows one show, and an id
 * not in the set shows nothing. No ready or none callback is ever made. The listener set when the
 * posted task runs gets show, then dismiss with a null action request.
 */
public class FiveRocks {

	private static final Set<String> ready = new HashSet<String>();
	private static FiveRocksListener listener;

	private static void send(Object... record) {
		Log.i("FiveRocks", Arrays.toString(record));
	}

	public static void init(Context context, String appId, String appKey) {
		send("init", appId);
	}

	public static void setDebugEnabled(boolean enabled) {
	}

	public static void setActivity(Activity activity) {
	}

	public static void startSession() {
		send("startSession");
	}

	public static void endSession() {
		send("endSession");
	}

	public static void trackEvent(String name) {
		send("event", name);
	}

	public static void trackEvent(String name, long value) {
		send("event", name, value);
	}

	public static void trackEvent(String category, String name, long value) {
		send("event", category, name, value);
	}

	public static void trackEvent(String category, String name, String p1, String p2) {
		send("event", category, name, p1, p2);
	}

	public static void trackEvent(String category, String name, String p1, String p2, long value) {
		send("event", category, name, p1, p2, value);
	}

	public static void trackEvent(String category, String name, String p1, String p2, String valueName, long value) {
		send("event", category, name, p1, p2, valueName, value);
	}

	public static void trackEvent(String category, String name, String p1, String p2, String valueName1, long value1,
			String valueName2, long value2) {
		send("event", category, name, p1, p2, valueName1, value1, valueName2, value2);
	}

	public static void trackEvent(String category, String name, String p1, String p2, String valueName1, long value1,
			String valueName2, long value2, String valueName3, long value3) {
		send("event", category, name, p1, p2, valueName1, value1, valueName2, value2, valueName3, value3);
	}

	public static void trackPurchase(String productId, String transactionId, double localPrice, String currencyCode) {
		send("purchase", productId, transactionId, localPrice, currencyCode);
	}

	public static void setUserId(String userId) {
		send("userId", userId);
	}

	public static void setUserLevel(int level) {
		send("userLevel", level);
	}

	public static void setUserFriendCount(int count) {
		send("userFriendCount", count);
	}

	public static void setAppDataVersion(String version) {
		send("appDataVersion", version);
	}

	public static void setListener(FiveRocksListener placementListener) {
		listener = placementListener;
	}

	public static void requestPlacementContent(String placementId) {
		ready.add(placementId);
	}

	public static boolean hasPlacementContent(String placementId) {
		return ready.contains(placementId);
	}

	public static void showPlacementContent(final String placementId) {
		if (!ready.remove(placementId)) return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) return;
				listener.onPlacementContentShow(placementId);
				listener.onPlacementContentDismiss(placementId, null);
			}
		});
	}
}
