/*
 * Requests a league's current-season scores from KakaoGame.Leagues and passes the answer on
 * through KakaoManager under the tag kakaoGetCurrentSeasonScores. An error becomes a JSON object
 * with the SDK message, sent with the error's HTTP and status codes. A response goes through
 * JSONUtil.toJsonObject and is sent with 200 and the success code 1.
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

/**
 * Fetches current-season scores. The arguments are league id, limit as an int, and user id, in
 * that order.
 */
public class GetCurrentSeasonScoresFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String tag = "kakaoGetCurrentSeasonScores";
		
		try {
            String leagueId 	= args[0].getAsString();
            // getAsInt throws when the second argument is not a number, so the request is never
            // made and dispatchException reports the failure.
            int limit		= args[1].getAsInt();
            String userId		= args[2].getAsString();

			KakaoGame.Leagues.getCurrentSeasonScores(leagueId, limit, userId, new KakaoGame.Response.Listener<LeagueScoresResponse>() {

				@Override
				public void onError(ResponseError error) {
					try {
						JSONObject result = new JSONObject();
						result.put("message", error.getMessage());
						KakaoManager.dispatchKakaoStatus(tag, error.getHttpStatus(), error.getStatus(), result);
					} catch (JSONException e) {
						KakaoManager.dispatchException(tag, e);
					}
				}

				@Override
				public void onResponse(LeagueScoresResponse item) {
					// Catching inside the callback means a failed conversion is still reported
					// under this tag, wherever the SDK runs the listener.
					try {
						KakaoManager.dispatchKakaoStatus(tag, 
									200,								
									1,			// success
									JSONUtil.toJsonObject(item));
					} catch (Exception e) {
						KakaoManager.dispatchException(tag, e);
					}
				}
				
			});
		} catch(Exception e) {
			KakaoManager.dispatchException(tag, e);
		}
		
		return null;
	}

}
