/*
 * Fetches the local user's profile from the users/me JSON URI of the Kakao API, reusing the league
 * ResponseHandler to parse it into KakaoTalkProfile for the listener.
 */
package com.kakao.api;

import com.kakao.api.model.KakaoTalkProfile;

public class KakaoTalk {
    public static void getLocalUser(KakaoGame.Response.Listener<KakaoTalkProfile> listener) {
        String url = UriManager.getKakaoApiUrl(UriManager.getJSONURI("users", "me"));

        KakaoResponseHandler responseHandler = new KakaoGameLeague.ResponseHandler<KakaoTalkProfile>(listener, new KakaoTalkProfile.Parser());
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, url, responseHandler);
        KakaoTaskManager.execute(request);
    }
}
