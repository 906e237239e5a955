/*
 * Fetches the last season's league results and reports them under the tag
 * kakaoGetLastSeasonResults. No argument is read, so args may be empty. A response goes through
 * JSONUtil.toJsonObject and is sent with 200 and 1. An error sends the SDK message together with
 * the error's HTTP and status codes.
 */
package com.caltabex.mobile.anenative.android.kakao.league;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGame;
import com.kakao.api.model.LeagueSeasonResultsResponse;
import com.kakao.api.model.ResponseError;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.kakao.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLastSeasonResultsFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String tag = "kakaoGetLastSeasonResults";
		
		try {
			// The listener declares onResponse before onError, unlike its neighbours in this
			// package, which makes no difference because the SDK calls each method by name.
			KakaoGame.Leagues.getLastSeasonResults(new KakaoGame.Response.Listener<LeagueSeasonResultsResponse>() {
				
				@Override
				public void onResponse(LeagueSeasonResultsResponse item) {
					try {
						KakaoManager.dispatchKakaoStatus(tag, 
									200,								
									1,			// success
									JSONUtil.toJsonObject(item));
					} catch (Exception e) {
						KakaoManager.dispatchException(tag, e);
					}
				}
				
				@Override
				public void onError(ResponseError error) {
					try {
						// The error object is built fresh with the single key message, so the
						// receiver finds no other fields on the error path.
						JSONObject result = new JSONObject();
						result.put("message", error.getMessage());
						KakaoManager.dispatchKakaoStatus(tag, error.getHttpStatus(), error.getStatus(), result);
					} catch (JSONException e) {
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
