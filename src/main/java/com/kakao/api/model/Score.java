package com.kakao.api.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 점수, 이름 등의 정보를 가진다.
 */
public final class Score {

    // user_id
    private String userId;

    // nickname
    private String nickname;

    // profileImageUrl
    private String profileImageUrl;

    // score
    private int score;

    // rank
    private int rank;

    private Score() {
    }

    /**
     * Missing fields fall back: user_id and nickname to empty strings, score and rank to 0.
     * profile_image_url becomes null when it is missing or JSON null.
     */
    static Score create(JSONObject obj) {
        Score score = new Score();
        score.userId = obj.optString("user_id");
        score.nickname = obj.optString("nickname");
        score.profileImageUrl = obj.isNull("profile_image_url")?null:obj.optString("profile_image_url");
        score.score = obj.optInt("score");
        score.rank = obj.optInt("rank");
        return score;
    }

    /**
     * 해당 회원의 user_id 를 가져온다.
     *
     * @return 회원의 user_id.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 해당 회원의 닉네임을 가져온다.
     *
     * @return 회원의 닉네임.
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 해당 회원의 profile 주소.
     *
     * @return Profile 이미지 정보가 없는 회원은 null.
     */
    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    /**
     * 회원의 profile 정보의 존재 여부.
     *
     * @return profile 정보의 존재하면 <code>true</code>, 아니면 <code>false</code>.
     */
    public boolean hasProfileImageUrl() {
        // An empty string counts as no profile image, the same as null.
        return !TextUtils.isEmpty(profileImageUrl);
    }

    /**
     * 해당 회원의 점수를 가져온다.
     *
     * @return 회원의 점수.
     */
    public int getScore() {
        return score;
    }

    /**
     * 해당 회원의 순위를 가져온다.
     *
     * @return 회원의 게임 내 순위.
     */
    public int getRank() {
        return rank;
    }

    /**
     * 순위 정보의 존재 여부.
     *
     * @return 순위 정보가 존재하면 <code>true</code>, 아니면 <code>false</code>.
     */
    public boolean hasRank() {
        // A rank of 0 or below, including a missing rank, counts as no rank.
        return rank > 0;
    }
}
