/*
 * Requests league rankings that come before a numeric rank, the mirror of the after-rank function,
 * and reports them under the tag kakaoGetRankingsBeforeRank. The arguments are read with null
 * checks, and a new listener handles the SDK's answer. An error is forwarded as a message object
 * with its HTTP and status codes. A response is converted by JSONUtil and sent as 200 with the
 * success code 1.
 */
package com.caltabex.mobile.anenative.android.kakao.league;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGame;
import com.kakao.api.model.LeagueRankingsResponse;
import com.kakao.api.model.ResponseError;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.kakao.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches rankings that precede a given rank. The league type and limit arguments work as in
 * GetRankings.
 */
public class GetRankingsBefore implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String tag = "kakaoGetRankingsBeforeRank";
		
		try {
			// As with the other arguments, only null is replaced: a null rank becomes 0, while a
			// non-numeric rank throws and goes to dispatchException.
			int rank = args[0] == null ? 0 : args[0].getAsInt();
			// A null leagueType is passed on as null, and a null limit becomes 0.
			String leagueType = args[1] == null ? null : args[1].getAsString();
			int limit = args[2] != null ? args[2].getAsInt() : 0;
			
			KakaoGame.Leagues.getRankingsBeforeRank(rank, leagueType, limit, new KakaoGame.Response.Listener<LeagueRankingsResponse>() {

				@Override
				public void onError(ResponseError error) {
					// Only the message is copied from the ResponseError into the object, and the
					// codes are passed as separate arguments.
					try {
						JSONObject result = new JSONObject();
						result.put("message", error.getMessage());
						KakaoManager.dispatchKakaoStatus(tag, error.getHttpStatus(), error.getStatus(), result);
					} catch (JSONException e) {
						KakaoManager.dispatchException(tag, e);
					}
				}

				// A conversion failure inside this callback is caught here, so it is reported
				// under this tag rather than escaping the listener.
				@Override
				public void onResponse(LeagueRankingsResponse item) {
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
		} catch (Exception e) {
			KakaoManager.dispatchException(tag, e);
		}
		
		return null;
	}
}
