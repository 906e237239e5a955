/*
 * Parses a list of leagues together with the league types they refer to. The types array is first
 * indexed into a local map by key, then each league resolves its league_type through it. The map
 * is not kept after parsing.
 */
package com.kakao.api.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LeagueRankingsResponse {

    private List<League> leagues = Collections.emptyList();

    private LeagueRankingsResponse() {
    }

    public List<League> getLeagues() {
        return leagues;
    }


    static LeagueRankingsResponse create(JSONObject res) {
        LeagueRankingsResponse response = new LeagueRankingsResponse();
        // Duplicate type keys keep the last type seen.
        Map<String, LeagueType> typesMap = new HashMap<String, LeagueType>();
        JSONArray type = res.optJSONArray("league_types");
        if (type != null) {
            final int len = type.length();
            for (int i = 0; i < len; i++) {
                JSONObject body = type.optJSONObject(i);
                LeagueType item = LeagueType.create(body);
                typesMap.put(item.getKey(), item);
            }
        }

        JSONArray leagues = res.optJSONArray("leagues");
        if (leagues != null) {
            // A null default id leaves each league's is_default value from the JSON as it is.
            response.leagues = League.create(leagues, typesMap, null);
        }

        return response;
    }

    public static class Parser implements JsonModelParser<LeagueRankingsResponse> {
        @Override
        public LeagueRankingsResponse parse(JSONObject object) {
            return LeagueRankingsResponse.create(object);
        }
    }


}
