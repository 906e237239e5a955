/*
 * Asks KakaoGame.Leagues to delete a membership in the league whose id is the first argument, and
 * forwards the result under the tag kakaoDeleteMembership. An error becomes a JSON object that
 * holds only the SDK message, sent with the error's own HTTP and status codes. A response is
 * converted with JSONUtil.toJsonObject and sent as HTTP 200.
 */
package com.caltabex.mobile.anenative.android.kakao.league;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGame;
import com.kakao.api.model.MembershipDeleteResponse;
import com.kakao.api.model.ResponseError;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.kakao.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMembershipFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String tag = "kakaoDeleteMembership";
		
		try {
            String leagueId 	= args[0].getAsString();

			KakaoGame.Leagues.deleteMembership(leagueId, new KakaoGame.Response.Listener<MembershipDeleteResponse>() {

				@Override
				public void onError(ResponseError error) {
					// Only the message is copied into the object, because the codes travel as
					// separate arguments to dispatchKakaoStatus.
					try {
						JSONObject result = new JSONObject();
						result.put("message", error.getMessage());
						KakaoManager.dispatchKakaoStatus(tag, error.getHttpStatus(), error.getStatus(), result);
					} catch (JSONException e) {
						KakaoManager.dispatchException(tag, e);
					}
				}

				@Override
				public void onResponse(MembershipDeleteResponse item) {
					// If converting the response throws, the exception is reported in place of a
					// status for this request.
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
