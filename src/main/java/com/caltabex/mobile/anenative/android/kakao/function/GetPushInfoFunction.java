/*
 * Requests push information through the Kakao object tied to the current activity, but only once a
 * push token is stored. call checks the token and either throws, so the catch reports the failure
 * through dispatchException, or delegates to getPushInfo, which sends the request and forwards
 * both callback outcomes under kakaoGetPushInfo.
 */
package com.caltabex.mobile.anenative.android.kakao.function;

import android.text.TextUtils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

import org.json.JSONObject;

public class GetPushInfoFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final String methodName = "kakaoGetPushInfo";
		try {
			// kakao object
			Kakao kakao = KakaoManager.getKakao(context.getActivity());

			// A null or empty token counts as not registered, and no request is sent in that case.
			if (TextUtils.isEmpty(kakao.getPushToken())) {
				throw new Exception("not regitered");
			} else {
				getPushInfo(context, kakao);
			}
		} catch ( Exception e ) {
			KakaoManager.dispatchException(methodName, e);
		}
		return null;
	}

	/**
	 * Keeps its own copy of the method name so the anonymous handler can capture it as a final
	 * local.
	 */
	private void getPushInfo(FREContext context, Kakao kakao) {
		final String methodName = "kakaoGetPushInfo";

		LogUtil.getInstance().d(">> GetPushInfoFunction.getPushInfo");
		
		kakao.getPushInfo(new KakaoResponseHandler(context.getActivity()) {
			@Override
			protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
			}

			@Override
			protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
			}
		});
	}
}
