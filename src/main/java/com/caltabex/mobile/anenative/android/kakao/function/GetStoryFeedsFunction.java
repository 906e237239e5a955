/*
 * Requests the story feed list from the KakaoGameStoryFeed singleton, taking no arguments from the
 * caller. The handler passes error and completion results, with their HTTP and Kakao status codes,
 * to dispatchKakaoStatus under kakaoGetStoryFeed; an exception while starting the request goes to
 * dispatchException, and call itself always returns null.
 */
package com.caltabex.mobile.anenative.android.kakao.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGameStoryFeed;
import com.kakao.api.KakaoResponseHandler;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;

import org.json.JSONObject;

public class GetStoryFeedsFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final String methodName = "kakaoGetStoryFeed";
		try {
			KakaoGameStoryFeed.getInstance().getFeeds(new KakaoResponseHandler(context.getActivity()) {
				@Override
				protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
					KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
				}

				@Override
				protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
					KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
				}
			});
		} catch (Exception e) {
			KakaoManager.dispatchException(methodName, e);
		}
		return null;
	}
}
