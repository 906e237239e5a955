package com.caltabex.mobile.anenative.android.kakao.push;

import android.app.Activity;
import android.text.TextUtils;

import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.google.android.gcm.GCMRegistrar;
import com.kakao.api.KakaoResponseHandler;

import org.json.JSONObject;

/**
 * Registers the device with GCM and hands its registration id to Kakao as the push token.
 */
public class GCMManager {
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	private static final GCMManager instance = new GCMManager();

	public static GCMManager getInstance() {
		return instance;
	}

	/**
	 * Without a registration id, GCM registration starts, and the id it brings is handed to Kakao
	 * on the next call. An id that Kakao holds already is sent again only when force is set.
	 */
	public void register(final Activity activity, boolean force) {
		String registrationId = GCMRegistrar.getRegistrationId(activity);
		if (TextUtils.isEmpty(registrationId)) {
			GCMRegistrar.register(activity, SENDER_ID);
		} else if (force || !GCMRegistrar.isRegisteredOnServer(activity)) {
			KakaoManager.getKakao(activity).registerPushToken(registrationId, new KakaoResponseHandler(activity) {
				@Override
				protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
					GCMRegistrar.setRegisteredOnServer(activity, true);
				}

				@Override
				protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
					LogUtil.getInstance().e("toz", "GCMManager push token not registered: " + result);
				}
			});
		}
	}
}
