/*
 * Lists leagues of one kind, chosen by an integer code, with offset and limit for paging and a
 * search word. It reports the outcome under the tag kakaoGetLeagues. call reads all four arguments
 * first, then a switch picks one KakaoGame.Leagues method, and every branch uses the same listener
 * field. The listener sends an error as a message object with its codes, and a response as JSON
 * with 200 and 1.
 */
package com.caltabex.mobile.anenative.android.kakao.league;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoGame;
import com.kakao.api.model.LeaguesResponse;
import com.kakao.api.model.ResponseError;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.kakao.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLeaguesFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {		
		try {
            // All four arguments are read before the switch, so word must be present and must be a
            // string even for the Joined and Recommend kinds, which do not pass it on.
            int leaguesType 	= args[0].getAsInt();
            int offset 			= args[1].getAsInt();
            int limit 			= args[2].getAsInt();
            String word 		= args[3].getAsString();
            
            // The codes come from the constants at the bottom of the class; for example, 4 calls
            // getSchoolLeagues(offset, limit, word). Search (3), All (6) and any code outside 1 to
            // 6, such as 0, all call getLeagues with the word.
            switch (leaguesType) {
            case Joined:
            	KakaoGame.Leagues.getJoinedLeagues(offset, limit, responseListener);
            	break;
            case Recommend:
            	KakaoGame.Leagues.getRecommendLeagues(offset, limit, responseListener);
            	break;
            case Search:
            case All:
            	KakaoGame.Leagues.getLeagues(offset, limit, word, responseListener);
            	break;
            case School:
            	KakaoGame.Leagues.getSchoolLeagues(offset, limit, word, responseListener);
            	break;
            case Normal:
            	KakaoGame.Leagues.getNormalLeagues(offset, limit, word, responseListener);
            	break;
            default:
            	KakaoGame.Leagues.getLeagues(offset, limit, word, responseListener);
            	break;
            }
            
		} catch(Exception e) {
			KakaoManager.dispatchException("kakaoGetLeagues", e);
		}
		
		return null;
	}

	/**
	 * One listener instance serves every branch and every call, and its fixed tag matches the
	 * literal that call uses for exceptions.
	 */
	private KakaoGame.Response.Listener<LeaguesResponse> responseListener = new KakaoGame.Response.Listener<LeaguesResponse>() {
		final String tag = "kakaoGetLeagues";
		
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
		public void onResponse(LeaguesResponse item) {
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
	
	/**
	 * The case labels above need compile-time constants, and declaring them after the method is
	 * legal because forward-reference limits apply only to initialisers. The values must stay
	 * distinct, since duplicate case labels do not compile.
	 */
	private static final int Joined = 1;
	private static final int Recommend = 2;
	private static final int Search = 3;
	private static final int School = 4;
	private static final int Normal = 5;
	private static final int All = 6;
}
