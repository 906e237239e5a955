/*
 * Keeps one shared instance. Its token getters and setters read and write the preferences opened
 * by init, while the client id and secret stay in memory, so init has to run before any token
 * call.
 */
package com.kakao.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's client id and secret, and the access and refresh tokens, kept in the "kakao"
 * SharedPreferences where the sign-in left them.
 */
class KakaoTokenManager {
    static final String PREFERENCES = "kakao";
    static final String KEY_ACCESS_TOKEN = "access_token";
    static final String KEY_REFRESH_TOKEN = "refresh_token";

    private static final KakaoTokenManager instance = new KakaoTokenManager();

    private SharedPreferences preferences;
    private String clientId;
    private String clientSecret;

    private KakaoTokenManager() {
    }

    public static KakaoTokenManager getInstance() {
        return instance;
    }

    void init(Context context, String clientId, String clientSecret) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getAccessToken() {
        // Null when no token was ever stored, and again after logout.
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public void setAccessToken(String accessToken) {
        // commit writes synchronously, so the next read sees the new value.
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).commit();
    }

    public String getRefreshToken() {
        return preferences.getString(KEY_REFRESH_TOKEN, null);
    }

    public void setRefreshToken(String refreshToken) {
        preferences.edit().putString(KEY_REFRESH_TOKEN, refreshToken).commit();
    }

    /**
     * Drops both tokens; the user has to sign in again.
     */
    public void logout() {
        // Both keys go in one commit, so neither token survives alone; the next execute then takes
        // the refresh path and, with no refresh token, fails with invalid_grant.
        preferences.edit().remove(KEY_ACCESS_TOKEN).remove(KEY_REFRESH_TOKEN).commit();
    }

    public void notifyTokenChanged() {
        Logger.getInstance().d("token changed");
    }
}
