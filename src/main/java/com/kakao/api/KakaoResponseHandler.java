package com.kakao.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

/**
 * Receives the messages a KakaoTask posts: what 0 on start, 1 on success and 2 on error, with
 * arg1 the HTTP status, arg2 the Kakao status and obj the JSON result.
 */
public abstract class KakaoResponseHandler extends Handler {

    /**
     * Runs the callbacks on the context's main thread.
     */
    public KakaoResponseHandler(Context context) {
        super(context.getMainLooper());
    }

    public KakaoResponseHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            onStart();
            break;
        case 1:
            onComplete(msg.arg1, msg.arg2, (JSONObject) msg.obj);
            break;
        case 2:
            onError(msg.arg1, msg.arg2, (JSONObject) msg.obj);
            break;
        }
    }

    protected void onStart() {
    }

    protected abstract void onComplete(int httpStatus, int kakaoStatus, JSONObject result);

    protected abstract void onError(int httpStatus, int kakaoStatus, JSONObject result);
}
