/*
 * Turns each league operation into one KakaoApiRequest. It builds the URL from the league host
 * plus a path, fills a string parameter map (and a separate image map for icons), and attaches a
 * ResponseHandler that parses the JSON into the listener's model type before passing the request
 * to KakaoTaskManager.execute. Overloads funnel into a few full-argument methods, so defaults such
 * as a null league type, null sort or zero season number are decided in one place. Writes that
 * create, update, join, leave, score or set the default league also add a 'ts' parameter built
 * from a timestamp and the local user id, so the local user must be loaded before those calls.
 */
package com.kakao.api;

import android.os.Looper;
import android.text.TextUtils;

import com.kakao.api.KakaoGame.BitmapFileParamValue;
import com.kakao.api.KakaoGame.LeagueAdditionalField;
import com.kakao.api.KakaoGame.LeagueSort;
import com.kakao.api.KakaoGame.Leagues;
import com.kakao.api.KakaoGame.Response;
import com.kakao.api.model.JsonModelParser;
import com.kakao.api.model.League;
import com.kakao.api.model.LeagueDashboardResponse;
import com.kakao.api.model.LeaguePostResponse;
import com.kakao.api.model.LeagueRankingsResponse;
import com.kakao.api.model.LeagueResponse;
import com.kakao.api.model.LeagueScoresResponse;
import com.kakao.api.model.LeagueSeasonResultsResponse;
import com.kakao.api.model.LeaguesResponse;
import com.kakao.api.model.MembershipDeleteResponse;
import com.kakao.api.model.PostResponse;
import com.kakao.api.model.ResponseError;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Singleton client for the league API. Every call builds one KakaoApiRequest, hands it to
 * KakaoTaskManager and returns at once; results arrive only through the listener.
 */
class KakaoGameLeague implements Leagues {
    /**
     * Query and form parameter names sent to the league host; each one is written into a request's
     * params map by the methods below, and a key written twice keeps only the last value because
     * the params are a Map.
     */
    private static final String PARAM_LIMIT = "limit";
    private static final String PARAM_SCORE = "score";
    private static final String PARAM_FIELDS = "fields";
    private static final String PARAM_LEAGUE_ID = "league_id";
    private static final String PARAM_DEFAULT_LEAGUE_ID = "default_league_id";
    private static final String PARAM_LEAGUE_TYPE = "league_type";
    private static final String PARAM_IDS = "ids";
    private static final String PARAM_PAGE = "page";
    private static final String PARAM_PAGE_SIZE = "page_size";
    private static final String PARAM_QUERY = "q";
    private static final String PARAM_SORT = "sort";
    private static final String PARAM_ALIGNMENT = "alignment";
    private static final String PARAM_SEASON_NO = "season_no";
    private static final String PARAM_AFTER_RANK = "after_rank";
    private static final String PARAM_BEFORE_RANK = "before_rank";
    private static final String PARAM_NAME = "name";
    private static final String PARAM_ICON = "icon";
    private static final String PARAM_COMMENT = "comment";
    private static final String PARAM_JOIN_TYPE = "join_type";
    /**
     * putLeague sends a POST request and names PUT in this form field instead of using the HTTP
     * verb itself.
     */
    private static final String PARAM__METHOD = "_method";

    /**
     * Eagerly created single instance; the private constructor keeps it the only one.
     */
    private static final KakaoGameLeague instance = new KakaoGameLeague();

    private KakaoGameLeague() {
    }

    public static KakaoGameLeague getInstance() {
        return instance;
    }

    /**
     * Plain concatenation with no separator added, so every path passed here starts with '/', e.g.
     * '/leagues.json' becomes KAKAO_GAME_LEAGUE_HOST followed by '/leagues.json'.
     */
    private static String getUrl(String path) {
        return Config.KAKAO_GAME_LEAGUE_HOST + path;
    }

    @Override
    public void getLeagues(int page, int pageSize, String q, Response.Listener<LeaguesResponse> listener) {
        // Passes a null league type, so no league_type filter is sent.
        getLeagues(null, page, pageSize, q, listener);
    }

