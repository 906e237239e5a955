/*
 * Parses the default_league_id field of a response into a read-only holder; create turns a missing
 * field into an empty string, and Parser is the only public way to get an instance.
 */
package com.kakao.api.model;

import org.json.JSONObject;

public final class MembershipDeleteResponse {

    private String defaultLeagueId;

    private MembershipDeleteResponse() {
    }

    public String getDefaultLeagueId() {
        return defaultLeagueId;
    }

    static MembershipDeleteResponse create(JSONObject obj) {
        MembershipDeleteResponse response = new MembershipDeleteResponse();
        response.defaultLeagueId = obj.optString("default_league_id");
        return response;
    }

    public static class Parser implements JsonModelParser<MembershipDeleteResponse> {
        @Override
        public MembershipDeleteResponse parse(JSONObject obj) {
            return MembershipDeleteResponse.create(obj);
        }
    }
}
