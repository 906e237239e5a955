/*
 * Holds the league score data of a parsed response. Instances come only from create, which Parser
 * calls, and wrap a LeagueScores built from the nested league object.
 */
package com.kakao.api.model;

import org.json.JSONObject;

public final class LeagueScoresResponse {
    private LeagueScores leagueScores;

    private LeagueScoresResponse() {
    }

    public LeagueScores getLeagueScores() {
        return leagueScores;
    }

    /**
     * Wraps the "league" object. When that key is absent or not an object, leagueScores stays
     * null.
     */
    static LeagueScoresResponse create(JSONObject obj) {
        LeagueScoresResponse response = new LeagueScoresResponse();
        JSONObject league = obj.optJSONObject("league");
        if (league != null) response.leagueScores = LeagueScores.create(league);
        return response;
    }

    /**
     * Adapts create to JsonModelParser and is the only public way to get an instance, since the
     * constructor and create are not public.
     */
    public static class Parser implements JsonModelParser<LeagueScoresResponse> {
        @Override
        public LeagueScoresResponse parse(JSONObject obj) {
            return LeagueScoresResponse.create(obj);
        }
    }
}
