/*
 * Exposes static access to league features: a lookup of the current user id, a shared Leagues
 * object that handles league, score, ranking and membership requests, and the value types those
 * requests take. Every Leagues method returns void, and callers get the typed response object or a
 * ResponseError through the Response.Listener they pass in. LeagueSort and LeagueAdditionalField
 * turn enum choices into the string values used in queries. BitmapFileParamValue pairs an icon
 * bitmap with its file name for creating and updating leagues.
 */
package com.kakao.api;

import android.graphics.Bitmap;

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

public class KakaoGame {

    /**
     * Reads the local user id from the SharedUtil singleton and returns it directly, with no
     * listener involved.
     */
    public static String getCurrentUserId() {
        return SharedUtil.getInstance().getLocalUserId();
    }

    // -------------------------
    // League API
    // -------------------------
    public static final Leagues Leagues = KakaoGameLeague.getInstance();

    /**
     * This is the contract for the object in the static Leagues field, which is set once from
     * KakaoGameLeague.getInstance() when KakaoGame is initialized. Each method returns nothing and
     * reports its outcome only through the listener argument.
     */
    public interface Leagues {
        void getLeague(String leagueId, Response.Listener<LeagueResponse> listener);

        /**
         * The EnumSet chooses which extra fields to request, and each constant's getKey supplies
         * the string used for it, so Creator maps to "creator".
         */
        void getLeague(String leagueId, EnumSet<LeagueAdditionalField> additionalFields, Response.Listener<LeagueResponse> listener);

        void getLeagueWithScores(String leagueId, int limit, Response.Listener<LeagueResponse> listener);

        void getLeagueWithScores(String leagueId,
                                 int limit,
                                 EnumSet<LeagueAdditionalField> additionalFields,
                                 Response.Listener<LeagueResponse> listener);

        void getLeagues(int page, int pageSize, Response.Listener<LeaguesResponse> listener);

        void getLeagues(int page, int pageSize, String query, Response.Listener<LeaguesResponse> listener);

        void getRecommendLeagues(int page, int pageSize, Response.Listener<LeaguesResponse> listener);

        void getNormalLeagues(int page, int pageSize, String query, Response.Listener<LeaguesResponse> listener);

        void getSchoolLeagues(int page, int pageSize, String query, Response.Listener<LeaguesResponse> listener);

        void getLeagues(String leagueType, int page, int pageSize, String q, Response.Listener<LeaguesResponse> listener);

        /**
         * The LeagueSort argument carries both the sort field, through getValue, and the
         * direction, through getOrder. The direction is null unless asc or desc was called on that
         * constant.
         */
        void getLeagues(String leagueType, int page, int pageSize, String q, LeagueSort leagueSort, Response.Listener<LeaguesResponse> listener);

        void getJoinedLeagues(int page, int pageSize, Response.Listener<LeaguesResponse> listener);

        void getLeagues(Collection<String> leagueIds, LeagueSort leagueSort, Response.Listener<LeaguesResponse> listener);

        /**
         * 리그를 새로 등록한다. <br>
         */
        void postLeague(League league, BitmapFileParamValue icon, Response.Listener<LeaguePostResponse> listener);

        /**
         * 리그 정보를 수정한다.
         */
        void putLeague(String leagueId, League league, BitmapFileParamValue icon, Response.Listener<LeagueResponse> listener);

        /**
         * 리그에 점수를 등록한다.
         */
        void postScore(String leagueId, int score, Response.Listener<PostResponse> listener);

        void getScores(String leagueId, int seasonNo, int limit, String userId, Response.Listener<LeagueScoresResponse> listener);

        void getScoresAfterUserId(String leagueId, int seasonNo, int limit, String afterUserId, Response.Listener<LeagueScoresResponse> listener);

        void getScoresBeforeUserId(String leagueId, int seasonNo, int limit, String beforeUserId, Response.Listener<LeagueScoresResponse> listener);

        void getCurrentSeasonScores(String leagueId, int limit, String centerUserId, Response.Listener<LeagueScoresResponse> listener);

        void getDashboard(Response.Listener<LeagueDashboardResponse> listener);