    @Override
    public void getLeagues(int page, int pageSize, Response.Listener<LeaguesResponse> listener) {
        // Chains through the overloads with q null, then league type null, then sort null, ending
        // in the six-argument getLeagues.
        getLeagues(page, pageSize, null, listener);
    }

    @Override
    public void getLeagues(String leagueType, int page, int pageSize, String q, Response.Listener<LeaguesResponse> listener) {
        // A null sort means neither sort nor alignment is sent.
        getLeagues(leagueType, page, pageSize, q, null, listener);
    }

    @Override
    public void getLeagues(String leagueType, int page, int pageSize, String q, LeagueSort sort, Response.Listener<LeaguesResponse> listener) {
        // Full form of the paged league search that the other paged overloads end in.
        String url = getUrl("/leagues.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<LeaguesResponse>(listener, new LeaguesResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);
        // page and pageSize are always sent and are passed through unchecked, so zero or negative
        // values reach the server as written.
        request.getParams().put(PARAM_PAGE, "" + page);
        request.getParams().put(PARAM_PAGE_SIZE, "" + pageSize);

        if (leagueType != null) {
            request.getParams().put(PARAM_LEAGUE_TYPE, leagueType);
        }
        // TextUtils.isEmpty treats null and "" alike, so an empty search string sends no q
        // parameter at all.
        if (!TextUtils.isEmpty(q)) {
            request.getParams().put(PARAM_QUERY, q);
        }
        // alignment is only ever sent together with sort; a sort whose order is null sends sort
        // alone.
        if (sort != null) {
            request.getParams().put(PARAM_SORT, sort.getValue());
            if (sort.getOrder() != null) {
                request.getParams().put(PARAM_ALIGNMENT, sort.getOrder().getValue());
            }
        }
        KakaoTaskManager.execute(request);
    }

    @Override
    public void getLeagues(Collection<String> leagueIds, LeagueSort sort, Response.Listener<LeaguesResponse> listener) {
        // Same endpoint as the paged search, but selects leagues by id instead of by page.
        String url = getUrl("/leagues.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<LeaguesResponse>(listener, new LeaguesResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);
        // With ids, page_size is set to the id count so one page can hold every requested league,
        // e.g. three ids give ids=a,b,c and page_size=3; a null or empty collection sends neither
        // key and no page parameter either.
        if (leagueIds != null && leagueIds.size() > 0) {
            String idsInline = TextUtils.join(",", leagueIds);
            request.getParams().put(PARAM_IDS, idsInline);
            request.getParams().put(PARAM_PAGE_SIZE, "" + leagueIds.size());
        }
        if (sort != null) {
            request.getParams().put(PARAM_SORT, sort.getValue());
            if (sort.getOrder() != null) {
                request.getParams().put(PARAM_ALIGNMENT, sort.getOrder().getValue());
            }
        }
        KakaoTaskManager.execute(request);
    }

    @Override
    public void getNormalLeagues(int page, int pageSize, String q, Response.Listener<LeaguesResponse> listener) {
        // Fixed league type string, so this is the paged search restricted to league_type=normal.
        getLeagues("normal", page, pageSize, q, listener);
    }

    @Override
    public void getSchoolLeagues(int page, int pageSize, String q, Response.Listener<LeaguesResponse> listener) {
        // Same as getNormalLeagues but with league_type=school.
        getLeagues("school", page, pageSize, q, listener);
    }

    @Override
    public void getJoinedLeagues(int page, int pageSize, Response.Listener<LeaguesResponse> listener) {
        // Paged list of the leagues the user belongs to; only page and page_size are sent.
        String url = getUrl("/leagues/joined.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<LeaguesResponse>(listener, new LeaguesResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);
        request.getParams().put(PARAM_PAGE, "" + page);
        request.getParams().put(PARAM_PAGE_SIZE, "" + pageSize);

        KakaoTaskManager.execute(request);
    }

    @Override
    public void getRecommendLeagues(int page, int pageSize, Response.Listener<LeaguesResponse> listener) {
        // Paged recommendations; built exactly like getJoinedLeagues apart from the path.
        String url = getUrl("/leagues/recommends.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<LeaguesResponse>(listener, new LeaguesResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);
        request.getParams().put(PARAM_PAGE, "" + page);
        request.getParams().put(PARAM_PAGE_SIZE, "" + pageSize);

        KakaoTaskManager.execute(request);
    }

    @Override
    public void postLeague(League league, BitmapFileParamValue icon, Response.Listener<LeaguePostResponse> listener) {
        // Creates a league with a POST. Only name is always sent; comment is added only when
        // league.hasComment() is true, and join_type only as 'invite' for invite-only leagues, so
        // an open league sends no join_type.
        String url = getUrl("/leagues.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<LeaguePostResponse>(listener, new LeaguePostResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Post, url, responseHandler);
        Map<String, String> params = request.getParams();
        params.put(PARAM_NAME, league.getName());
        if (league.hasComment()) {
            params.put(PARAM_COMMENT, league.getComment());
        }
        if (league.isInviteOnly()) {
            params.put(PARAM_JOIN_TYPE, "invite");
        }
        // If no local user id is stored, ts is skipped with an error log and the request is still
        // sent.
        addTimestampParam(params);

        // The icon goes in the separate image params map, which holds a filename and a Bitmap
        // rather than a string, and is left out when icon is null.
        if (icon != null) {
            request.getImageParams().put(PARAM_ICON, new KakaoApiRequest.ImageParamValue(icon.getFilename(), icon.getBitmap()));
        }
        KakaoTaskManager.execute(request);
    }

    /**
     * Takes a fresh timestamp from SharedUtil; postScore calls the two-argument form directly
     * because it needs the same timestamp a second time.
     */
    private void addTimestampParam(Map<String, String> params) {
        String timeStamp = SharedUtil.getInstance().timeStamp();
        addTimestampParam(params, timeStamp);
    }

    /**
     * Stores in 'ts' the result of SharedUtil.encryptStringBase64 on the timestamp with the local
     * user id as second argument. The caller's map is changed in place and nothing is returned, so
     * a missing user id shows only in the log, never to the caller.
     */
    private void addTimestampParam(Map<String, String> params, String timeStamp) {
        String userId = SharedUtil.getInstance().getLocalUserId();
        // isEmpty covers both a null and an empty user id.
        if (TextUtils.isEmpty(userId)) {
            Logger.getInstance().e("[kakao-android-sdk] Please call Kakao#loadUser method before calling this method.");
        } else {
            String encryptedTimeStamp = SharedUtil.getInstance().encryptStringBase64(timeStamp, userId);
            params.put("ts", encryptedTimeStamp);
        }
    }

    @Override
    public void putLeague(String leagueId, League league, BitmapFileParamValue icon, Response.Listener<LeagueResponse> listener) {
        // Updates a league: the id goes both in the URL path and in the league_id field. Unlike
        // postLeague every field is sent, and join_type is spelled out as 'invite' or 'anybody',
        // so an update can switch a league back to open.
        String url = getUrl("/leagues/" + leagueId + ".json");

        KakaoResponseHandler responseHandler = new ResponseHandler<LeagueResponse>(listener, new LeagueResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Post, url, responseHandler);
        Map<String, String> params = request.getParams();
        params.put(PARAM__METHOD, "PUT");
        params.put(PARAM_LEAGUE_ID, leagueId);
        params.put(PARAM_NAME, league.getName());
        params.put(PARAM_COMMENT, league.getComment());
        params.put(PARAM_JOIN_TYPE, league.isInviteOnly() ? "invite" : "anybody");
        addTimestampParam(params);

        if (icon != null) {
            request.getImageParams().put(PARAM_ICON, new KakaoApiRequest.ImageParamValue(icon.getFilename(), icon.getBitmap()));
        }
        KakaoTaskManager.execute(request);
    }

    /**
     * Builds but does not execute the GET for one league, so callers can add parameters such as
     * limit before running it. A non-empty fields set becomes one comma-joined value, e.g.
     * {"scores"} gives fields=scores; an empty or null set sends no fields key.
     */
    private KakaoApiRequest createLeagueRequest(String leagueId, Set<String> fields, Response.Listener<LeagueResponse> listener) {
        String url = getUrl("/leagues/" + leagueId + ".json");
        KakaoResponseHandler responseHandler = new ResponseHandler<LeagueResponse>(listener, new LeagueResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);
        if (fields != null && fields.size() > 0) {
            String fieldsInline = TextUtils.join(",", fields);
            request.getParams().put(PARAM_FIELDS, fieldsInline);
        }
        return request;
    }

    /**
     * Maps each enum value to its key in a new mutable HashSet; null gives an empty set, which
     * getLeagueWithScores relies on when it adds "scores". HashSet order is not fixed, so the
     * joined fields string has no set order.
     */
    private Set<String> convertFields(EnumSet<LeagueAdditionalField> additionalFields) {
        Set<String> fields = new HashSet<String>();
        if (additionalFields != null) {
            for (LeagueAdditionalField item : additionalFields) {
                fields.add(item.getKey());
            }
        }
        return fields;
    }

    @Override
    public void getLeague(String leagueId, Response.Listener<LeagueResponse> listener) {
        // A null EnumSet becomes an empty set, so no fields parameter is sent.
        getLeague(leagueId, null, listener);
    }

    @Override
    public void getLeague(String leagueId, EnumSet<LeagueAdditionalField> additionalFields, Response.Listener<LeagueResponse> listener) {
        KakaoApiRequest request = createLeagueRequest(leagueId, convertFields(additionalFields), listener);
        KakaoTaskManager.execute(request);
    }

    @Override
    public void getLeagueWithScores(String leagueId, int limit, Response.Listener<LeagueResponse> listener) {
        getLeagueWithScores(leagueId, limit, null, listener);
    }

    /**
     * Always asks for the scores field in addition to any extra fields, and adds limit to the
     * request createLeagueRequest returned before executing it.
     */
    @Override
    public void getLeagueWithScores(String leagueId, int limit, EnumSet<LeagueAdditionalField> additionalFields, Response.Listener<LeagueResponse> listener) {
        Set<String> fields = convertFields(additionalFields);
        // convertFields returns a new set, so adding here never touches the caller's EnumSet.
        fields.add("scores");
        KakaoApiRequest request = createLeagueRequest(leagueId, fields, listener);
        request.getParams().put(PARAM_LIMIT, "" + limit);
        KakaoTaskManager.execute(request);
    }

    @Override
    public void postMembership(String leagueId, Response.Listener<PostResponse> listener) {
        // Joins the league with a POST whose only body parameter is ts.
        String url = getUrl("/leagues/" + leagueId + "/membership.json");
        KakaoResponseHandler responseHandler = new ResponseHandler<PostResponse>(listener, new PostResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Post, url, responseHandler);
        addTimestampParam(request.getParams());
        KakaoTaskManager.execute(request);
    }

    @Override
    public void getCurrentSeasonScores(String leagueId, int limit, String centerUserId, Response.Listener<LeagueScoresResponse> listener) {
        // Season 0 means no season_no is sent, because getScores only sends positive season
        // numbers.
        getScores(leagueId, 0, limit, centerUserId, listener);
    }

    @Override
    public void getScores(String leagueId, int seasonNo, int limit, String userId, Response.Listener<LeagueScoresResponse> listener) {
        // The Around choice puts userId into around_user_id.
        getScores(leagueId, seasonNo, limit, IdType.Around, userId, listener);
    }

    @Override
    public void getScoresAfterUserId(String leagueId, int seasonNo, int limit, String afterUserId, Response.Listener<LeagueScoresResponse> listener) {
        getScores(leagueId, seasonNo, limit, IdType.After, afterUserId, listener);
    }

    @Override
    public void getScoresBeforeUserId(String leagueId, int seasonNo, int limit, String beforeUserId, Response.Listener<LeagueScoresResponse> listener) {
        getScores(leagueId, seasonNo, limit, IdType.Before, beforeUserId, listener);
    }

    /**
     * Single path for every score query: IdType picks which one of around_user_id, after_user_id
     * or before_user_id carries userId, e.g. After with "u1" sends after_user_id=u1. A null or
     * empty userId sends none of the three, and limit is always sent.
     */
    private void getScores(String leagueId, int seasonNo, int limit, IdType idType, String userId, Response.Listener<LeagueScoresResponse> listener) {
        String url = getUrl("/leagues/" + leagueId + "/scores.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<LeagueScoresResponse>(listener, new LeagueScoresResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);
        // Season numbers of zero or below are left out rather than sent.
        if (seasonNo > 0) {
            request.getParams().put(PARAM_SEASON_NO, "" + seasonNo);
        }
        request.getParams().put(PARAM_LIMIT, "" + limit);
        if (!TextUtils.isEmpty(userId)) {
            switch (idType) {
                case Around:
                    request.getParams().put("around_user_id", userId);
                    break;

                case After:
                    request.getParams().put("after_user_id", userId);
                    break;

                case Before:
                    request.getParams().put("before_user_id", userId);
                    break;
            }
        }

        KakaoTaskManager.execute(request);
    }

    /**
     * Submits a score. One timestamp is used twice: it feeds the ts parameter and is also the
     * second argument when the score string goes through encryptStringBase64, so both must come
     * from the same timeStamp() call.
     */
    @Override
    public void postScore(String leagueId, int score, Response.Listener<PostResponse> listener) {
        String url = getUrl("/leagues/" + leagueId + "/scores.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<PostResponse>(listener, new PostResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Post, url, responseHandler);
        Map<String, String> params = request.getParams();
        params.put(PARAM_LEAGUE_ID, leagueId);

        String timeStamp = SharedUtil.getInstance().timeStamp();
        addTimestampParam(params, timeStamp);

        // The score is turned to its decimal string first, e.g. 1200 becomes "1200", and that
        // string is what gets encoded.
        String encryptedScore = SharedUtil.getInstance().encryptStringBase64(Integer.toString(score), timeStamp);
        params.put(PARAM_SCORE, "" + encryptedScore);

        KakaoTaskManager.execute(request);
    }

    @Override
    public void deleteMembership(String leagueId, Response.Listener<MembershipDeleteResponse> listener) {
        // Leaves the league with an HTTP DELETE carrying only ts.
        String url = getUrl("/leagues/" + leagueId + "/membership.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<MembershipDeleteResponse>(listener, new MembershipDeleteResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Delete, url, responseHandler);
        addTimestampParam(request.getParams());
        KakaoTaskManager.execute(request);
    }

    @Override
    public void getRankings(String aroundLeagueId, String leagueType, int limit, Response.Listener<LeagueRankingsResponse> listener) {
        // Ranks leagues around aroundLeagueId; limit and around_id are always sent, league_type
        // only when not null.
        String url = getUrl("/leagues/rankings.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<LeagueRankingsResponse>(listener, new LeagueRankingsResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);

        Map<String, String> params = request.getParams();
        params.put(PARAM_LIMIT, "" + limit);
        params.put("around_id", aroundLeagueId);

        if (leagueType != null) {
            request.getParams().put(PARAM_LEAGUE_TYPE, leagueType);
        }

        KakaoTaskManager.execute(request);
    }

    /**
     * Shared by the after and before variants. A rank of zero or below means no bound; each public
     * caller passes exactly one bound and 0 for the other, e.g. getRankingsAfterRank(10, null, 20,
     * l) sends limit=20 and after_rank=10 with no before_rank or league_type.
     */
    private void getRankings(String leagueType, int limit, int afterRank, int beforeRank, Response.Listener<LeagueRankingsResponse> listener) {
        String url = getUrl("/leagues/rankings.json");
        KakaoResponseHandler responseHandler = new ResponseHandler<LeagueRankingsResponse>(listener, new LeagueRankingsResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);
        Map<String, String> params = request.getParams();
        params.put(PARAM_LIMIT, "" + limit);
        if (afterRank > 0) {
            params.put(PARAM_AFTER_RANK, "" + afterRank);
        }
        if (beforeRank > 0) {
            params.put(PARAM_BEFORE_RANK, "" + beforeRank);
        }
        if (leagueType != null) {
            request.getParams().put(PARAM_LEAGUE_TYPE, leagueType);
        }
        KakaoTaskManager.execute(request);
    }

    @Override
    public void getRankingsAfterRank(int afterRank, String leagueType, int limit, Response.Listener<LeagueRankingsResponse> listener) {
        getRankings(leagueType, limit, afterRank, 0, listener);
    }

    @Override
    public void getRankingsBeforeRank(int beforeRank, String leagueType, int limit, Response.Listener<LeagueRankingsResponse> listener) {
        getRankings(leagueType, limit, 0, beforeRank, listener);
    }

    @Override
    public void getDashboard(Response.Listener<LeagueDashboardResponse> listener) {
        // Single GET with no parameters.
        String url = getUrl("/leagues/dashboard.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<LeagueDashboardResponse>(listener, new LeagueDashboardResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);

        KakaoTaskManager.execute(request);
    }

    @Override
    public void getLastSeasonResults(Response.Listener<LeagueSeasonResultsResponse> listener) {
        // Season 0 sends no season_no parameter.
        getSeasonResults(0, listener);
    }

    @Override
    public void getSeasonResults(int seasonNo, Response.Listener<LeagueSeasonResultsResponse> listener) {
        // Only positive season numbers are sent as season_no.
        String url = getUrl("/leagues/season_results.json");

        KakaoResponseHandler responseHandler = new ResponseHandler<LeagueSeasonResultsResponse>(listener, new LeagueSeasonResultsResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);
        if (seasonNo > 0) {
            request.getParams().put(PARAM_SEASON_NO, "" + seasonNo);
        }
        KakaoTaskManager.execute(request);
    }

    @Override
    public void putDefaultLeague(String leagueId, Response.Listener<PostResponse> listener) {
        // Fails fast with NullPointerException before any request is built. The default league is
        // set through the user resource with a real PUT, unlike putLeague's POST with _method.
        if (leagueId == null) {
            throw new NullPointerException("leagueId argument is null");
        }
        String url = getUrl("/user.json");
        KakaoResponseHandler responseHandler = new ResponseHandler<PostResponse>(listener, new PostResponse.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Put, url, responseHandler);

        Map<String, String> params = request.getParams();
        params.put(PARAM_DEFAULT_LEAGUE_ID, leagueId);
        addTimestampParam(params);

        KakaoTaskManager.execute(request);
    }

    /**
     * Tells the private getScores which user id parameter to send.
     */
    private enum IdType {
        Around, After, Before
    }

    /**
     * API 응답을 parser로 변환해 listener에 전달하는 handler
     *
     * @param <T> parser가 만드는 응답 모델 타입
     */
    /*package*/
    static class ResponseHandler<T> extends KakaoResponseHandler {
        /**
         * Both are set once in the constructor; the parser type T matches the listener type T.
         */
        private Response.Listener<T> listener;
        private JsonModelParser<T> parser;

        public ResponseHandler(Response.Listener<T> listener, JsonModelParser<T> parser) {
            // Passes the main Looper to KakaoResponseHandler whatever thread builds the handler.
            super(Looper.getMainLooper());
            this.listener = listener;
            this.parser = parser;
        }

        /**
         * Parsing runs inside this callback, and whatever the parser returns is handed to the
         * listener unchanged.
         */
        @Override
        protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
            this.listener.onResponse(parser.parse(result));
        }

        /**
         * Logs both statuses and the body, then wraps httpStatus, kakaoStatus and the JSON into a
         * ResponseError for the listener, so the parser is never called on an error.
         */
        @Override
        protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
            Logger.getInstance().e("error: " + httpStatus + ", " + kakaoStatus + ", " + result);
            this.listener.onError(new ResponseError(httpStatus, kakaoStatus, result));
        }
    }
}
