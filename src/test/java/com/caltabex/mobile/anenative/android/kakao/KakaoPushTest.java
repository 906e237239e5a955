/*
 * Drives the Kakao extension through ExampleHost command lines and checks the JSON event each call
 * returns: an httpStatus with a result object, a kakaoStatus, or an exception string when the call
 * throws. Every test first runs signIn, which starts the service MainApp, signs a user in and
 * loads KakaoExtension, in that order. The tests cover story feeds, the push token and alert flag
 * tied to GCMRegistrar, push payloads, and messages with their execute URL.
 */
package com.caltabex.mobile.anenative.android.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caltabex.mobile.example.ExampleHost;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KakaoPushTest {

	private final ExampleHost host = new ExampleHost();

	private void signIn(String userId, String nickname, String launchUri) throws Exception {
		host.exec("start com.caltabex.mobile.anipang.google.service.MainApp stage=1 " + launchUri);
		host.exec("signin " + userId + " " + nickname);
		host.exec("load com.caltabex.mobile.anenative.android.kakao.KakaoExtension");
	}

	/**
	 * Reuses KakaoLeagueTest's helper, so the line runs on this test's host and the reply comes
	 * back as one JSON event.
	 */
	private JSONObject call(String line) throws Exception {
		return KakaoLeagueTest.call(host, line);
	}

	/**
	 * Fails with the full event text unless httpStatus is 200, so a bad reply shows its status or
	 * exception; the returned result is null if the event has none.
	 */
	private static JSONObject result(JSONObject event) {
		assertEquals(event.toString(), 200, event.optInt("httpStatus"));
		return event.optJSONObject("result");
	}

	@Test
	public void storyFeedsArePostedListedAndDeleted() throws Exception {
		signIn("3001", "Eun", "kakao0123456789abcdef://exec");
		// The arguments are the message, a second text, the query string and a final flag. The
		// returned feed_id is the id that the listing and both deletes use.
		String id = result(call("kakaoPostStoryFeed Cleared_7 Cleared_7_together stage=7 1")).optString("feed_id");
		JSONObject feed = result(call("kakaoGetStoryFeed")).optJSONArray("feeds").optJSONObject(0);
		assertEquals(id, feed.optString("id"));
		assertEquals("Cleared_7", feed.optString("message"));
		assertEquals("stage=7", feed.optString("query_string"));
		assertEquals(200, call("kakaoDeleteStoryFeed \"" + id + "\"").optInt("httpStatus"));
		assertEquals(0, result(call("kakaoGetStoryFeed")).optJSONArray("feeds").length());
		// The same id is deleted again and nothing is found, so the reply is 404 rather than an
		// exception.
		assertEquals(404, call("kakaoDeleteStoryFeed \"" + id + "\"").optInt("httpStatus"));

		// Empty quoted arguments fail the argument checks, and the event holds the exception text
		// instead of a result.
		assertEquals("java.lang.IllegalArgumentException: message is required",
				call("kakaoPostStoryFeed \"\" none \"\" 1").optString("exception"));
		assertEquals("java.lang.IllegalArgumentException: feedId is required",
				call("kakaoDeleteStoryFeed \"\"").optString("exception"));
	}

	@Test
	public void pushTokenComesFromGcmAndCarriesAlertsAndPushes() throws Exception {
		signIn("3101", "Fin", "kakao0123456789abcdef://exec");
		// With no GCM id yet, push info fails with this exact exception text.
		assertEquals("java.lang.Exception: not regitered", call("kakaoGetPushInfo").optString("exception"));

		// The first change registers with GCM; the next hands the registration id to Kakao.
		assertEquals("false", result(call("kakaoSetPushAlert false")).optString("push_alert"));
		// Repeating the same setting still answers 200 with the alert value, but with kakaoStatus
		// 0.
		JSONObject unchanged = call("kakaoSetPushAlert false");
		assertEquals(0, unchanged.optInt("kakaoStatus"));
		assertEquals("false", result(unchanged).optString("push_alert"));
		String registrationId = GCMRegistrar.getRegistrationId(RuntimeEnvironment.getApplication());
		JSONObject info = result(call("kakaoGetPushInfo"));
		assertEquals(registrationId, info.optString("push_token"));
		assertFalse(info.optBoolean("push_alert"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(RuntimeEnvironment.getApplication()));
		assertEquals("true", result(call("kakaoSetPushAlert true")).optString("push_alert"));

		// Quotes and backslashes in the values stay part of them.
		JSONObject push = result(call("kakaoSendPush \"3101\" Fin unused https://a.example/i.png unused stage=\"2\""));
		// Only image_url and app_param reach this payload. org.json writes each slash of the URL
		// as \/, and stage="2" keeps its inner quotes.
		assertEquals("{\"image_url\":\"https:\\/\\/a.example\\/i.png\",\"app_param\":\"stage=\\\"2\\\"\"}", push.optJSONObject("payload").toString());
		// Here the fifth argument is the sound path. After app_param, each further argument fills
		// a field in order: title, large image, noti_id, large picture, toast flag, package, icon,
		// title colour and text colour. A value wrapped whole in quotes, like "3", loses them, and
		// Gift\s keeps its backslash, which JSON writes doubled.
		JSONObject payload = result(call("kakaoSendPushEx \"3101\" Fin unused i.png s.mp3 stage=3 Gift\\s l.png \"3\" p.png \"true\" com.x icon #ffcc00 #ffffff"))
				.optJSONObject("payload");
		assertEquals("{\"image_url\":\"i.png\",\"app_param\":\"stage=3\",\"sound_path\":\"s.mp3\",\"title\":\"Gift\\\\s\",\"large_image_url\":\"l.png\","
				+ "\"noti_id\":\"3\",\"large_picture_url\":\"p.png\",\"show_toast\":\"true\",\"app_pkg_name\":\"com.x\",\"icon_name\":\"icon\","
				+ "\"title_color\":\"#ffcc00\",\"text_color\":\"#ffffff\"}", payload.toString());
		// Receiver 3999 gets 400, while 3101, the signed-in user, was accepted above.
		assertEquals(400, call("kakaoSendPush \"3999\" Fin unused i.png unused stage=2").optInt("httpStatus"));

		assertEquals(200, call("kakaoPushUnregister").optInt("httpStatus"));
		assertFalse(GCMRegistrar.isRegisteredOnServer(RuntimeEnvironment.getApplication()));
		// After the unregister, no id is left, so a second call fails with this text.
		assertEquals("java.lang.Exception: Registration id is empty", call("kakaoPushUnregister").optString("exception"));
	}

	@Test
	public void firstAlertAfterSignInWithAGcmIdRefreshesTheSessionForBothRequests() throws Exception {
		// GCM is registered before sign-in, so an id already exists and one alert call must put
		// the token in push info; the previous test needed a second call.
		GCMRegistrar.register(RuntimeEnvironment.getApplication(), "YOUR_GCM_SENDER_ID");
		signIn("3151", "Ha", "kakao0123456789abcdef://exec");
		assertEquals("false", result(call("kakaoSetPushAlert false")).optString("push_alert"));
		JSONObject info = result(call("kakaoGetPushInfo"));
		assertEquals(GCMRegistrar.getRegistrationId(RuntimeEnvironment.getApplication()), info.optString("push_token"));
		assertFalse(info.optBoolean("push_alert"));
	}

	@Test
	public void messageGoesToItsReceiversAndTheExecuteUrlIsTheLaunchUri() throws Exception {
		signIn("3201", "Gil", "kakao0123456789abcdef://exec?stage=9");
		// The execute URL is the launch URI given to start, query string included.
		assertEquals("kakao0123456789abcdef://exec?stage=9", result(call("kakaoGetExcuteUrl")).optString("excuteurl"));

		// The metainfo array comes back in its given order, so the second entry is the iOS one.
		JSONObject message = result(call("kakaoSendMessage \"3201\" 0 Come_play "
				+ "[{\"os\":\"android\",\"devicetype\":\"phone\",\"executeurl\":\"stage=9\"},{\"os\":\"ios\",\"devicetype\":\"phone\",\"executeurl\":\"stage=9\"}]"));
		assertEquals("Come_play", message.optString("message"));
		assertEquals("ios", message.optJSONArray("metainfo").optJSONObject(1).optString("os"));
		// An entry without executeurl fails with org.json's missing-key exception instead of being
		// sent.
		assertEquals("org.json.JSONException: No value for executeurl",
				call("kakaoSendMessage \"3201\" 0 Come_play [{\"os\":\"android\",\"devicetype\":\"phone\"}]").optString("exception"));
	}
}