        /**
         * 지난 시즌의 순위 정보를 조회한다.
         */
        void getLastSeasonResults(Response.Listener<LeagueSeasonResultsResponse> listener);

        /**
         * 특정 시즌의 순위 정보를 조회한다.
         */
        void getSeasonResults(int seasonNo, Response.Listener<LeagueSeasonResultsResponse> listener);

        void putDefaultLeague(String leagueId, Response.Listener<PostResponse> listener);

        void deleteMembership(String leagueId, Response.Listener<MembershipDeleteResponse> listener);

        /**
         * 특정 리그에 대한 순위 정보를 조회한다.
         */
        void getRankings(String aroundLeagueId, String leagueType, int limit, Response.Listener<LeagueRankingsResponse> listener);

        void getRankingsBeforeRank(int beforeRank, String leagueType, int limit, Response.Listener<LeagueRankingsResponse> listener);

        void getRankingsAfterRank(int afterRank, String leagueType, int limit, Response.Listener<LeagueRankingsResponse> listener);

        void postMembership(String leagueId, Response.Listener<PostResponse> listener);

    }

    /**
     * League list 나 League instance를 조회할때 추가로 가져올 필드
     */
    public enum LeagueAdditionalField {
        /**
         * This is the only additional field defined so far, and its key string is fixed by the
         * constructor.
         */
        Creator("creator");

        LeagueAdditionalField(String key) {
            this.key = key;
        }

        private String key;
        public String getKey() {
            return key;
        }
    }

    /**
     * 리그 목록의 정렬기준과 정렬순서
     */
    public enum LeagueSort {
        /**
         * Each constant carries the string sent as the sort field; for example, PlayersCount sends
         * "player_count" rather than its own constant name.
         */
        Name("name"),
        Score("score"),
        PlayersCount("player_count");

        private String value;
        public String getValue() {
            return value;
        }

        private LeagueSort(String value) {
            this.value = value;
        }

        /**
         * Sets the direction on the enum constant itself and returns it for chaining, so
         * LeagueSort.Score.desc() yields Score with getOrder() equal to Desc. Enum constants are
         * single shared instances, so this direction stays in place for every later use of Score
         * until asc or desc is called again.
         */
        public LeagueSort asc() {
            this.order = Order.Asc;
            return this;
        }

        public LeagueSort desc() {
            this.order = Order.Desc;
            return this;
        }

        /**
         * This field is mutable state on a shared enum constant, and it starts as null until asc
         * or desc first assigns it.
         */
        private Order order;

        public Order getOrder() {
            return order;
        }

        /**
         * Each direction maps to its lowercase string through getValue, so Asc gives "asc" and
         * Desc gives "desc".
         */
        public enum Order {
            Asc("asc"),
            Desc("desc");

            private String value;
            public String getValue() {
                return value;
            }

            private Order(String value) {
                this.value = value;
            }
        }
    }

    /**
     * 리그 API 결과 상태
     */
    public static class LeagueErrorStatus {
        /**
         * These are negative status codes for league-specific failures, and because they are plain
         * ints they are compared by value.
         */
        public static final int LEAGUE_MODIFY_FAILED = -2101;
        public static final int LEAGUE_CREATION_FAILED = -2102;
        public static final int LEAGUE_IS_FULL = -2103;
        public static final int LEAGUE_OVERFLOW_LIMIT_COUNT = -2105;
        public static final int LEAGUE_NOT_FOUND = -2106;
    }


    /**
     * Holds the bitmap together with the file name it should be uploaded under, and both are set
     * only through the constructor.
     */
    public static class BitmapFileParamValue {
        private Bitmap bitmap;
        private String filename;
        public BitmapFileParamValue(String filename, Bitmap bitmap) {
            this.filename = filename;
            this.bitmap = bitmap;
        }
        public Bitmap getBitmap() {
            return bitmap;
        }
        public String getFilename() {
            return filename;
        }
    }

    /**
     * Response holds no state of its own and serves only as the enclosing scope for the generic
     * Listener type.
     */
    public static class Response<T> {
        /**
         * A request reports through onResponse with its typed result on success, or through
         * onError with a ResponseError on failure.
         */
        public interface Listener<T> {
            void onResponse(T response);
            void onError(ResponseError error);
        }
    }

}
