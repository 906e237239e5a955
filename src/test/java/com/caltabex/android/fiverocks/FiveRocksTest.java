/*
 * Drives an extension through ExampleHost commands under Robolectric and checks what it reports,
 * read back from lines logged under the "FiveRocks" tag and from the events the host prints. The
 * first test runs a whole session and counts the placement events. The second feeds eventTracking
 * every argument count it accepts and some it does not.
 */
package com.caltabex.android.fiverocks;

import static org.junit.Assert.assertEquals;

import com.caltabex.mobile.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiveRocksTest {

	private final ExampleHost host = new ExampleHost();

	/**
	 * Each logged message is one reported call, in the order the calls were made.
	 */
	private static List<String> sent() {
		List<String> records = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FiveRocks")) records.add(item.msg);
		return records;
	}

	@Test
	public void tracksSessionsEventsPurchaseUserAndShowsPlacement() throws Exception {
		host.exec("start com.caltabex.mobile.anipang.google.service.MainApp");
		host.exec("load com.caltabex.android.fiverocks.Extension");
		host.exec("call initFiverocks app_id app_key false daily_bonus,shop");
		host.exec("call startSession");
		host.exec("call eventTracking level_clear");
		host.exec("call trackPurchase heart_pack order_1 1.99 USD");
		host.exec("call setUserProperties user_1 12 30 v1.0.3");
		host.exec("call showPlacement daily_bonus");
		host.exec("call showPlacement daily_bonus");
		host.exec("call endSession");

		// setUserProperties gives four records, one per argument: user id, level, friend count and
		// data version.
		assertEquals(Arrays.asList("[init, app_id]", "[startSession]", "[event, level_clear]",
				"[purchase, heart_pack, order_1, 1.99, USD]", "[userId, user_1]", "[userLevel, 12]",
				"[userFriendCount, 30]", "[appDataVersion, v1.0.3]", "[endSession]"), sent());
		// The second show finds no content left: nothing is shown or reported.
		assertEquals(1, Collections.frequency(host.output, "event showPlacement {\"code\":0}"));
	}

	@Test
	public void eventTrackingTakesEachArgumentForm() throws Exception {
		host.exec("load com.caltabex.android.fiverocks.Extension");
		host.exec("call eventTracking e 5");
		host.exec("call eventTracking g e 5");
		host.exec("call eventTracking g e p1 p2");
		host.exec("call eventTracking g e p1 p2 5");
		host.exec("call eventTracking g e p1 p2 v 5");
		host.exec("call eventTracking g e p1 p2 v 5 w 6");
		host.exec("call eventTracking g e p1 p2 v 5 w 6 x 7");
		host.exec("call eventTracking g e p1 p2 v 5 w");
		host.exec("call eventTracking");

		// Argument counts 2, 3, 4, 5, 6, 8 and 10 are each reported once; the seven-argument call
		// and the call with none leave no record.
		assertEquals(Arrays.asList("[event, e, 5]", "[event, g, e, 5]", "[event, g, e, p1, p2]", "[event, g, e, p1, p2, 5]",
				"[event, g, e, p1, p2, v, 5]", "[event, g, e, p1, p2, v, 5, w, 6]",
				"[event, g, e, p1, p2, v, 5, w, 6, x, 7]"), sent());
	}
}
