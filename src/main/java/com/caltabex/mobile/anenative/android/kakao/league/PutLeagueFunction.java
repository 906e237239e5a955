/*
 * Sends a league update built from five AIR arguments and reports the outcome as kakaoPutLeague
 * events through KakaoManager, returning null to AIR in every case. The League model and optional
 * logo are built the same way PostLeagueFunction builds them, then passed to the SDK with the
 * league id.
 */
package com.caltabex.mobile.anenative.android.kakao.league;

import android.graphics.BitmapFactory;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGame;
import com.kakao.api.model.League;
import com.kakao.api.model.LeagueResponse;
import com.kakao.api.model.ResponseError;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.kakao.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PutLeagueFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			// The positional arguments are league id, title, description, image path and public
			// flag; any missing or mistyped one is dispatched as an exception.
			String leagueId = args[0].getAsString();
			String title = args[1].getAsString();
			String description = args[2].getAsString();
			String imagePath = args[3].getAsString();
			Boolean isPublic = args[4].getAsBool();

			League league = new League(title, description);
			// inviteOnly is the inverse of the flag, so an isPublic value of false yields an
			// invite-only league.
			league.setInviteOnly(!isPublic);
			
			KakaoGame.BitmapFileParamValue logoImage = null;			
			// A null or single-space path means no logo; otherwise the file is decoded
			// synchronously before the request.
			if (imagePath != null && !" ".equals(imagePath)) {
				 logoImage = new KakaoGame.BitmapFileParamValue(imagePath, BitmapFactory.decodeFile(imagePath));
			}
			
			KakaoGame.Leagues.putLeague(leagueId, league, logoImage, new KakaoGame.Response.Listener<LeagueResponse>() {

				@Override
				public void onError(ResponseError error) {
					try {						
						JSONObject json = new JSONObject();
						json.put("message", error.getMessage());
						KakaoManager.dispatchKakaoStatus("kakaoPutLeague", error.getHttpStatus(), error.getStatus(), json);						
					} catch (JSONException e) {
						KakaoManager.dispatchException("kakaoPutLeague", e);
					}					
				}

				@Override
				public void onResponse(LeagueResponse response) {
					try {
						JSONObject json = JSONUtil.toJsonObject(response);
						// Success is reported as HTTP 200 with status 1.
						KakaoManager.dispatchKakaoStatus("kakaoPutLeague", 200, 1, json);
					} catch (Exception e) {
						KakaoManager.dispatchException("kakaoPutLeague", e);
					}
				}
			});
		} catch (Exception e) {
			KakaoManager.dispatchException("kakaoPutLeague", e);
		}
		return null;
	}
}
