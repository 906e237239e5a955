/*
 * Forwards an AIR native-extension call to the Kakao league query for scores after a given user.
 * The outcome is reported through KakaoManager events named kakaoGetScoresAfterUserId, not through
 * the return value, which is always null. The listener turns either an error or a response into
 * JSON before dispatching it.
 */
package com.caltabex.mobile.anenative.android.kakao.league;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGame;
import com.kakao.api.model.LeagueScoresResponse;
import com.kakao.api.model.ResponseError;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.kakao.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetScoresAfterUserIdFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			// Argument order is fixed: league id, season number, row count, user id. A missing or
			// mistyped argument throws here and is dispatched as an exception.
			String leagueId = args[0].getAsString();
			int seasonNo = args[1].getAsInt();
			int numRows = args[2].getAsInt();
			String userId = args[3].getAsString();

			KakaoGame.Leagues.getScoresAfterUserId(leagueId, seasonNo, numRows, userId, new KakaoGame.Response.Listener<LeagueScoresResponse>() {

				@Override
				public void onError(ResponseError error) {
					try {						
						JSONObject json = new JSONObject();
						json.put("message", error.getMessage());
						KakaoManager.dispatchKakaoStatus("kakaoGetScoresAfterUserId", error.getHttpStatus(), error.getStatus(), json);						
					} catch (JSONException e) {
						KakaoManager.dispatchException("kakaoGetScoresAfterUserId", e);
					}					
				}

				@Override
				public void onResponse(LeagueScoresResponse response) {
					try {
						JSONObject json = JSONUtil.toJsonObject(response);
						KakaoManager.dispatchKakaoStatus("kakaoGetScoresAfterUserId", 200, 1, json);
					} catch (Exception e) {
						KakaoManager.dispatchException("kakaoGetScoresAfterUserId", e);
					}
				}
			});			
		} catch (Exception e) {
			KakaoManager.dispatchException("kakaoGetScoresAfterUserId", e);
		}		
		return null;
	}
}
