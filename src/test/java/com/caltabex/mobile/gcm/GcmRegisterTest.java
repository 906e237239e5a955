/*
 * Runs the gcm Extension's gcmRegister function, and REGISTRATION error intents, through
 * ExampleHost and checks the gcmRegister status events that follow. Each call returns null at
 * once. Its event then carries code 1 with the id, or, on error, code 0, Fail and an empty id.
 */
package com.caltabex.mobile.gcm;

import static org.junit.Assert.assertEquals;

import com.caltabex.mobile.example.ExampleHost;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GcmRegisterTest {

	private final ExampleHost host = new ExampleHost();

	@Test
	public void registersOnceThenReportsTheStoredId() throws Exception {
		host.exec("start com.caltabex.mobile.anipang.google.service.MainApp");
		host.exec("load com.caltabex.mobile.gcm.Extension");
		host.exec("call gcmRegister");
		String id = GCMRegistrar.getRegistrationId(RuntimeEnvironment.getApplication());
		// The second call finds the stored id, so its event says Success, where the first, after a
		// fresh registration, had an empty msg.
		host.exec("call gcmRegister");

		assertEquals(Arrays.asList("return null",
				"event gcmRegister {\"result\":{\"code\":1, \"msg\":\"\", \"data\":{\"registration_id\":\"" + id + "\"}}}",
				"return null",
				"event gcmRegister {\"result\":{\"code\":1, \"msg\":\"Success\", \"data\":{\"registration_id\":\"" + id + "\"}}}"),
				host.output);
	}

	@Test
	public void registrationErrorsReportFailure() throws Exception {
		host.exec("start com.caltabex.mobile.anipang.google.service.MainApp");
		host.exec("load com.caltabex.mobile.gcm.Extension");
		// No gcmRegister call happens in this test, so the extension's static context is set by
		// hand for the error path to dispatch through.
		Extension.freContext = host.context;
		String fail = "event gcmRegister {\"result\":{\"code\":0, \"msg\":\"Fail\", \"data\":{\"registration_id\":\"\"}}}";
		// SERVICE_NOT_AVAILABLE goes to the recoverable-error callback and ACCOUNT_MISSING goes to
		// onError, yet both must report the same Fail event.
		host.exec("send com.google.android.gcm.GCMBroadcastReceiver com.google.android.c2dm.intent.REGISTRATION error=SERVICE_NOT_AVAILABLE");
		host.exec("send com.google.android.gcm.GCMBroadcastReceiver com.google.android.c2dm.intent.REGISTRATION error=ACCOUNT_MISSING");

		assertEquals(Arrays.asList(fail, fail), host.output);
		assertEquals("", GCMRegistrar.getRegistrationId(RuntimeEnvironment.getApplication()));
	}
}
