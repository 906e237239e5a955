package com.caltabex.mobile.anenative.android;

import static org.junit.Assert.assertEquals;

import com.caltabex.mobile.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdxTest {

	private static final String APP_ID = "ca-app-pub-1234567890123456~1234567890";
	private static final String UNIT_ID = "ca-app-pub-1234567890123456/1234567890";

	private final ExampleHost host = new ExampleHost();

	private static String event(String type, String code) {
		return "event " + type + " {\"result\":{\"code\":\"" + code + "\"}}";
	}

	// One test, as AdxManager keeps its ads and retry count in static fields across inits.
	@Test
	public void rewardedAndInterstitialVideosPlayAndReportFailures() throws Exception {
		host.exec("start com.caltabex.mobile.anipang.google.service.MainApp");
		host.exec("load com.caltabex.mobile.anenative.android.adx.AdxExtension");
		host.exec("call init " + APP_ID + " " + UNIT_ID + " 0123456789abcdef0123456789abcdef");
		host.exec("call play");
		host.exec("call play_interstitial");
		assertEquals(Arrays.asList("return null", event("init", "200"), event("load", "200"),
				"return null", event("play", "200"), event("load", "200"),
				"return null", event("play_interstitial", "200")), host.output);

		// Played twice at once: the second finds no video loaded, reports 500 and loads one.
		host.output.clear();
		host.context.getFunctions().get("play").call(host.context, null);
		host.exec("call play");
		assertEquals(Arrays.asList("return null", event("play", "500"), event("play", "200"), event("load", "200"), event("load", "200")), host.output);

		// A unit id the ad network refuses: the load fails, and every failed interstitial load is
		// reported and retried six times in all.
		host.output.clear();
		host.exec("call init " + APP_ID + " bad-unit not-an-interstitial-id");
		host.exec("call play");
		assertEquals(Arrays.asList("return null", event("init", "200"), event("load", "503")), host.output.subList(0, 3));
		assertEquals(Collections.nCopies(6, event("play_interstitial", "600")), host.output.subList(3, 9));
		assertEquals(Arrays.asList("return null", event("play", "500"), event("load", "503")), host.output.subList(9, 12));
	}
}
