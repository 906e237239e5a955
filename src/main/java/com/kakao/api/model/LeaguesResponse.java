/*
 * Parses a paged league listing into league count, current season number, page, default league id,
 * league types and leagues. create reads the scalar fields with org.json's opt defaults, then
 * fills typesMap from league_types, and builds the league list last so League.create receives the
 * completed map and default id. Instances come only from create through Parser.
 */
package com.kakao.api.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LeaguesResponse {

    private int leaguesCount;
    private int currentSeasonNo;
    private int page;
    private String defaultLeagueId;
    /**
     * Immutable empty list by default, so getLeagues returns an empty list when no leagues array
     * was present.
     */
    private List<League> leagues = Collections.emptyList();
    private final Map<String, LeagueType> typesMap = new HashMap<String, LeagueType>();

    private LeaguesResponse() {
    }

    public int getLeaguesCount() {
        return leaguesCount;
    }

    public int getCurrentSeasonNo() {
        return currentSeasonNo;
    }

    public int getPage() {
        return page;
    }

    public String getDefaultLeagueId() {
        return defaultLeagueId;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public LeagueType getLeagueType(String typeKey) {
        return typesMap.get(typeKey);
    }

    static LeaguesResponse create(JSONObject obj) {
        LeaguesResponse response = new LeaguesResponse();


        // league_count
        response.leaguesCount = obj.optInt("league_count");

        // current_season_no
        response.currentSeasonNo = obj.optInt("current_season_no");

        // page
        response.page = obj.optInt("page");

        // default_league_id
        response.defaultLeagueId = obj.optString("default_league_id");

        // league_types
        JSONArray typeArray = obj.optJSONArray("league_types");
        // A missing league_types array leaves the map empty, so every getLeagueType lookup then
        // returns null.
        if (typeArray != null) {
            for (int i = 0, len = typeArray.length(); i < len; i++) {
                LeagueType item = LeagueType.create(typeArray.optJSONObject(i));
                // Duplicate keys keep the last type in the array; a type without a key is stored
                // under the empty string.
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

    public static class Parser implements JsonModelParser<LeaguesResponse> {
        @Override
        public LeaguesResponse parse(JSONObject obj) {
            return LeaguesResponse.create(obj);
        }
    }

}
