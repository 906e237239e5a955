/*
 * Holds a user's id, nickname and profile image URL read from a JSON object. The fields come
 * either from plain keys or from the creator-prefixed keys inside a league object. Instances are
 * built only through the static factories, and the nested Parser exposes the plain form for
 * generic response handling.
 */
package com.kakao.api.model;

import org.json.JSONObject;

/**
 * 유저 정보 모델. userId, nickName, profileImageURL 필드를 가진다.
 */
public class KakaoTalkProfile {
    private String userId;
    private String nickName;
    private String profileImageURL;

    private String countryISO;

    /**
     * Private so that fields are filled only by the factories below.
     */
    private KakaoTalkProfile() {
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public String getCountryISO() {
        return countryISO;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("KakaoTalkProfile{");
        sb.append("userId='").append(userId).append('\'');
        sb.append(", nickName='").append(nickName).append('\'');
        sb.append(", profileImageURL='").append(profileImageURL).append('\'');
        sb.append(", countryISO='").append(countryISO).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Reads nickname, user_id and profile_image_url; optString turns a missing key into an empty
     * string, so these getters return "" rather than null for absent keys.
     */
    static KakaoTalkProfile create(JSONObject res) {
        KakaoTalkProfile user = new KakaoTalkProfile();
        user.nickName = res.optString("nickname");
        user.userId = res.optString("user_id");
        user.profileImageURL = res.optString("profile_image_url");
        return user;
    }

    /**
     * Same shape as create but reads the creator_nickname, creator_id and
     * creator_profile_image_url keys, so a league object's creator fields become a profile.
     */
    static KakaoTalkProfile createCreator(JSONObject res) {
        KakaoTalkProfile user = new KakaoTalkProfile();
        user.nickName = res.optString("creator_nickname");
        user.userId = res.optString("creator_id");
        user.profileImageURL = res.optString("creator_profile_image_url");
        return user;
    }


    public static class Parser implements JsonModelParser<KakaoTalkProfile> {
        @Override
        public KakaoTalkProfile parse(JSONObject object) {
            return KakaoTalkProfile.create(object);
        }
    }

}
