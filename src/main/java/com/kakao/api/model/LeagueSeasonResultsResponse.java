/*
 * Parses a season results response into season number, completion flag, default league id, league
 * types and leagues. create reads the scalar fields first, then fills typesMap from league_types,
 * and builds the league list last, handing League.create the filled map and the default id. Parser
 * exposes create through JsonModelParser.
 */
package com.kakao.api.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeagueSeasonResultsResponse {

    private int seasonNo;
    private boolean completed;
    private String defaultLeagueId;
    /**
     * Starts as an immutable empty list, so getLeagues returns an empty list rather than null when
     * the response has no leagues array.
     */
    private List<League> leagues = Collections.emptyList();
    private final Map<String, LeagueType> typesMap = new HashMap();

    public int getSeasonNo() {
        return seasonNo;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getDefaultLeagueId() {
        return defaultLeagueId;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    /**
     * Returns null for a key that no parsed league type carries.
     */
    public LeagueType getLeagueType(String typeKey) {
        return typesMap.get(typeKey);
    }

    static LeagueSeasonResultsResponse create(JSONObject obj) {
        LeagueSeasonResultsResponse response = new LeagueSeasonResultsResponse();

        // season_no
        response.seasonNo = obj.optInt("season_no");

        // is_complete
        response.completed = obj.optBoolean("is_complete");

        // default_league_id
        response.defaultLeagueId = obj.optString("default_league_id");

        // league_types
        JSONArray typeArray = obj.optJSONArray("league_types");
        if (typeArray != null) {
            for (int i = 0, len = typeArray.length(); i < len; i++) {
                LeagueType item = LeagueType.create(typeArray.optJSONObject(i));
                // Types sharing a key overwrite each other, so the last one in the array wins.
                response.typesMap.put(item.getKey(), item);
            }
        }

        // leagues
        JSONArray leaguesArray = obj.optJSONArray("leagues");
        if (leaguesArray != null) {
            response.leagues = League.create(leaguesArray, response.typesMap, response.defaultLeagueId);
        }

        return response;

    }

    public static class Parser implements JsonModelParser<LeagueSeasonResultsResponse> {
        @Override
        public LeagueSeasonResultsResponse parse(JSONObject obj) {
            return LeagueSeasonResultsResponse.create(obj);
        }
    }

}
