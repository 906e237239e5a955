/*
 * Parses the league dashboard: current season, joined count, default league id, league types, and
 * the joined and recommended leagues. Types are parsed first and indexed by key in typesMap,
 * because both league lists resolve each entry's league_type through that map. Both lists also use
 * defaultLeagueId to mark the default league. Lists stay immutable empty lists when their arrays
 * are missing.
 */
package com.kakao.api.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LeagueDashboardResponse {

    private int currentSeasonNo;
    private int joinedLeaguesCount;
    private String defaultLeagueId;
    private List<League> joined = Collections.emptyList();
    private List<League> recommends = Collections.emptyList();

    private List<LeagueType> leagueTypes = Collections.emptyList();
    /**
     * Keyed by each type's getKey; a later type with the same key replaces the earlier one here,
     * while leagueTypes keeps both.
     */
    private final Map<String, LeagueType> typesMap = new HashMap<String, LeagueType>();

    private LeagueDashboardResponse() {
    }

    public int getCurrentSeasonNo() {
        return currentSeasonNo;
    }

    public int getJoinedLeaguesCount() {
        return joinedLeaguesCount;
    }

    public String getDefaultLeagueId() {
        return defaultLeagueId;
    }

    public List<League> getJoinedLeagues() {
        return joined;
    }

    public List<League> getRecommendLeagues() {
        return recommends;
    }

    public List<LeagueType> getLeagueTypes() {
        return leagueTypes;
    }

    /**
     * Returns null for a key with no matching type.
     */
    public LeagueType getLeagueType(String key) {
        return typesMap.get(key);
    }




    static LeagueDashboardResponse create(JSONObject res) {
        LeagueDashboardResponse response = new LeagueDashboardResponse();
        response.currentSeasonNo = res.optInt("current_season_no");
        response.joinedLeaguesCount = res.optInt("joined_league_count");
        // optString yields an empty string rather than null when the key is missing, so
        // League.create always recomputes each league's default flag by comparing ids.
        response.defaultLeagueId = res.optString("default_league_id");

        // Must run before the league arrays below, since they read typesMap.
        JSONArray types = res.optJSONArray("league_types");
        if (types != null) {
            response.leagueTypes = LeagueType.create(types);
            for(LeagueType item : response.leagueTypes) {
                response.typesMap.put(item.getKey(), item);
            }
        }

        JSONArray joined = res.optJSONArray("joined");
        if (joined != null) {
            response.joined = League.create(joined, response.typesMap, response.defaultLeagueId);
        }

        JSONArray recommends = res.optJSONArray("recommends");
        if (recommends != null) {
            response.recommends = League.create(recommends, response.typesMap, response.defaultLeagueId);
        }

        return response;
	}

    public static class Parser implements JsonModelParser<LeagueDashboardResponse> {
        @Override
        public LeagueDashboardResponse parse(JSONObject object) {
            return LeagueDashboardResponse.create(object);
        }
	}


}
