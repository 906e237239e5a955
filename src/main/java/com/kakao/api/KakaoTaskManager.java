/*
 * Turns each KakaoApiRequest into the KakaoTask that fits its method and parameters, and runs it
 * on execAPI behind a handler that passes messages on to the request's own handler. When no access
 * token is held, or a first attempt gets a 401, it first runs a refresh-token grant on execAuth.
 * Once that grant succeeds, it calls execute again with the request marked as a retry. A 401 on a
 * retry drops the stored tokens and reaches the caller as an error, and all callbacks run on the
 * looper of the caller's handler.
 */
package com.kakao.api;

import android.os.Message;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * API 요청에 대한 Response를 처리하고, 401 응답 시 AccessToken 을 갱신한 후 요청을 재호출한다.
 */
public class KakaoTaskManager {
    /**
     * API calls run on execAPI and token refreshes one at a time on execAuth, so the two kinds of
     * task are queued separately.
     */
    public static final ExecutorService execAPI = Executors.newFixedThreadPool(3);
    public static final ExecutorService execAuth = Executors.newFixedThreadPool(1);

    public static void execute(final KakaoApiRequest request) {
        // Without an access token nothing is sent; the refresh path calls execute again for this
        // request once it holds a token.
        if (TextUtils.isEmpty(KakaoTokenManager.getInstance().getAccessToken())) {
            refreshAccessToken(request);
            return;
        }

        // Wrapping the caller's handler lets a 401 be caught and turned into a refresh before the
        // caller sees it.
        KakaoResponseHandler apiResponseHandler = new KakaoApiResponseHandler(request);

        KakaoTask apiTask;
        switch (request.getMethod()) {
        case Post:
            // Only a POST can carry images; a PUT, DELETE or GET that has image parameters sends
            // just the text ones.
            if (request.hasImageParams()) apiTask = new KakaoFileTask(apiResponseHandler);
            else apiTask = new KakaoPostTask(apiResponseHandler);
            break;
        case Delete:
            apiTask = new KakaoDeleteTask(apiResponseHandler);
            break;
        case Put:
            apiTask = new KakaoPutTask(apiResponseHandler);
            break;
        default:
            apiTask = new KakaoGetTask(apiResponseHandler);
            break;
        }
        apiTask.setUrl(request.getUrl());

        Map<String, String> params = request.getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) apiTask.putParam(entry.getKey(), entry.getValue());

            // Images are added only inside the params != null branch, so a request with images
            // also needs a non-null params map.
            if (apiTask instanceof KakaoFileTask) {
                KakaoFileTask fileApiTask = (KakaoFileTask) apiTask;
                Map<String, KakaoApiRequest.ImageParamValue> imageParams = request.getImageParams();
                for (Map.Entry<String, KakaoApiRequest.ImageParamValue> entry : imageParams.entrySet()) {
                    KakaoApiRequest.ImageParamValue value = entry.getValue();
                    fileApiTask.putParam(entry.getKey(), value.getBitmap(), value.getFilename());
                }
            }
        }

        // Up to three API tasks run at once.
        execAPI.execute(apiTask);
    }

    /**
     * Refresh AccessToken
     */
    private static void refreshAccessToken(final KakaoApiRequest request) {
        Logger.getInstance().d("########################################");
        Logger.getInstance().d("KakaoTaskManager");
        final KakaoResponseHandler responseHandler = request.getResponseHandler();
        if (TextUtils.isEmpty(KakaoTokenManager.getInstance().getRefreshToken())) {
            KakaoTokenManager.getInstance().logout();
            // With no refresh token there is no way back in: both tokens are cleared, and the
            // caller gets what 2 with HTTP 401, Kakao -400 and the invalid_grant message, with no
            // start message before it.
            responseHandler.sendMessage(Message.obtain(responseHandler, 2, 401, -400, KakaoMessage.getInvalidGrant()));
            return;
        }

        Logger.getInstance().d("--- request(RefreshToken)");
        // The token task's callbacks run on the caller's looper, the same thread as the caller's
        // own callbacks.
        KakaoTokenTask tokenTask = new KakaoTokenTask(new KakaoResponseHandler(responseHandler.getLooper()) {
            @Override
            protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
                // A 400 from the token endpoint is passed on as a failure. Any other error status
                // re-sends the original request, marked as a retry, when an access token is held;
                // without one the request would only refresh again, so it fails too.
                switch (httpStatus) {
                case 400:
                    responseHandler.sendMessage(Message.obtain(responseHandler, 2, httpStatus, kakaoStatus, result));
                    break;
                case 200:
                default:
                    if (TextUtils.isEmpty(KakaoTokenManager.getInstance().getAccessToken())) {
                        responseHandler.sendMessage(Message.obtain(responseHandler, 2, httpStatus, kakaoStatus, result));
                        break;
                    }
                    request.setRetry(true);
                    KakaoTaskManager.execute(request);
                    break;
                }
            }

            @Override
            protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
                // OAuth 성공시 새 토큰을 저장한다.
                String accessToken = result.optString("access_token");
                String refreshToken = result.optString("refresh_token");

                KakaoTokenManager.getInstance().setAccessToken(accessToken);
                // The stored refresh token stays unless the reply sends a new one.
                if (!TextUtils.isEmpty(refreshToken)) {
                    KakaoTokenManager.getInstance().setRefreshToken(refreshToken);
                }
                KakaoTokenManager.getInstance().notifyTokenChanged();

                // 요청했던 request 를 재호출 한다.
                request.setRetry(true);
                KakaoTaskManager.execute(request);
            }
        });
        tokenTask.setUrl(UriManager.getKakaoAuthOauthTokenUrl());
        tokenTask.putParam("grant_type", "refresh_token");
        tokenTask.putParam("client_id", KakaoTokenManager.getInstance().getClientId());
        tokenTask.putParam("client_secret", KakaoTokenManager.getInstance().getClientSecret());
        tokenTask.putParam("refresh_token", KakaoTokenManager.getInstance().getRefreshToken());
        // The single auth thread runs refreshes one after another.
        execAuth.execute(tokenTask);
    }

    /**
     * Stands between a KakaoTask and the caller's handler for one attempt of a request, forwarding
     * start, success and non-401 errors unchanged.
     */
    private static class KakaoApiResponseHandler extends KakaoResponseHandler {
        private KakaoApiRequest request;
        private KakaoResponseHandler responseHandler;

        public KakaoApiResponseHandler(KakaoApiRequest request) {
            super(request.getResponseHandler().getLooper());
            this.request = request;
            responseHandler = request.getResponseHandler();
        }

        @Override
        protected void onStart() {
            super.onStart();
            // Each attempt has its own task, so a request that is retried after a refresh sends
            // the caller two start messages.
            responseHandler.sendMessage(Message.obtain(responseHandler, 0));
        }

        @Override
        protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
            responseHandler.sendMessage(Message.obtain(responseHandler, 1, httpStatus, kakaoStatus, result));
        }

        @Override
        protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {

            // A first 401 refreshes and retries; a second one, on the retry, means the new token
            // was refused too, so the session is dropped and the error is passed on.
            if (httpStatus == 401) {
                if (!request.isRetry()) {
                    //AccessToken 을 갱신하고 재호출
                    KakaoTaskManager.refreshAccessToken(request);
                } else {
                    KakaoTokenManager.getInstance().logout();

                    responseHandler.sendMessage(Message.obtain(responseHandler, 2, httpStatus, kakaoStatus, result));
                }

            } else {
                responseHandler.sendMessage(Message.obtain(responseHandler, 2, httpStatus, kakaoStatus, result));
            }
        }
    }
}
