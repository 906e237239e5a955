/*
 * Looks up a single league by id, with or without its creator as an extra field, and reports the
 * result under the tag kakaoGetLeague. Both branches of call share one listener held in an
 * instance field, which is created with the function object and reused on every call. The listener
 * turns an error into a message object with the error's codes. It turns a response into JSON
 * through JSONUtil and sends it as 200 with 1.
 */
package com.caltabex.mobile.anenative.android.kakao.league;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGame;
import com.kakao.api.model.LeagueResponse;
import com.kakao.api.model.ResponseError;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.kakao.util.JSONUtil;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLeagueFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
            String leagueId 	= args[0].getAsString();
            boolean withCreator	= args[1].getAsBool();
            
            // When withCreator is true, the EnumSet holding Creator asks the SDK for that
            // additional field. When it is false, the overload without extra fields is used.
            if (withCreator) {
            	KakaoGame.Leagues.getLeague(leagueId, EnumSet.of(KakaoGame.LeagueAdditionalField.Creator), responseListener);
            } else {
            	KakaoGame.Leagues.getLeague(leagueId, responseListener);
            }
		} catch(Exception e) {
			KakaoManager.dispatchException("kakaoGetLeague", e);
		}
		
		return null;
	}

	/**
	 * The field is initialised when the object is constructed, so it exists before call first
	 * runs. Its tag equals the literal that call uses for exceptions thrown before a request
	 * starts.
	 */
	private KakaoGame.Response.Listener<LeagueResponse> responseListener = new KakaoGame.Response.Listener<LeagueResponse>() {
		final String tag = "kakaoGetLeague";
		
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
		public void onResponse(LeagueResponse item) {
			try {
				KakaoManager.dispatchKakaoStatus(tag, 
							200,								
							1,			// success
							JSONUtil.toJsonObject(item));
			} catch (Exception e) {
				KakaoManager.dispatchException(tag, e);
			}
		}
		
	};
}
