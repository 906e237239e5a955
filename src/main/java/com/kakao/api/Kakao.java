package com.kakao.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's Kakao client: it binds the SDK to the app's stored session, and keeps the push token
 * and push alert setting the Kakao server accepted.
 */
public class Kakao {
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_PUSH_ALERT = "push_alert";

    private final Context context;
    private final SharedPreferences preferences;

    public Kakao(Context context, String clientId, String clientSecret) {
        this.context = context;
        KakaoTokenManager.getInstance().init(context.getApplicationContext(), clientId, clientSecret);
        SharedUtil.getInstance().init(context.getApplicationContext());
        preferences = context.getSharedPreferences(KakaoTokenManager.PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The URI the app was launched with, such as the execute URL of a Kakao message.
     */
    public Uri getExcuteUri() {
        return ((Activity) context).getIntent().getData();
    }

    public String getPushToken() {
        return preferences.getString(KEY_PUSH_TOKEN, null);
    }

    public boolean isPushAlert() {
        return preferences.getBoolean(KEY_PUSH_ALERT, true);
    }

    /**
     * Registers the device's GCM registration id as this user's push token.
     */
    public void registerPushToken(final String pushToken, KakaoResponseHandler responseHandler) {
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Post, getPushUrl("register"), new Keeping(responseHandler) {
            @Override
            void keep(JSONObject result) {
                preferences.edit().putString(KEY_PUSH_TOKEN, pushToken).commit();
            }
        });
        request.getParams().put(KEY_PUSH_TOKEN, pushToken);
        request.getParams().put("device_type", "android");
        KakaoTaskManager.execute(request);
    }

    public void unregisterPushToken(KakaoResponseHandler responseHandler) {
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Post, getPushUrl("unregister"), new Keeping(responseHandler) {
            @Override
            void keep(JSONObject result) {
                preferences.edit().remove(KEY_PUSH_TOKEN).commit();
            }
        });
        request.getParams().put(KEY_PUSH_TOKEN, getPushToken());
        KakaoTaskManager.execute(request);
    }

    public void getPushInfo(KakaoResponseHandler responseHandler) {
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Get, getPushUrl("info"), responseHandler);
        request.getParams().put(KEY_PUSH_TOKEN, getPushToken());
        KakaoTaskManager.execute(request);
    }

    public void setPushAlert(final boolean pushAlert, KakaoResponseHandler responseHandler) {
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Post, getPushUrl("alert"), new Keeping(responseHandler) {
            @Override
            void keep(JSONObject result) {
                preferences.edit().putBoolean(KEY_PUSH_ALERT, pushAlert).commit();
            }
        });
        request.getParams().put(KEY_PUSH_ALERT, Boolean.toString(pushAlert));
        KakaoTaskManager.execute(request);
    }

    /**
     * Sends the payload (a JSON object) as a push message to the receiver, shown as from
     * displayId.
     */
    public void sendPushMessage(String receiverId, String displayId, String payload, KakaoResponseHandler responseHandler) {
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Post, getPushUrl("send"), responseHandler);
        request.getParams().put("receiver_id", receiverId);
        request.getParams().put("display_id", displayId);
        request.getParams().put("payload", payload);
        KakaoTaskManager.execute(request);
    }

    /**
     * Sends a KakaoTalk message to a friend, or to a chat room when chatRoom is set; each receiver
     * entry (os, devicetype, executeurl) says how the message opens the app on that device.
     */
    public void sendMessage(Activity activity, KakaoResponseHandler responseHandler, String receiverId, boolean chatRoom,
                            String message, List<Map<String, String>> receivers) {
        String url = UriManager.getKakaoApiUrl(UriManager.getJSONURI("talk", "messages"));
        KakaoApiRequest request = new KakaoApiRequest(KakaoTask.HttpMethod.Post, url, responseHandler);
        request.getParams().put(chatRoom ? "chat_id" : "receiver_id", receiverId);
        request.getParams().put("message", message);
        JSONArray metaInfo = new JSONArray();
        for (Map<String, String> receiver : receivers) {
            metaInfo.put(new JSONObject(receiver));
        }
        request.getParams().put("metainfo", metaInfo.toString());
        KakaoTaskManager.execute(request);
    }

    private static String getPushUrl(String action) {
        return UriManager.getKakaoApiUrl(UriManager.getJSONURI("push", action));
    }

    /**
     * Keeps what a request changed once the server accepted it, then passes the result on to the
     * caller's handler.
     */
    private abstract static class Keeping extends KakaoResponseHandler {
        private final KakaoResponseHandler responseHandler;

        Keeping(KakaoResponseHandler responseHandler) {
            super(responseHandler.getLooper());
            this.responseHandler = responseHandler;
        }

        abstract void keep(JSONObject result);

        @Override
        protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
            keep(result);
            responseHandler.sendMessage(Message.obtain(responseHandler, 1, httpStatus, kakaoStatus, result));
        }

        @Override
        protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
            responseHandler.sendMessage(Message.obtain(responseHandler, 2, httpStatus, kakaoStatus, result));
        }
    }
}
