/*
 * Deletes one story feed entry from ActionScript: call reads the feed id from the first argument
 * and passes it, with a response handler, to the KakaoGameStoryFeed singleton. Both callbacks
 * forward the HTTP status, Kakao status and JSON result under kakaoDeleteStoryFeed, and an
 * exception while starting the request goes to dispatchException.
 */
package com.caltabex.mobile.anenative.android.kakao.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGameStoryFeed;
import com.kakao.api.KakaoResponseHandler;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;

import org.json.JSONObject;

public class DeleteStoryFeedFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final String methodName = "kakaoDeleteStoryFeed";
		try {
			final String feedId = args[0].getAsString();

			KakaoGameStoryFeed.getInstance().deleteFeed(new KakaoResponseHandler(context.getActivity()) {
				@Override
				protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
					KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
				}

				@Override
				protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
					KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
				}
			}, feedId);
		} catch ( Exception e ) {
			KakaoManager.dispatchException(methodName, e);
		}
		// call always returns null, so the caller learns the outcome only through the KakaoManager
		// dispatch calls.
		return null;
	}
}
