package com.kakao.api;

import java.util.Collections;

import org.json.JSONObject;

/**
 * Results the SDK makes itself, in the form the servers send.
 */
class KakaoMessage {

    /**
     * The session cannot be restored without a refresh token.
     */
    static JSONObject getInvalidGrant() {
        return new JSONObject(Collections.singletonMap("message", "invalid_grant"));
    }
}
