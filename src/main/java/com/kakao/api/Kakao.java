package com.kakao.api;

import android.content.Context;

/**
 * The app's Kakao client: it binds the SDK to the app's stored session.
 */
public class Kakao {

    public Kakao(Context context, String clientId, String clientSecret) {
        KakaoTokenManager.getInstance().init(context.getApplicationContext(), clientId, clientSecret);
        SharedUtil.getInstance().init(context.getApplicationContext());
    }
}
