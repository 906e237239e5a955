/*
 * Feeds GCM RECEIVE intents through the GCM broadcast receiver and checks the output lines, the
 * notifications and their custom content views. Messages that share a noti_id merge into one
 * notification with a running count, a newest-first big text and a badge. A title or text colour
 * that fails to parse, or a noti_id that is not a number, drops the message.
 */
package com.caltabex.mobile.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caltabex.mobile.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GcmMessageTest {

	/**
	 * Each command sends this action to the receiver, with the key=value pairs that follow as
	 * extras. Values come out URL-decoded, so + becomes a space and %21 an exclamation mark.
	 */
	private static final String RECEIVE = "send com.google.android.gcm.GCMBroadcastReceiver com.google.android.c2dm.intent.RECEIVE ";

	private final Application app = RuntimeEnvironment.getApplication();
	private final ExampleHost host = new ExampleHost();

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * Finds the view by its resource name. It returns "gone" when the view is hidden, or else its
	 * text and its colour as ARGB hex; for example, #FF0000 reads ffff0000 because the alpha byte
	 * is included.
	 */
	private String text(View view, String id) {
		TextView text = view.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
		return text.getVisibility() == View.GONE ? "gone" : text.getText() + " " + Integer.toHexString(text.getCurrentTextColor());
	}

	@Test
	public void messageBecomesColouredNotificationGroupedByNotiId() throws Exception {
		host.exec(RECEIVE + "title=Hearts msg=Your+hearts+are+full%21 noti_id=7 title_color=#FF0000 text_color=#0000FF");
		host.exec(RECEIVE + "title=Hearts msg=A+friend+sent+a+heart noti_id=7 title_color=#FF0000 text_color=#0000FF");
		// A message with a title but no msg gives no output line and no notification.
		host.exec(RECEIVE + "title=Empty");

		assertEquals(Arrays.asList("notification Hearts: Your hearts are full! (1)", "notification Hearts: A friend sent a heart (2)"), host.output);
		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		// The big text lists the grouped messages newest first, each followed by a newline.
		assertEquals("A friend sent a heart\nYour hearts are full!\n", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		View view = n.contentView.apply(app, new FrameLayout(app));
		assertEquals("Hearts ffff0000", text(view, "a_stz_notification_title"));
		assertEquals("A friend sent a heart ff0000ff", text(view, "a_stz_notification_text"));
		// The badge shows the count with a plus, in a default TextView's colour, since no badge
		// colour is sent.
		assertEquals("2+ " + Integer.toHexString(new TextView(app).getCurrentTextColor()), text(view, "a_stz_notification_badge_text"));
	}

	@Test
	public void ungroupedMessagesStandAloneAndBadInputDropsTheMessage() throws Exception {
		// A big picture that cannot be loaded leaves the message as text.
		host.exec(RECEIVE + "msg=Picture large_picture_url=http://localhost:1/big.png text_color=#00FF00");
		// "red-ish" is not a colour and "seven" is not a number, so each of these two messages is
		// dropped without output.
		host.exec(RECEIVE + "title=Bad msg=colour title_color=red-ish");
		host.exec(RECEIVE + "title=Bad msg=group noti_id=seven");
		host.exec(RECEIVE + "msg=Weekend+event text_color=#00FF00");
		// %5Cn decodes to a backslash and n; the expected output shows that pair removed, not
		// turned into a newline.
		host.exec(RECEIVE + "msg=Second+line%5Cnjoined app_param=event_7 text_color=#00FF00");

		// Without a title the app's label is used; a bad colour or noti_id drops the message. All
		// notifications share one PendingIntent, which carries the latest app_param.
		assertEquals(Arrays.asList("notification Anipang: Picture", "notification Anipang: Weekend event", "notification Anipang: Second linejoined"), host.output);
		Notification n = notifications().get(0);
		// event_7 came only with the last message, yet the first notification's intent carries it.
		assertEquals("event_7", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("app_param"));
		assertEquals("com.caltabex.mobile.anipang.google.service.MainApp", shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		View view = n.contentView.apply(app, new FrameLayout(app));
		assertTrue(text(view, "a_stz_notification_text").endsWith(" ff00ff00"));
		assertEquals("gone", text(view, "a_stz_notification_badge_text"));
	}
}
