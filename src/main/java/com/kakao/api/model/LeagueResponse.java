/*
 * Wraps a single league read from the "league" object of a reply; its type comes from the league's
 * own nested "type" object rather than a shared table.
 */
package com.kakao.api.model;

import org.json.JSONObject;

public final class LeagueResponse {

	private League league;

	private LeagueResponse() {

	}

	public League getLeague() {
		return league;
	}

	static LeagueResponse create(JSONObject res) {
		LeagueResponse response = new LeagueResponse();
        JSONObject league = res.optJSONObject("league");
        // With no league object, getLeague returns null.
        if (league != null) response.league = League.create(league);
		return response;
	}

    public static class Parser implements JsonModelParser<LeagueResponse> {
        @Override
        public LeagueResponse parse(JSONObject object) {
            return LeagueResponse.create(object);
        }
    }

}
