/*
 * Wraps a server reply carrying a status code, a message and a league id, read once through create
 * or the nested Parser.
 */
package com.kakao.api.model;

import org.json.JSONObject;

public final class LeaguePostResponse {

	private int status;
	private String message;
	private String leagueId;

	private LeaguePostResponse() {
	}

	/**
	 * Missing keys give status 0 and empty strings, never null.
	 */
	static LeaguePostResponse create(JSONObject res) {
		LeaguePostResponse response = new LeaguePostResponse();
		response.status = res.optInt("status");
		response.message = res.optString("message");
		response.leagueId = res.optString("league_id");

		return response;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getLeagueId() {
		return leagueId;
	}

    public static class Parser implements JsonModelParser<LeaguePostResponse> {
        @Override
        public LeaguePostResponse parse(JSONObject object) {
            return LeaguePostResponse.create(object);
        }
    }

}
