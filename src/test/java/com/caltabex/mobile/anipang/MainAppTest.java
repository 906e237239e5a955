/*
 * Starts each build variant's MainApp through ExampleHost and checks what it does on start. The
 * google variants clear notifications and saved pushes and take the launch argument as the app
 * param. The kt and lgt variants must be the activity that AppEntry records.
 */
package com.caltabex.mobile.anipang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import air.com.adobe.appentry.AppEntry;

import com.caltabex.mobile.anenative.android.caltabex.util.NotificationUtil;
import com.caltabex.mobile.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void googleMainAppsClearNotificationsAndTakeAppParam() throws Exception {
		for (String variant : new String[] { "service", "stage", "devstable" }) {
			// Each variant gets a fresh host, but the notification manager and the preferences are
			// shared across turns of the loop, so both are seeded again each turn.
			ExampleHost host = new ExampleHost();
			notifications.notify("caltabex", 7, new Notification());
			app.getSharedPreferences("stz_saved_push", Context.MODE_PRIVATE).edit().putString("1", "saved").commit();

			host.exec("start com.caltabex.mobile.anipang.google." + variant + ".MainApp event_7");
			assertEquals(variant, 0, shadowOf(notifications).size());
			assertEquals(variant, 0, app.getSharedPreferences("stz_saved_push", Context.MODE_PRIVATE).getAll().size());
			// APP_PARAM is a static field, so the second start, with no argument, must reset it to
			// empty.
			assertEquals(variant, "event_7", NotificationUtil.APP_PARAM);

			host.exec("start com.caltabex.mobile.anipang.google." + variant + ".MainApp");
			assertEquals(variant, "", NotificationUtil.APP_PARAM);
		}
	}

	@Test
	public void ktAndLgtMainAppsStartOnTheAppEntry() throws Exception {
		for (String variant : new String[] { "kt.dev", "kt.service", "kt.stage", "lgt.dev", "lgt.service", "lgt.stage" }) {
			ExampleHost host = new ExampleHost();
			host.exec("start com.caltabex.mobile.anipang." + variant + ".MainApp");
			// AppEntry.current is set in AppEntry.onCreate, so sameness shows that the started
			// MainApp ran through that onCreate.
			assertSame(variant, host.activity, AppEntry.current);
		}
	}
}
