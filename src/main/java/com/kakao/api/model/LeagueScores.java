/*
 * Holds one league's score board: name, comment, icon, player count, the score list, the current
 * user's own score, and the next score reset time. create reads these from JSON, and update
 * refreshes the descriptive fields from a League. The remaining-time method parses the stored
 * reset time on each call. Score entries follow the same rules as in League: non-object entries
 * are skipped, and "me" is used only when it is an object.
 */
package com.kakao.api.model;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LeagueScores {

    private String name;
    private String comment;
    private String iconUrl;
    private String nextScoreResetTime;
    private int playersCount;
    private List<Score> scores;
    private Score myScore;

    /**
     * scores starts as the immutable empty list so getScores never returns null, even when the
     * JSON has no scores array.
     */
    private LeagueScores() {
        scores = Collections.emptyList();
    }

    static LeagueScores create(JSONObject res) {
        LeagueScores response = new LeagueScores();
        // Missing keys give empty strings via optString and 0 for player_count.
        response.name = res.optString("name");
        response.comment = res.optString("comment");
        response.iconUrl = res.optString("icon_url");
        response.nextScoreResetTime = res.optString("next_score_reset_time");
        response.playersCount = res.optInt("player_count");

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
            response.scores = list;
        }

        // A present but non-object "me" value leaves myScore null.
        if (res.has("me")) {
            JSONObject me = res.optJSONObject("me");
            if (me != null) {
                response.myScore = Score.create(me);
            }
        }

        return response;
    }

    /**
     * Copies only name, comment and icon URL; scores, player count and reset time keep their
     * values.
     */
    public void update(League league) {
        this.name = league.getName();
        this.comment = league.getComment();
        this.iconUrl = league.getIconUrl();
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * False for both a null and an empty icon URL.
     */
    public boolean hasIconUrl() {
        return !TextUtils.isEmpty(iconUrl);
    }

    public String getNextScoreResetTime() {
        return nextScoreResetTime;
    }

    private Date getNextScoreResetTimeDate() throws ParseException {
        // The trailing Z is matched as a literal character and marks UTC, so the time is read in
        // UTC. Text that does not match throws ParseException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.parse(nextScoreResetTime);
    }

    /**
     * Reset time minus now: with a reset at 12:00:00Z and the clock at 11:59:00Z it returns 60000,
     * and it goes negative once the reset has passed. An empty or non-matching reset string throws
     * ParseException.
     */
    public long getRemainingResetTimeInMillis() throws ParseException {
        Date resetTime = getNextScoreResetTimeDate();
        return resetTime.getTime() - Calendar.getInstance().getTimeInMillis();
    }

    public List<Score> getScores() {
        return scores;
    }

    public Score getMyScore() {
        return myScore;
    }

    public int getPlayersCount() {
        return playersCount;
    }

}
