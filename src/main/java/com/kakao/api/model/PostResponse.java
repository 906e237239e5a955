/*
 * Parses a response's status and message fields into a read-only holder. create uses opt defaults,
 * so a missing status reads as 0 and a missing message as an empty string, and Parser exposes
 * create through JsonModelParser.
 */
package com.kakao.api.model;

import org.json.JSONObject;

public final class PostResponse {

    private int status;
    private String message;

    private PostResponse() {
    }

    static PostResponse create(JSONObject obj) {
        PostResponse response = new PostResponse();
        response.status = obj.optInt("status");
        response.message = obj.optString("message");
        return response;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public static class Parser implements JsonModelParser<PostResponse> {
        @Override
        public PostResponse parse(JSONObject obj) {
            return PostResponse.create(obj);
        }
    }
}
