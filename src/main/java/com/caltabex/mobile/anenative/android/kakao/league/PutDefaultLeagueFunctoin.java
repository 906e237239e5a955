/*
 * Passes one league id to the SDK's putDefaultLeague request and reports the result as
 * kakaoPutDefaultLeague events through KakaoManager, returning null to AIR in every case.
 */
package com.caltabex.mobile.anenative.android.kakao.league;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGame;
import com.kakao.api.model.PostResponse;
import com.kakao.api.model.ResponseError;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.kakao.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PutDefaultLeagueFunctoin implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			// Only args[0] is read; if it is missing or not a string, the exception is dispatched
			// and no request is made.
			String leagueId = args[0].getAsString();
			KakaoGame.Leagues.putDefaultLeague(leagueId, new KakaoGame.Response.Listener<PostResponse>() {

				@Override
				public void onError(ResponseError error) {
					// An error becomes a JSON object holding just the message, sent with the SDK's
					// own HTTP status and status code; a failure while building it is dispatched
					// as an exception.
					try {						
						JSONObject json = new JSONObject();
						json.put("message", error.getMessage());
						KakaoManager.dispatchKakaoStatus("kakaoPutDefaultLeague", error.getHttpStatus(), error.getStatus(), json);						
					} catch (JSONException e) {
						KakaoManager.dispatchException("kakaoPutDefaultLeague", e);
					}					
				}

				@Override
				public void onResponse(PostResponse response) {
					// Success is reported with a fixed HTTP 200 and status 1 plus the serialized
					// response; any serialization error is dispatched instead.
					try {
						JSONObject json = JSONUtil.toJsonObject(response);
						KakaoManager.dispatchKakaoStatus("kakaoPutDefaultLeague", 200, 1, json);
					} catch (Exception e) {
						KakaoManager.dispatchException("kakaoPutDefaultLeague", e);
					}
				}
			});			
		} catch (Exception e) {
			KakaoManager.dispatchException("kakaoPutDefaultLeague", e);
		}
		return null;
	}
}
