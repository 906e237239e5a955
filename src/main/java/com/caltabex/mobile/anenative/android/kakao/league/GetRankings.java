/*
 * Fetches league rankings and reports them under the tag kakaoGetRankings. Any of the three
 * arguments may be null, and call substitutes null or 0 before the SDK request. On the error path
 * the listener sends a message object with the error's codes. On the response path it converts the
 * item with JSONUtil and sends it as 200 with 1.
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
 * Fetches up to limit league rankings around aroundLeagueId, of the type leagueType.
 */
public class GetRankings implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String tag = "kakaoGetRankings";
		
		try {
			// Null arguments are accepted here. The league id and type go to the SDK as null, and a
			// null limit becomes 0.
			String aroundLeagueId =  args[0] == null ? null : args[0].getAsString();
			String leagueType = args[1] == null ? null : args[1].getAsString();
			// Only a null element is replaced: a non-null limit that is not a number still throws
			// from getAsInt. An array shorter than three elements also throws, and both cases end
			// in dispatchException.
			int limit = args[2] != null ? args[2].getAsInt() : 0;
			
			// A new anonymous listener is built on each call and captures the local tag, so every
			// request reports on its own under the same name.
			KakaoGame.Leagues.getRankings(aroundLeagueId, leagueType, limit, new KakaoGame.Response.Listener<LeagueRankingsResponse>() {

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
				public void onResponse(LeagueRankingsResponse item) {
					try {					
						// The item is passed to JSONUtil.toJsonObject whole, so the JSON the
						// caller receives reflects the fields of LeagueRankingsResponse.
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
