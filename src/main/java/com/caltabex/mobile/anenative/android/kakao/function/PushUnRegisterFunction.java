/*
 * Removes the device's push token registration through the Kakao object and keeps GCMRegistrar's
 * registered-on-server flag in line with the outcome. With no stored token, the flag is cleared
 * locally and an exception is reported without sending a request; otherwise the unregister
 * callbacks report under kakaoPushUnregister.
 */
package com.caltabex.mobile.anenative.android.kakao.function;

import android.app.Activity;
import android.text.TextUtils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gcm.GCMRegistrar;
import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;

import org.json.JSONObject;

public class PushUnRegisterFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final String methodName = "kakaoPushUnregister";
		try {
			// activity context
			final Activity activity = context.getActivity();

			// kakao object
			Kakao kakao = KakaoManager.getKakao(activity);

			// 등록을 하지 않았다면 해지 하지 않음.
			if (TextUtils.isEmpty(kakao.getPushToken())) {
				// Clearing the flag before throwing means a missing token always leaves the device
				// marked as not registered on the server.
				GCMRegistrar.setRegisteredOnServer(activity, false);
				throw new Exception("Registration id is empty");
			}

			kakao.unregisterPushToken(new KakaoResponseHandler(activity) {
				@Override
				protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
					// Only a Kakao status of 0 clears the flag; other completion statuses and
					// every error callback leave it unchanged.
					if (kakaoStatus == 0) {
						GCMRegistrar.setRegisteredOnServer(activity, false);
					}

					KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
				}

				@Override
				protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
					KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
				}
			});
		} catch (Exception e) {
			KakaoManager.dispatchException(methodName, e);
		}
		return null;
	}
}
