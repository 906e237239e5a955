/*
 * Checks that an install-referrer broadcast sent to the app's own package ends with its referrer
 * stored in the igaworks shared preferences.
 */
package com.caltabex.mobile.anipang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

	@Test
	public void installReferrerBroadcastReachesIgawReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
				.putExtra("referrer", "utm_source=friend"));
		// The broadcast is delivered only when the main looper runs its queue, so without this
		// idle the read below would find nothing.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("utm_source=friend", app.getSharedPreferences("igaworks", Context.MODE_PRIVATE).getString("referrer", null));
	}
}
