package com.kakao.api;

/**
 * Hosts of the Kakao servers. All are taken from the one setting kakao.host, so that a run can
 * point them at this machine.
 */
class Config {
    static final String KAKAO_HOST = System.getProperty("kakao.host", "http://localhost:8420");

    static final String KAKAO_API_HOST = KAKAO_HOST + "/api";
    static final String KAKAO_AUTH_HOST = KAKAO_HOST + "/auth";
    static final String KAKAO_GAME_LEAGUE_HOST = KAKAO_HOST + "/game";
    static final String KAKAO_GAME_STORY_FEED_HOST = KAKAO_HOST + "/story";
}
