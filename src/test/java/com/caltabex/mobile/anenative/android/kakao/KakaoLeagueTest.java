/*
 * Exercises the league functions end to end through ExampleHost by signing users in, calling
 * functions and reading the JSON of the event each call dispatches. The session lives in the
 * "kakao" SharedPreferences, which the tests also edit directly. Users switch by signing in again,
 * so the call order inside a test matters. Other tests cover reset times across time zones,
 * parsers given empty JSON, the local user's profile and token refresh.
 */
package com.caltabex.mobile.anenative.android.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltabex.mobile.example.ExampleHost;
import com.kakao.api.KakaoGame;
import com.kakao.api.KakaoTalk;
import com.kakao.api.model.KakaoTalkProfile;
import com.kakao.api.model.LeagueResponse;
import com.kakao.api.model.LeagueScoresResponse;
import com.kakao.api.model.ResponseError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class KakaoLeagueTest {

	private static final String ICON = "src/main/res/drawable/icon.png";

	private final ExampleHost host = new ExampleHost();

	/** Signs the user in and loads the Kakao extension, as the game does after a sign-in. */
	private void signIn(String userId, String nickname) throws Exception {
		host.exec("start com.caltabex.mobile.anipang.google.service.MainApp");
		host.exec("signin " + userId + " " + nickname);
		host.exec("load com.caltabex.mobile.anenative.android.kakao.KakaoExtension");
	}

	/** Calls the function and gives the level of the event it dispatched. */
	private JSONObject call(String line) throws Exception {
		return call(host, line);
	}

	/**
	 * Clears the output first so that the last line is this call's event, then checks that the
	 * event is named after the function, the first word of the line: "kakaoGetScores \"id\" 0 10
	 * \"\"" must give a line starting "event kakaoGetScores ".
	 */
	static JSONObject call(ExampleHost host, String line) throws Exception {
		host.output.clear();
		host.exec("call " + line);
		String event = host.output.get(host.output.size() - 1);
		String prefix = "event " + line.split(" ")[0] + " ";
		assertTrue(event, event.startsWith(prefix));
		return new JSONObject(event.substring(prefix.length()));
	}

	private static void assertStatus(int httpStatus, int kakaoStatus, JSONObject event) {
		// optInt gives 0 when the key is missing, so an absent status fails any non-zero
		// expectation.
		assertEquals(event.toString(), httpStatus, event.optInt("httpStatus"));
		assertEquals(event.toString(), kakaoStatus, event.optInt("kakaoStatus"));
	}

	private static List<String> userIds(JSONObject event) {
		List<String> ids = new ArrayList<String>();
		JSONArray scores = event.optJSONObject("result").optJSONObject("leagueScores").optJSONArray("scores");
		for (int i = 0; i < scores.length(); i++) ids.add(scores.optJSONObject(i).optString("userId"));
		return ids;
	}

	private static List<String> leagueIds(JSONObject event) {
		List<String> ids = new ArrayList<String>();
		JSONArray leagues = event.optJSONObject("result").optJSONArray("leagues");
		for (int i = 0; i < leagues.length(); i++) ids.add(leagues.optJSONObject(i).optString("id"));
		return ids;
	}

	/**
	 * These are the same preferences KakaoTokenManager and SharedUtil use, so edits here change
	 * the signed-in session.
	 */
	private SharedPreferences session() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("kakao", Context.MODE_PRIVATE);
	}

	@Test
	public void leagueFunctionsCreateJoinScoreRankAndLeave() throws Exception {
		signIn("2001", "Ari");
		// Successful calls report httpStatus 200 and kakaoStatus 1.
		JSONObject created = call("kakaoPostLeague Morning Early_birds " + ICON + " true");
		assertStatus(200, 1, created);
		String id = created.optJSONObject("result").optString("leagueId");
		assertStatus(200, 1, call("kakaoPostScore \"" + id + "\" 1200"));
		// The last argument runs opposite to isInviteOnly: passing false makes the league
		// invite-only, as the next assertion and the 403 below show.
		JSONObject updated = call("kakaoPutLeague \"" + id + "\" Dawn Earlier_birds " + ICON + " false");
		assertEquals("Dawn", updated.optJSONObject("result").optJSONObject("league").optString("name"));
		assertTrue(updated.optJSONObject("result").optJSONObject("league").optBoolean("isInviteOnly"));

		// Invite-only keeps others out until the creator opens the league again.
		signIn("2002", "Bo");
		// User 2002 is refused with 403/-403 while the league is invite-only.
		assertStatus(403, -403, call("kakaoPostMembership \"" + id + "\""));
		signIn("2001", "Ari");
		assertStatus(200, 1, call("kakaoPutLeague \"" + id + "\" Dawn Earlier_birds " + ICON + " true"));
		signIn("2002", "Bo");
		assertStatus(200, 1, call("kakaoPostMembership \"" + id + "\""));
		assertStatus(200, 1, call("kakaoPostScore \"" + id + "\" 900"));
		assertStatus(200, 1, call("kakaoPostScore \"" + id + "\" 800"));
		assertStatus(200, 1, call("kakaoPutDefaultLeague \"" + id + "\""));

		JSONObject scores = call("kakaoGetScores \"" + id + "\" 0 10 \"\"");
		// Scores are ordered highest first: user 2001's 1200 comes above user 2002, whose myScore
		// is 900, the better of his 900 and 800.
		assertEquals(List.of("2001", "2002"), userIds(scores));
		assertEquals(900, scores.optJSONObject("result").optJSONObject("leagueScores").optJSONObject("myScore").optInt("score"));
		// The after and before queries leave out the given user: after 2001 leaves 2002, and
		// before 2002 leaves 2001.
		assertEquals(List.of("2002"), userIds(call("kakaoGetScoresAfterUserId \"" + id + "\" 0 10 \"2001\"")));
		assertEquals(List.of("2001"), userIds(call("kakaoGetScoresBeforeUserId \"" + id + "\" 0 10 \"2002\"")));
		assertEquals(List.of("2001", "2002"), userIds(call("kakaoGetCurrentSeasonScores \"" + id + "\" 10 \"2002\"")));

		// With first argument 1 the list holds just this league, and it is the default set by
		// kakaoPutDefaultLeague.
		JSONObject joined = call("kakaoGetLeagues 1 1 10 \"\"");
		assertEquals(List.of(id), leagueIds(joined));
		assertEquals(id, joined.optJSONObject("result").optString("defaultLeagueId"));
		assertEquals("Ari", call("kakaoGetLeague \"" + id + "\" true").optJSONObject("result").optJSONObject("league")
				.optJSONObject("creator").optString("nickName"));
		// Searching for "Dawn" finds the league with first argument 5 but finds nothing with 4.
		assertTrue(leagueIds(call("kakaoGetLeagues 5 1 100 Dawn")).contains(id));
		assertEquals(List.of(), leagueIds(call("kakaoGetLeagues 4 1 100 Dawn")));

		JSONObject rankings = call("kakaoGetRankings \"" + id + "\" normal 1");
		assertEquals(List.of(id), leagueIds(rankings));
		int rank = rankings.optJSONObject("result").optJSONArray("leagues").optJSONObject(0).optInt("rank");
		// Paging by rank: before rank+1 reaches this league, and after its own rank leaves it out.
		assertEquals(List.of(id), leagueIds(call("kakaoGetRankingsBeforeRank " + (rank + 1) + " normal 1")));
		assertTrue(leagueIds(call("kakaoGetRankingsAfterRank " + rank + " normal 100")).indexOf(id) < 0);
		JSONObject lastSeason = call("kakaoGetLastSeasonResults");
		assertStatus(200, 1, lastSeason);
		assertEquals(List.of(id), leagueIds(lastSeason));

		// Leaving the only league leaves no default, and a score is then refused.
		assertEquals("", call("kakaoDeleteMembership \"" + id + "\"").optJSONObject("result").optString("defaultLeagueId"));
		// Once the membership is deleted, a score for that league gets 400/-400.
		assertStatus(400, -400, call("kakaoPostScore \"" + id + "\" 1000"));
		// An unknown league id gives 404 with Kakao status -2106.
		assertStatus(404, -2106, call("kakaoGetLeague \"no-such-league\" false"));

		// Without the local user id no time stamp goes out, and the server refuses the request.
		session().edit().remove("user_id").commit();
		assertEquals("invalid ts", call("kakaoPostMembership \"" + id + "\"").optJSONObject("result").optString("message"));
	}

	@Test
	public void scoresResetTimeIsReadInUtcAndRepliesWithoutALeagueAreRead() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The default zone is moved to Seoul to check that both reset times agree whatever the
		// local zone; the finally block restores it so that later tests keep theirs.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
		try {
			signIn("2301", "Eve");
			String id = call("kakaoPostLeague Noon Lunch " + ICON + " true").optJSONObject("result").optString("leagueId");
			long league = call("kakaoGetLeague \"" + id + "\" false").optJSONObject("result").optJSONObject("league").optLong("remainingResetTimeInMillis");
			long scores = call("kakaoGetScores \"" + id + "\" 0 10 \"\"").optJSONObject("result").optJSONObject("leagueScores").optLong("remainingResetTimeInMillis");
			// The two remaining times come from separate calls, so a gap of up to one minute is
			// accepted.
			assertEquals(league, scores, 60000);
		} finally {
			TimeZone.setDefault(zone);
		}
		// Parsers given an empty object return a response with a null league or null scores
		// instead of throwing.
		assertNull(new LeagueScoresResponse.Parser().parse(new JSONObject()).getLeagueScores());
		assertNull(new LeagueResponse.Parser().parse(new JSONObject()).getLeague());
	}

	@Test
	public void localUserIsTheProfileOfUsersMe() throws Exception {
		signIn("2101", "Cam");
		final List<KakaoTalkProfile> profiles = new ArrayList<KakaoTalkProfile>();
		// getLocalUser answers through the listener rather than through a host event, so the test
		// collects the profile itself.
		KakaoTalk.getLocalUser(new KakaoGame.Response.Listener<KakaoTalkProfile>() {
			public void onResponse(KakaoTalkProfile response) {
				profiles.add(response);
			}

			public void onError(ResponseError error) {
			}
		});
		// settle lets the queued request and its callback finish before the profile is read.
		host.settle();
		assertEquals("2101", profiles.get(0).getUserId());
		assertEquals("Cam", profiles.get(0).getNickName());
	}

	@Test
	public void accessTokenIsRefreshedOnceWhenMissingOrRefused() throws Exception {
		signIn("2201", "Dan");
		// No access token yet: the request waits for the refresh, then runs.
		assertStatus(200, 1, call("kakaoGetLeagues 1 1 10 \"\""));
		// The empty default makes a missing token fail the next assertion.
		String accessToken = session().getString("access_token", "");
		assertNotEquals("", accessToken);

		// A refused token is refreshed and the request sent again.
		session().edit().putString("access_token", "stale").commit();
		assertStatus(200, 1, call("kakaoGetLeagues 1 1 10 \"\""));
		// The default "stale" also fails the assertion if the refresh left no token.
		assertNotEquals("stale", session().getString("access_token", "stale"));

		// The refresh itself refused: its error reaches the caller.
		session().edit().putString("access_token", "stale").putString("refresh_token", "unknown").commit();
		// The stale token gets a 401, the refresh with an unknown refresh token gets a 400, and
		// that 400 reaches the caller with no retry.
		assertStatus(400, -400, call("kakaoGetLeagues 1 1 10 \"\""));

		// No refresh token: the session is dropped and the caller gets the invalid grant.
		session().edit().remove("access_token").remove("refresh_token").commit();
		JSONObject event = call("kakaoGetLeagues 1 1 10 \"\"");
		// A 401/-400 with invalid_grant is the message the manager builds itself when no refresh
		// token is held, not a server reply.
		assertStatus(401, -400, event);
		assertEquals("invalid_grant", event.optJSONObject("result").optString("message"));
	}
}
