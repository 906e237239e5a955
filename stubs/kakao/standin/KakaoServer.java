// Stand-in for the Kakao sign-in, API, push, story and game servers (no registry serves them): an in-memory
// HTTP server on this machine that answers the routes the SDK sends, computed from what it is
// sent. signIn does the sign-in's part: it makes the user known and hands out the refresh token
// the app keeps. Start it with main, or with start() from the same process.
package kakao.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each request is parsed into params (query, form or text multipart parts) and files. The _method
 * param overrides the HTTP verb, stored icons are served raw, and the caller is found from the
 * Bearer access token. A refresh token from signIn or an earlier exchange is traded at
 * /auth/oauth/token for an access token and a new refresh token, and every other route refuses a
 * call without an access token. A Refused becomes its HTTP and Kakao status, any other exception
 * becomes HTTP 500, and a reply without a status gets 0. League writes need ts, the time in
 * seconds encrypted with a key from the user id, and scores are encrypted with that ts.
 */
public class KakaoServer implements HttpHandler {

	static final long SEASON_MILLIS = 7L * 24 * 60 * 60 * 1000;
	static final int MAX_JOIN = 5;
	static final int MAX_PLAYER = 100;
	static final String[] LEAGUE_TYPES = { "normal", "school" };

	private static KakaoServer running;

	final String host;
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, String> accessTokens = new HashMap<String, String>();
	final Map<String, String> refreshTokens = new HashMap<String, String>();
	final Map<String, League> leagues = new LinkedHashMap<String, League>();
	final Map<String, byte[]> icons = new HashMap<String, byte[]>();
	private int nextId = 1;

	static class User {
		String id, nickname, defaultLeagueId = "", pushToken;
		boolean pushAlert = true;
		List<JSONObject> feeds = new ArrayList<JSONObject>();
		/** Push messages and KakaoTalk messages received. */
		List<JSONObject> received = new ArrayList<JSONObject>();
	}

	static class League {
		String id, name, comment, creatorId, createdAt, iconUrl, type = "normal", joinType = "anybody";
		Set<String> members = new LinkedHashSet<String>();
		/** Best score of each user, by season. */
		Map<Integer, Map<String, Integer>> scores = new HashMap<Integer, Map<String, Integer>>();

		Map<String, Integer> season(int seasonNo) {
			if (!scores.containsKey(seasonNo)) scores.put(seasonNo, new HashMap<String, Integer>());
			return scores.get(seasonNo);
		}

		int total(int seasonNo) {
			int total = 0;
			for (int score : season(seasonNo).values()) total += score;
			return total;
		}
	}

	/** A refused request: its HTTP status, Kakao status and message. */
	static class Refused extends Exception {
		final int http, status;

		Refused(int http, int status, String message) {
			super(message);
			this.http = http;
			this.status = status;
		}
	}

	KakaoServer(String host) {
		this.host = host;
	}

	/** Starts the server on the port of the kakao.host setting, once per process. */
	public static synchronized KakaoServer start() throws Exception {
		if (running == null) {
			String host = System.getProperty("kakao.host", "http://localhost:8420");
			HttpServer server = HttpServer.create(new InetSocketAddress("localhost", URI.create(host).getPort()), 0);
			running = new KakaoServer(host);
			server.createContext("/", running);
			server.start();
		}
		return running;
	}

	public static void main(String[] args) throws Exception {
		KakaoServer server = start();
		for (int i = 0; i + 1 < args.length; i += 2) {
			System.out.println("user " + args[i] + " refresh_token " + server.signIn(args[i], args[i + 1]));
		}
		System.out.println("Kakao server stand-in at " + server.host);
	}

