package com.kakao.api;

import android.text.TextUtils;

/**
 * Builds the URLs of the API, auth and story feed servers from the hosts in Config.
 */
class UriManager {

    /**
     * "users", "me" gives "/users/me.json".
     */
    static String getJSONURI(String... parts) {
        return "/" + TextUtils.join("/", parts) + ".json";
    }

    static String getKakaoApiUrl(String uri) {
        return Config.KAKAO_API_HOST + uri;
    }

    static String getKakaoAuthOauthTokenUrl() {
        return Config.KAKAO_AUTH_HOST + "/oauth/token";
    }

    static String getKakaoGameStoryFeedApiUrl(String uri) {
        return Config.KAKAO_GAME_STORY_FEED_HOST + uri;
    }
}
