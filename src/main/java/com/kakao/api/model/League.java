/*
 * Models one league parsed from a server JSON object, plus the rules read from it such as edit
 * rights, invite protection and time until the next score reset. Parsing enters through one of
 * three create methods that differ only in how the league type is found: a nested "type" object,
 * or a lookup of "league_type" in a shared map. All of them funnel into the private create that
 * reads every field. The enums use the server's raw strings as constant names, so valueOf maps
 * them directly.
 */
package com.kakao.api.model;

import android.text.TextUtils;

import com.kakao.api.KakaoGame;
import com.kakao.api.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class League {

    /**
     * Constant names match the server's status strings exactly; an unknown value leaves status
     * null, so isFinished and isBanned both return false.
     */
    private static enum Status {
        prepared, enabled, finished, banned
    }

    private static enum JoinType {
        invite, anybody
    }

    public static enum SeasonType {
        none, minutes, hours, week, two_weeks, month
    }

    private String id;
    private String name;
    private String comment;
    private int playersCount;
    private String creatorId;
    private String iconUrl;
    private String createdAt;
    private boolean joined;
    private int rank;
    private String nextScoreResetTime;
    private int score;
    private SeasonType seasonType;
    /**
     * Starts as the shared immutable empty list and is replaced only when the JSON has a scores
     * array.
     */
    private List<Score> scores = Collections.emptyList();
    private Score myScore;
    private LeagueType leagueType;
    private int currentSeasonNo;
    private boolean hasLastSeasonUserInfo;
    /**
     * Set from is_default, then recomputed against a default league id when one is given.
     */
    private boolean _default;
    private Status status;
    private boolean badge;
    private JoinType joinType;
    private int seasonPlayersCount;
    private KakaoTalkProfile creator;


    public League(String name, String comment) {
        this.name = name;
        this.comment = comment;
    }

    /**
     * Used when a league arrives on its own: its type is built from a nested "type" object and
     * stays null when that value is absent or not an object.
     */
    static League create(JSONObject res) {
        LeagueType leagueType = null;
        JSONObject type = res.optJSONObject("type");
        if (type != null) {
            leagueType = LeagueType.create(type);
        }
        return create(res, leagueType);
    }

    /**
     * Used for lists that share one table of types: the league_type string is looked up in
     * typesMap, giving null for an unknown key. A non-null defaultLeagueId overrides is_default:
     * with id "42" and defaultLeagueId "42" the league becomes default even if is_default was
     * false, and every other league loses the flag.
     */
    static League create(JSONObject res, Map<String, LeagueType> typesMap, String defaultLeagueId) {
        String type = res.optString("league_type");
        LeagueType leagueType = null;
        if (type != null) {
            leagueType = typesMap.get(type);
        }

        League league = create(res, leagueType);
        if (defaultLeagueId != null) {
            league._default = (league.getId().equals(defaultLeagueId));
        }
        return league;
    }

    private static League create(JSONObject res, LeagueType leagueType) {
        String comment = null;
        // isNull is true for both a missing key and a JSON null, so comment and iconUrl stay Java
        // null in either case instead of becoming a string.
        if (!res.isNull("comment")) {
            comment = res.optString("comment");
        }

        League league = new League(res.optString("name"), comment);
        league.id = res.optString("id");
        league.playersCount = res.optInt("player_count");
        league.creatorId = res.optString("creator_id");
        league.createdAt = res.optString("created_at");
        league.iconUrl = res.isNull("icon_url") ? null : res.optString("icon_url");
        league.joined = res.optBoolean("joined");
        league.rank = res.optInt("rank");
        league.nextScoreResetTime = res.optString("next_score_reset_time");
        // optDouble gives NaN for a missing or non-numeric value, and the cast turns NaN into 0
        // and drops any fraction, so 12.7 becomes 12.
        league.score = (int) res.optDouble("score");
        league.currentSeasonNo = res.optInt("current_season_no");
        league._default = res.optBoolean("is_default");
        league.hasLastSeasonUserInfo = res.optBoolean("has_last_season_user_info");
        league.badge = res.optBoolean("badge");
        league.seasonPlayersCount = res.optInt("season_player_count");
        league.leagueType = leagueType;

        // An unrecognised status is only logged, leaving status null and the league still usable.
        String status = res.optString("status");
        if (!TextUtils.isEmpty(status)) {
            try {
                league.status = Status.valueOf(status);
            } catch(IllegalArgumentException e) {
                Logger.getInstance().w("invalid league status: " + status);
            }
        }
        // Unlike status, an unknown season or join type is logged and rethrown, so the whole parse
        // fails; through the list form, no league from that array is returned.
        String seasonType = res.optString("season_type");
        if (!TextUtils.isEmpty(seasonType)) {
            try {
                league.seasonType = SeasonType.valueOf(seasonType);
            } catch (IllegalArgumentException e) {
                Logger.getInstance().e("invaild season type : " + seasonType + ", league id : " + league.id);
                throw e;
            }

        }
        String joinType = res.optString("join_type");
        if (!TextUtils.isEmpty(joinType)) {
            try {
                league.joinType = JoinType.valueOf(joinType);
            } catch (IllegalArgumentException e) {
                Logger.getInstance().e("invaild join type : " + joinType + ", league id : " + league.id);
                throw e;
            }
        }


        // Entries that are not JSON objects are skipped, so the list may be shorter than the
        // array.
        JSONArray scores = res.optJSONArray("scores");
        if (scores != null) {
            List<Score> list = new ArrayList<Score>();
            final int len = scores.length();
            for (int i = 0; i < len; i++) {
                JSONObject body = scores.optJSONObject(i);
                if (body != null) {
                    Score score = Score.create(body);
                    list.add(score);
                }
            }
            league.scores = list;
        }

        // A present but non-object "me" value is ignored and myScore stays null.
        if (res.has("me")) {
            JSONObject me = res.optJSONObject("me");
            if (me != null) {
                league.myScore = Score.create(me);
            }
        }

        // The creator profile is built only when creator_nickname is present; otherwise getCreator
        // returns null.
        if (res.has("creator_nickname")) {
            league.creator = KakaoTalkProfile.createCreator(res);
        }

        return league;
    }

    /**
     * Parses each object entry in order with the shared types table and default id. Non-object
     * entries are skipped, and an invalid season or join type in any entry throws for the whole
     * array.
     */
    static List<League> create(JSONArray array, Map<String, LeagueType> typesMap, String defaultLeagueId) {
        List<League> list = new ArrayList<League>();
        final int len = array.length();
        for (int i = 0; i < len; i++) {
            JSONObject body = array.optJSONObject(i);
            if (body != null) {
                League league = create(body, typesMap, defaultLeagueId);
                list.add(league);
            }
        }
        return list;

    }

    /**
     * Copies only name, comment, join type and icon URL from the other league, leaving id, scores,
     * rank and all other fields untouched.
     */
    public void update(League league) {
        this.name = league.name;
        this.comment = league.comment;
        this.joinType = league.joinType;
        this.iconUrl = league.iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean hasComment() {
        return !TextUtils.isEmpty(comment);
    }

    /**
     * true maps to invite and false to anybody; isInviteOnly is false while joinType is still
     * null.
     */
    public void setInviteOnly(boolean inviteOnly) {
        joinType = inviteOnly ? JoinType.invite : JoinType.anybody;
    }

    public boolean isInviteOnly() {
        return JoinType.invite.equals(joinType);
    }

    public int getPlayersCount() {
        return playersCount;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean hasIconUrl() {
        return !TextUtils.isEmpty(iconUrl);
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public int getRank() {
        return rank;
    }

    /**
     * The Z in the pattern expects a numeric offset such as +0900. An empty or non-matching
     * nextScoreResetTime, including the empty string from a missing key, throws ParseException. A
     * new formatter is made on each call.
     */
    private Date getNextScoreResetTimeDate() throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        return dateFormat.parse(nextScoreResetTime);
    }

    /**
     * Reset time minus now in milliseconds; it goes negative once the reset has passed, e.g. about
     * -60000 for a reset one minute ago.
     */
    public long getRemainingResetTimeInMillis() throws ParseException {
        Date resetTime = getNextScoreResetTimeDate();
        return resetTime.getTime() - Calendar.getInstance().getTimeInMillis();
    }

    /**
     * The stored int widened to float, so the value never has a fraction.
     */
    public float getScore() {
        return score;
    }

    public SeasonType getSeasonType() {
        return seasonType;
    }

    /**
     * none counts as no season type, the same as a missing one.
     */
    public boolean hasSeasonType() {
        return seasonType != null && seasonType != SeasonType.none;
    }

    public List<Score> getScores() {
        return scores;
    }

    public Score getMyScore() {
        return myScore;
    }

    public boolean hasMyScore() {
        return myScore != null;
    }

    public LeagueType getLeagueType() {
        return leagueType;
    }

    /**
     * Needs both a season before the current one (number above 1) and the server flag; with
     * currentSeasonNo 3 and the flag set, getLastSeasonNo gives 2.
     */
    public boolean hasLastSeason() {
        return currentSeasonNo > 1 && hasLastSeasonUserInfo;
    }

    public int getLastSeasonNo() {
        return currentSeasonNo - 1;
    }


    /**
     * Only the creator may edit; with no current user (null id) nothing is editable.
     */
    public boolean isEditable() {
        String currentUserId = KakaoGame.getCurrentUserId();
        if (currentUserId == null) {
            return false;
        } else {
            return currentUserId.equals(creatorId);
        }
    }

    /**
     * True only for a non-creator who has not joined an invite-only league; a null joinType never
     * counts as invite.
     */
    public boolean isInviteProtected() {
        return !isEditable() && joinType == JoinType.invite && !joined;
    }

    public boolean isDefault() {
        return _default;
    }

    public void setDefault(boolean _default) {
        this._default = _default;
    }

    public boolean hasEventBadge() {
        return badge;
    }

    public boolean isFinished() {
        return status == Status.finished;
    }

    public boolean isBanned() {
        return status == Status.banned;
    }

    public int getSeasonPlayersCount() {
        return seasonPlayersCount;
    }

    public KakaoTalkProfile getCreator() {
        return creator;
    }

}
