/*
 * Runs the extension's functions through ExampleHost and matches the host's whole output. Each
 * call prints "return null" and then an event whose result carries a code and a message.
 */
package com.caltabex.mobile.anenative.android;

import static org.junit.Assert.assertEquals;

import com.caltabex.mobile.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdPopCornTest {

	private final ExampleHost host = new ExampleHost();

	@Test
	public void initOfferWallDebugUsnAndDeviceId() throws Exception {
		host.exec("start com.caltabex.mobile.anipang.google.service.MainApp");
		host.exec("load com.caltabex.mobile.anenative.android.adpopcorn.AdPopCornExtension");
		host.exec("call SET_DEBUG true");
		host.exec("call INIT adpopcorn/res true false");
		host.exec("call SET_USN user_1");
		host.exec("call OFFER_WALL");
		host.exec("call GET_DEVICE_ID");

		// Success is code 200 with OK; closing the offer wall reports 201, and GET_DEVICE_ID adds
		// the host's device id under data.
		assertEquals(Arrays.asList(
				"return null", "event SET_DEBUG {\"result\":{\"code\":200,\"msg\":\"OK\"}}",
				"return null", "event INIT {\"result\":{\"code\":200,\"msg\":\"OK\"}}",
				"return null", "event SET_USN {\"result\":{\"code\":200,\"msg\":\"OK\"}}",
				"return null", "event OFFER_WALL {\"result\":{\"code\":201,\"msg\":\"CLOSED_OFFER_WALL_PAGE\"}}",
				"return null", "event GET_DEVICE_ID {\"result\":{\"code\":200,\"msg\":\"OK\",\"data\":{\"device_id\":\"" + ExampleHost.DEVICE_ID + "\"}}}"),
				host.output);
	}

	@Test
	public void badArgumentsReportCode500() throws Exception {
		host.exec("load com.caltabex.mobile.anenative.android.adpopcorn.AdPopCornExtension");
		host.exec("call SET_DEBUG yes");
		host.exec("call INIT");

		// Bad arguments give code 500 with the exception's text: "yes" is not parsed as a Boolean,
		// and INIT with no arguments reads past an empty array.
		assertEquals(Arrays.asList(
				"return null", "event SET_DEBUG {\"result\":{\"code\":500,\"msg\":\"not a Boolean: yes\"}}",
				"return null", "event INIT {\"result\":{\"code\":500,\"msg\":\"Index 0 out of bounds for length 0\"}}"),
				host.output);
	}
}