	/** The sign-in: the user becomes known, and the refresh token it returns restores the session. */
	public synchronized String signIn(String userId, String nickname) {
		User user = users.containsKey(userId) ? users.get(userId) : new User();
		user.id = userId;
		user.nickname = nickname;
		users.put(userId, user);
		String refreshToken = UUID.randomUUID().toString();
		refreshTokens.put(refreshToken, userId);
		return refreshToken;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) {
		int http = 200;
		JSONObject reply;
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			Map<String, byte[]> files = new HashMap<String, byte[]>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			if (contentType.startsWith("multipart/form-data")) {
				parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params, files);
			} else {
				parseForm(new String(body, "UTF-8"), params);
			}
			String method = params.containsKey("_method") ? params.get("_method") : exchange.getRequestMethod();
			String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/icons/") && icons.containsKey(path)) {
				exchange.sendResponseHeaders(200, icons.get(path).length);
				exchange.getResponseBody().write(icons.get(path));
				exchange.close();
				return;
			}
			reply = route(method, path, params, files, users.get(accessTokens.get(auth.replaceFirst("^Bearer ", ""))));
			if (!reply.has("status")) reply.put("status", 0);
		} catch (Refused e) {
			http = e.http;
			reply = new JSONObject(Collections.singletonMap("message", e.getMessage()));
			try {
				reply.put("status", e.status);
			} catch (Exception ignored) {
			}
		} catch (Exception e) {
			http = 500;
			reply = new JSONObject(Collections.singletonMap("message", String.valueOf(e)));
		}
		try {
			byte[] bytes = reply.toString().getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(http, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception ignored) {
		}
	}

	JSONObject route(String method, String path, Map<String, String> p, Map<String, byte[]> files, User me) throws Exception {
		if (path.equals("/auth/oauth/token")) return token(p);
		if (me == null) throw new Refused(401, -401, "invalid access token");
		String route = method + " " + path;
		if (route.equals("GET /api/users/me.json")) return profile(me);
		if (route.equals("GET /game/leagues.json")) return leagues(me, p, false, false);
		if (route.equals("GET /game/leagues/joined.json")) return leagues(me, p, true, false);
		if (route.equals("GET /game/leagues/recommends.json")) return leagues(me, p, false, true);
		if (route.equals("POST /game/leagues.json")) return createLeague(me, p, files);
		if (route.equals("GET /game/leagues/rankings.json")) return rankings(me, p);
		if (route.equals("GET /game/leagues/dashboard.json")) return dashboard(me);
		if (route.equals("GET /game/leagues/season_results.json")) return seasonResults(me, p);
		if (route.equals("PUT /game/user.json")) return putDefaultLeague(me, p);
		if (route.equals("POST /api/push/register.json")) return registerPush(me, p);
		if (route.equals("POST /api/push/unregister.json")) return unregisterPush(me, p);
		if (route.equals("GET /api/push/info.json")) return pushInfo(me, p);
		if (route.equals("POST /api/push/alert.json")) return pushAlert(me, p);
		if (route.equals("POST /api/push/send.json")) return sendPush(me, p);
		if (route.equals("POST /api/talk/messages.json")) return sendMessage(me, p);
		if (route.equals("GET /story/feeds.json")) return feeds(me);
		if (route.equals("POST /story/feeds.json")) return postFeed(me, p);
		Matcher feed = Pattern.compile("/story/feeds/([^/]+)\\.json").matcher(path);
		if (method.equals("DELETE") && feed.matches()) return deleteFeed(me, feed.group(1));
		Matcher m = Pattern.compile("/game/leagues/([^/]+?)(/membership|/scores)?\\.json").matcher(path);
		if (m.matches()) {
			League league = leagues.get(m.group(1));
			if (league == null) throw new Refused(404, -2106, "league not found: " + m.group(1));
			String what = method + " " + (m.group(2) == null ? "" : m.group(2));
			if (what.equals("GET ")) return getLeague(me, league, p);
			if (what.equals("PUT ")) return putLeague(me, league, p, files);
			if (what.equals("POST /membership")) return postMembership(me, league, p);
			if (what.equals("DELETE /membership")) return deleteMembership(me, league, p);
			if (what.equals("POST /scores")) return postScore(me, league, p);
			if (what.equals("GET /scores")) return getScores(me, league, p);
		}
		throw new Refused(404, -404, "no such route: " + route);
	}

	// ---- sign-in and users ----

	JSONObject token(Map<String, String> p) throws Exception {
		String userId = refreshTokens.get(p.get("refresh_token"));
		if (!"refresh_token".equals(p.get("grant_type")) || isEmpty(p.get("client_id")) || isEmpty(p.get("client_secret")) || userId == null) {
			throw new Refused(400, -400, "invalid_grant");
		}
		String accessToken = UUID.randomUUID().toString();
		String refreshToken = UUID.randomUUID().toString();
		accessTokens.put(accessToken, userId);
		refreshTokens.put(refreshToken, userId);
		JSONObject json = new JSONObject();
		json.put("access_token", accessToken);
		json.put("refresh_token", refreshToken);
		json.put("token_type", "bearer");
		return json;
	}

	JSONObject profile(User user) throws Exception {
		JSONObject json = new JSONObject();
		json.put("user_id", user.id);
		json.put("nickname", user.nickname);
		json.put("profile_image_url", host + "/icons/" + user.id + ".png");
		return json;
	}

	// ---- push, messages and story feeds ----

	JSONObject registerPush(User me, Map<String, String> p) throws Exception {
		if (isEmpty(p.get("push_token")) || !"android".equals(p.get("device_type"))) throw new Refused(400, -400, "push_token and device_type android are required");
		me.pushToken = p.get("push_token");
		return pushInfo(me, p);
	}

	void checkPushToken(User me, Map<String, String> p) throws Refused {
		if (me.pushToken == null || !me.pushToken.equals(p.get("push_token"))) throw new Refused(400, -400, "unknown push token");
	}

	JSONObject unregisterPush(User me, Map<String, String> p) throws Exception {
		checkPushToken(me, p);
		me.pushToken = null;
		return new JSONObject(Collections.singletonMap("message", "push token removed"));
	}

	JSONObject pushInfo(User me, Map<String, String> p) throws Exception {
		checkPushToken(me, p);
		JSONObject json = new JSONObject();
		json.put("push_token", me.pushToken);
		json.put("push_alert", me.pushAlert);
		return json;
	}

	JSONObject pushAlert(User me, Map<String, String> p) throws Exception {
		if (!"true".equals(p.get("push_alert")) && !"false".equals(p.get("push_alert"))) throw new Refused(400, -400, "push_alert is true or false");
		me.pushAlert = Boolean.parseBoolean(p.get("push_alert"));
		return new JSONObject(Collections.singletonMap("push_alert", me.pushAlert));
	}

	/** The push reaches a receiver with a push token; with its alert off it is kept but not shown. */
	JSONObject sendPush(User me, Map<String, String> p) throws Exception {
		User receiver = users.get(p.get("receiver_id"));
		if (receiver == null || receiver.pushToken == null) throw new Refused(400, -400, "receiver has no push token: " + p.get("receiver_id"));
		JSONObject push = new JSONObject();
		push.put("sender_id", me.id);
		push.put("display_id", p.get("display_id"));
		try {
			push.put("payload", new JSONObject(p.get("payload")));
		} catch (Exception e) {
			throw new Refused(400, -400, "payload is not a JSON object");
		}
		push.put("alert", receiver.pushAlert);
		receiver.received.add(push);
		return push;
	}

	JSONObject sendMessage(User me, Map<String, String> p) throws Exception {
		User receiver = users.get(p.get("receiver_id"));
		if (receiver == null && isEmpty(p.get("chat_id"))) throw new Refused(400, -400, "unknown receiver: " + p.get("receiver_id"));
		if (isEmpty(p.get("message"))) throw new Refused(400, -400, "message is required");
		JSONArray metaInfo = new JSONArray(p.get("metainfo"));
		for (int i = 0; i < metaInfo.length(); i++) {
			if (isEmpty(metaInfo.getJSONObject(i).optString("os")) || isEmpty(metaInfo.getJSONObject(i).optString("executeurl"))) {
				throw new Refused(400, -400, "each receiver needs os and executeurl");
			}
		}
		JSONObject message = new JSONObject();
		message.put("sender_id", me.id);
		message.put(receiver == null ? "chat_id" : "receiver_id", receiver == null ? p.get("chat_id") : receiver.id);
		message.put("message", p.get("message"));
		message.put("metainfo", metaInfo);
		if (receiver != null) receiver.received.add(message);
		return message;
	}

	/** The feeds not yet expired, newest first. */
	JSONObject feeds(User me) throws Exception {
		JSONArray feeds = new JSONArray();
		for (int i = me.feeds.size() - 1; i >= 0; i--) {
			long expiresAt = me.feeds.get(i).optLong("expires_at");
			if (expiresAt == 0 || expiresAt > System.currentTimeMillis() / 1000) feeds.put(me.feeds.get(i));
		}
		return new JSONObject(Collections.singletonMap("feeds", feeds));
	}

	JSONObject postFeed(User me, Map<String, String> p) throws Exception {
		if (isEmpty(p.get("message")) || isEmpty(p.get("plural_message"))) throw new Refused(400, -400, "message and plural_message are required");
		JSONObject feed = new JSONObject();
		feed.put("id", Integer.toString(nextId++));
		feed.put("message", p.get("message"));
		feed.put("plural_message", p.get("plural_message"));
		feed.put("query_string", p.get("query_string"));
		feed.put("feed_type", Integer.parseInt(p.get("feed_type")));
		if (p.containsKey("expires_in")) feed.put("expires_at", System.currentTimeMillis() / 1000 + Long.parseLong(p.get("expires_in")));
		me.feeds.add(feed);
		return new JSONObject(Collections.singletonMap("feed_id", feed.get("id")));
	}

	JSONObject deleteFeed(User me, String feedId) throws Exception {
		for (JSONObject feed : me.feeds) {
			if (feed.optString("id").equals(feedId)) {
				me.feeds.remove(feed);
				return new JSONObject(Collections.singletonMap("message", "feed " + feedId + " deleted"));
			}
		}
		throw new Refused(404, -404, "feed not found: " + feedId);
	}

	// ---- leagues ----

	static int currentSeason() {
		return (int) (System.currentTimeMillis() / SEASON_MILLIS);
	}

	static String seasonEnd() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date((currentSeason() + 1) * SEASON_MILLIS));
	}

	JSONArray leagueTypes() throws Exception {
		JSONArray types = new JSONArray();
		for (String key : LEAGUE_TYPES) types.put(leagueType(key));
		return types;
	}

	JSONObject leagueType(String key) throws Exception {
		JSONObject type = new JSONObject();
		type.put("key", key);
		type.put("name", key + " league");
		type.put("max_join", MAX_JOIN);
		type.put("max_player", MAX_PLAYER);
		type.put("status", "enabled");
		type.put("ends_at", seasonEnd());
		return type;
	}

	/** The leagues of one type, best total score of the season first. */
	List<League> ranked(String type, final int seasonNo) {
		List<League> list = new ArrayList<League>();
		for (League league : leagues.values()) {
			if (type == null || type.equals(league.type)) list.add(league);
		}
		Collections.sort(list, new Comparator<League>() {
			public int compare(League a, League b) {
				return b.total(seasonNo) - a.total(seasonNo);
			}
		});
		return list;
	}

	JSONObject leagueJson(User me, League league) throws Exception {
		int season = currentSeason();
		JSONObject json = new JSONObject();
		json.put("id", league.id);
		json.put("name", league.name);
		json.put("comment", league.comment == null ? JSONObject.NULL : league.comment);
		json.put("player_count", league.members.size());
		json.put("creator_id", league.creatorId);
		json.put("created_at", league.createdAt);
		json.put("icon_url", league.iconUrl == null ? JSONObject.NULL : league.iconUrl);
		json.put("joined", league.members.contains(me.id));
		json.put("rank", ranked(league.type, season).indexOf(league) + 1);
		json.put("score", league.total(season));
		json.put("next_score_reset_time", seasonEnd());
		json.put("current_season_no", season);
		json.put("is_default", league.id.equals(me.defaultLeagueId));
		json.put("has_last_season_user_info", league.season(season - 1).containsKey(me.id));
		json.put("season_player_count", league.season(season).size());
		json.put("league_type", league.type);
		json.put("status", "enabled");
		json.put("season_type", "week");
		json.put("join_type", league.joinType);
		return json;
	}

	JSONObject leagueList(User me, JSONObject json, String key, List<League> list) throws Exception {
		JSONArray array = new JSONArray();
		for (League league : list) array.put(leagueJson(me, league));
		json.put(key, array);
		json.put("league_types", leagueTypes());
		json.put("current_season_no", currentSeason());
		json.put("default_league_id", me.defaultLeagueId);
		return json;
	}

	/** A page of leagues; page counts from 1, and 0 is taken as 1. */
	JSONObject leagues(User me, Map<String, String> p, boolean joined, boolean recommends) throws Exception {
		List<League> list = new ArrayList<League>();
		List<String> ids = p.containsKey("ids") ? Arrays.asList(p.get("ids").split(",")) : null;
		for (League league : leagues.values()) {
			if (joined && !league.members.contains(me.id)) continue;
			if (recommends && (league.members.contains(me.id) || league.joinType.equals("invite"))) continue;
			if (p.containsKey("league_type") && !p.get("league_type").equals(league.type)) continue;
			if (p.containsKey("q") && !league.name.contains(p.get("q"))) continue;
			if (ids != null && !ids.contains(league.id)) continue;
			list.add(league);
		}
		final String sort = recommends ? "player_count" : p.get("sort");
		final int sign = "asc".equals(p.get("alignment")) ? 1 : -1;
		final int season = currentSeason();
		if (sort != null) {
			Collections.sort(list, new Comparator<League>() {
				public int compare(League a, League b) {
					if (sort.equals("name")) return -sign * a.name.compareTo(b.name);
					if (sort.equals("score")) return sign * (a.total(season) - b.total(season));
					return sign * (a.members.size() - b.members.size());
				}
			});
		}
		int pageSize = p.containsKey("page_size") ? Integer.parseInt(p.get("page_size")) : list.size();
		int page = Math.max(1, p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1);
		JSONObject json = new JSONObject();
		json.put("league_count", list.size());
		json.put("page", page);
		int from = Math.min(list.size(), (page - 1) * pageSize);
		return leagueList(me, json, "leagues", list.subList(from, Math.min(list.size(), from + pageSize)));
	}

	int joinedCount(User me) {
		int count = 0;
		for (League league : leagues.values()) {
			if (league.members.contains(me.id)) count++;
		}
		return count;
	}

	JSONObject createLeague(User me, Map<String, String> p, Map<String, byte[]> files) throws Exception {
		checkTimeStamp(me, p);
		if (isEmpty(p.get("name"))) throw new Refused(400, -2102, "name is required");
		if (joinedCount(me) >= MAX_JOIN) throw new Refused(400, -2105, "joined " + MAX_JOIN + " leagues already");
		League league = new League();
		league.id = Integer.toString(nextId++);
		league.creatorId = me.id;
		league.createdAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());
		edit(league, p, files);
		league.members.add(me.id);
		leagues.put(league.id, league);
		if (isEmpty(me.defaultLeagueId)) me.defaultLeagueId = league.id;
		JSONObject json = new JSONObject();
		json.put("message", "created");
		json.put("league_id", league.id);
		return json;
	}

	void edit(League league, Map<String, String> p, Map<String, byte[]> files) throws Exception {
		String joinType = p.containsKey("join_type") ? p.get("join_type") : "anybody";
		if (!joinType.equals("invite") && !joinType.equals("anybody")) throw new Refused(400, -2101, "invalid join_type: " + joinType);
		league.name = p.get("name");
		league.comment = p.get("comment");
		league.joinType = joinType;
		if (files.containsKey("icon")) {
			String path = "/icons/league-" + league.id + "-" + UUID.randomUUID() + ".png";
			icons.put(path, files.get("icon"));
			league.iconUrl = host + path;
		}
	}

	JSONObject getLeague(User me, League league, Map<String, String> p) throws Exception {
		JSONObject json = leagueJson(me, league);
		json.put("type", leagueType(league.type));
		List<String> fields = Arrays.asList(String.valueOf(p.get("fields")).split(","));
		if (fields.contains("creator")) {
			User creator = users.get(league.creatorId);
			json.put("creator_nickname", creator.nickname);
			json.put("creator_profile_image_url", profile(creator).get("profile_image_url"));
		}
		if (fields.contains("scores")) {
			List<String> ranking = ranking(league, currentSeason());
			int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : ranking.size();
			putScores(json, league, currentSeason(), ranking, ranking.subList(0, Math.min(limit, ranking.size())), me);
		}
		return new JSONObject(Collections.singletonMap("league", json));
	}

	JSONObject putLeague(User me, League league, Map<String, String> p, Map<String, byte[]> files) throws Exception {
		checkTimeStamp(me, p);
		if (!me.id.equals(league.creatorId)) throw new Refused(403, -2101, "only the creator modifies a league");
		if (isEmpty(p.get("name"))) throw new Refused(400, -2101, "name is required");
		edit(league, p, files);
		return getLeague(me, league, p);
	}

	JSONObject putDefaultLeague(User me, Map<String, String> p) throws Exception {
		checkTimeStamp(me, p);
		League league = leagues.get(p.get("default_league_id"));
		if (league == null) throw new Refused(404, -2106, "league not found: " + p.get("default_league_id"));
		if (!league.members.contains(me.id)) throw new Refused(400, -400, "not a member of league " + league.id);
		me.defaultLeagueId = league.id;
		return new JSONObject(Collections.singletonMap("message", "default league " + league.id));
	}

	JSONObject postMembership(User me, League league, Map<String, String> p) throws Exception {
		checkTimeStamp(me, p);
		if (league.members.contains(me.id)) throw new Refused(400, -400, "joined league " + league.id + " already");
		if (league.joinType.equals("invite")) throw new Refused(403, -403, "league " + league.id + " takes invited players only");
		if (league.members.size() >= MAX_PLAYER) throw new Refused(400, -2103, "league " + league.id + " is full");
		if (joinedCount(me) >= MAX_JOIN) throw new Refused(400, -2105, "joined " + MAX_JOIN + " leagues already");
		league.members.add(me.id);
		if (isEmpty(me.defaultLeagueId)) me.defaultLeagueId = league.id;
		return new JSONObject(Collections.singletonMap("message", "joined league " + league.id));
	}

	/** Leaving the default league makes the first league still joined the default. */
	JSONObject deleteMembership(User me, League league, Map<String, String> p) throws Exception {
		checkTimeStamp(me, p);
		if (!league.members.remove(me.id)) throw new Refused(400, -400, "not a member of league " + league.id);
		if (league.id.equals(me.defaultLeagueId)) {
			me.defaultLeagueId = "";
			for (League other : leagues.values()) {
				if (other.members.contains(me.id)) {
					me.defaultLeagueId = other.id;
					break;
				}
			}
		}
		return new JSONObject(Collections.singletonMap("default_league_id", me.defaultLeagueId));
	}

	/** The score is encrypted with the plain time stamp; the best score of the season is kept. */
	JSONObject postScore(User me, League league, Map<String, String> p) throws Exception {
		String timeStamp = checkTimeStamp(me, p);
		if (!league.members.contains(me.id)) throw new Refused(400, -400, "not a member of league " + league.id);
		int score;
		try {
			score = Integer.parseInt(decrypt(p.get("score"), timeStamp));
		} catch (Exception e) {
			throw new Refused(400, -400, "invalid score");
		}
		Map<String, Integer> season = league.season(currentSeason());
		if (!season.containsKey(me.id) || season.get(me.id) < score) season.put(me.id, score);
		return new JSONObject(Collections.singletonMap("message", "score " + season.get(me.id)));
	}

	/** User ids, best score first. */
	List<String> ranking(League league, int seasonNo) {
		final Map<String, Integer> season = league.season(seasonNo);
		List<String> ranking = new ArrayList<String>(season.keySet());
		Collections.sort(ranking, new Comparator<String>() {
			public int compare(String a, String b) {
				return season.get(b) - season.get(a);
			}
		});
		return ranking;
	}

	/** limit entries around, after or before the given entry; from the top when there is none. */
	static <T> List<T> window(List<T> ranked, int index, String mode, int limit) {
		int size = ranked.size();
		if (index < 0 || mode == null) return ranked.subList(0, Math.min(size, limit));
		if (mode.equals("after")) return ranked.subList(Math.min(size, index + 1), Math.min(size, index + 1 + limit));
		if (mode.equals("before")) return ranked.subList(Math.max(0, index - limit), index);
		int from = Math.max(0, Math.min(index - limit / 2, size - limit));
		return ranked.subList(from, Math.min(size, from + limit));
	}

	JSONObject scoreJson(League league, int seasonNo, List<String> ranking, String userId) throws Exception {
		JSONObject json = profile(users.get(userId));
		json.put("score", league.season(seasonNo).get(userId));
		json.put("rank", ranking.indexOf(userId) + 1);
		return json;
	}

	void putScores(JSONObject json, League league, int seasonNo, List<String> ranking, List<String> shown, User me) throws Exception {
		JSONArray scores = new JSONArray();
		for (String userId : shown) scores.put(scoreJson(league, seasonNo, ranking, userId));
		json.put("scores", scores);
		if (ranking.contains(me.id)) json.put("me", scoreJson(league, seasonNo, ranking, me.id));
	}

	JSONObject getScores(User me, League league, Map<String, String> p) throws Exception {
		int seasonNo = p.containsKey("season_no") ? Integer.parseInt(p.get("season_no")) : currentSeason();
		List<String> ranking = ranking(league, seasonNo);
		String mode = null, userId = null;
		for (String side : new String[] { "around", "after", "before" }) {
			if (p.containsKey(side + "_user_id")) {
				mode = side;
				userId = p.get(side + "_user_id");
			}
		}
		JSONObject json = new JSONObject();
		json.put("name", league.name);
		json.put("comment", league.comment);
		json.put("icon_url", league.iconUrl);
		// Scores give the reset time in UTC, marked with a Z.
		json.put("next_score_reset_time", java.time.Instant.ofEpochMilli((currentSeason() + 1) * SEASON_MILLIS).toString());
		json.put("player_count", league.members.size());
		putScores(json, league, seasonNo, ranking, window(ranking, ranking.indexOf(userId), mode, Integer.parseInt(p.get("limit"))), me);
		return new JSONObject(Collections.singletonMap("league", json));
	}

	JSONObject rankings(User me, Map<String, String> p) throws Exception {
		List<League> ranked = ranked(p.get("league_type"), currentSeason());
		int limit = Integer.parseInt(p.get("limit"));
		List<League> shown;
		if (p.containsKey("around_id")) {
			League around = leagues.get(p.get("around_id"));
			if (around == null) throw new Refused(404, -2106, "league not found: " + p.get("around_id"));
			shown = window(ranked, ranked.indexOf(around), "around", limit);
		} else if (p.containsKey("after_rank")) {
			shown = window(ranked, Integer.parseInt(p.get("after_rank")) - 1, "after", limit);
		} else if (p.containsKey("before_rank")) {
			shown = window(ranked, Integer.parseInt(p.get("before_rank")) - 1, "before", limit);
		} else {
			shown = window(ranked, -1, null, limit);
		}
		return leagueList(me, new JSONObject(), "leagues", shown);
	}

	JSONObject dashboard(User me) throws Exception {
		List<League> joined = new ArrayList<League>();
		List<League> recommends = new ArrayList<League>();
		for (League league : leagues.values()) {
			if (league.members.contains(me.id)) joined.add(league);
			else if (league.joinType.equals("anybody")) recommends.add(league);
		}
		JSONObject json = new JSONObject();
		json.put("joined_league_count", joined.size());
		leagueList(me, json, "joined", joined);
		return leagueList(me, json, "recommends", recommends);
	}

	/** The joined leagues with the user's rank and score in the season (the last one by default). */
	JSONObject seasonResults(User me, Map<String, String> p) throws Exception {
		int seasonNo = p.containsKey("season_no") ? Integer.parseInt(p.get("season_no")) : currentSeason() - 1;
		JSONObject json = new JSONObject();
		json.put("season_no", seasonNo);
		json.put("is_complete", seasonNo < currentSeason());
		JSONArray array = new JSONArray();
		for (League league : leagues.values()) {
			if (!league.members.contains(me.id)) continue;
			JSONObject item = leagueJson(me, league);
			List<String> ranking = ranking(league, seasonNo);
			item.put("rank", ranking.indexOf(me.id) + 1);
			item.put("score", ranking.contains(me.id) ? league.season(seasonNo).get(me.id) : 0);
			array.put(item);
		}
		leagueList(me, json, "leagues", new ArrayList<League>());
		json.put("leagues", array);
		return json;
	}

	// ---- encryption and parsing ----

	/** The ts parameter, encrypted with the user id, must be within ten minutes of now. */
	String checkTimeStamp(User me, Map<String, String> p) throws Refused {
		try {
			String timeStamp = decrypt(p.get("ts"), me.id);
			if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(timeStamp)) <= 600) return timeStamp;
		} catch (Exception e) {
			// refused below
		}
		throw new Refused(400, -400, "invalid ts");
	}

	static String decrypt(String base64, String key) throws Exception {
		byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), "UTF-8");
	}

	static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		return out.toByteArray();
	}

	static void parseForm(String form, Map<String, String> params) throws Exception {
		if (isEmpty(form)) return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(key, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** Text parts become params, file parts files. */
	static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) throws Exception {
		String text = new String(body, "ISO-8859-1");
		for (String part : text.split("--" + Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (headerEnd < 0 || !name.find()) continue;
			byte[] value = part.substring(headerEnd + 4, part.length() - 2).getBytes("ISO-8859-1");
			if (part.substring(0, headerEnd).contains("filename=")) files.put(name.group(1), value);
			else params.put(name.group(1), new String(value, "UTF-8"));
		}
	}
}
