/*
 * Bundles the HTTP status, Kakao status and message of a response; getStatus and toString use the
 * Kakao status, not the HTTP one.
 */
package com.kakao.api.model;

import java.util.Locale;

import org.json.JSONObject;

public class ResponseError {

    private int httpStatus;
    private int kakaoStatus;
    private String message;

    /**
     * result must be non-null, because its message field is read directly; a missing message
     * becomes an empty string.
     */
    public ResponseError(int httpStatus, int kakaoStatus, JSONObject result) {
        this.httpStatus = httpStatus;
        this.kakaoStatus = kakaoStatus;
        this.message = result.optString("message");
    }

    public int getStatus() {
        return kakaoStatus;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 웹 응답 상태.
     *
     * @return HTTP Status Code.
     */
    @Deprecated
    public int getHttpStatus() {
        return httpStatus;
    }

    @Override
    public String toString() {
        // For example, Kakao status 3 with message busy gives "status: 3, message: busy".
        return String.format(Locale.getDefault(), "status: %d, message: %s", kakaoStatus, message);
    }

}
