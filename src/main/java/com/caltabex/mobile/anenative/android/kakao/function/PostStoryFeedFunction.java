/*
 * Posts a story feed entry built from four caller arguments: content, link URL and image URL as
 * strings, then a permission value as an int. They go in that order to
 * KakaoGameStoryFeed.postFeed, together with a handler that forwards either outcome under
 * kakaoPostStoryFeed.
 */
package com.caltabex.mobile.anenative.android.kakao.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGameStoryFeed;
import com.kakao.api.KakaoResponseHandler;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;

import org.json.JSONObject;

public class PostStoryFeedFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final String methodName = "kakaoPostStoryFeed";
		try {
			// Fewer than four arguments, or one of the wrong type, throws here and is reported
			// through dispatchException before any request is made.
			String content = args[0].getAsString();
			String linkUrl = args[1].getAsString();
			String imageUrl = args[2].getAsString();
			int permission = args[3].getAsInt();

			KakaoGameStoryFeed.getInstance().postFeed(new KakaoResponseHandler(context.getActivity()) {
				@Override
				protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
					KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
				}

				@Override
				protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
					KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
				}
			}, content, linkUrl, imageUrl, permission);
		} catch ( Exception e ) {
			KakaoManager.dispatchException(methodName, e);
		}
		return null;
	}
}
