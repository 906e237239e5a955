package com.caltabex.mobile.anenative.android.kakao;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.kakao.api.Kakao;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the app's Kakao client and sends each function's result to the game as a status event:
 * the function's tag as code, {"httpStatus", "kakaoStatus", "result"} or {"exception"} as level.
 */
public class KakaoManager {
	static final String CLIENT_ID = "YOUR_KAKAO_CLIENT_ID";
	static final String CLIENT_SECRET = "YOUR_KAKAO_CLIENT_SECRET";

	/** The context KakaoExtension created. */
	static FREContext context;

	private static Kakao kakao;

	public static Kakao getKakao(Activity activity) {
		if (kakao == null) {
			kakao = new Kakao(activity, CLIENT_ID, CLIENT_SECRET);
		}
		return kakao;
	}

	public static void dispatchKakaoStatus(String tag, int httpStatus, int kakaoStatus, JSONObject result) {
		Map<String, Object> level = new LinkedHashMap<String, Object>();
		level.put("httpStatus", httpStatus);
		level.put("kakaoStatus", kakaoStatus);
		level.put("result", result);
		context.dispatchStatusEventAsync(tag, new JSONObject(level).toString());
	}

	public static void dispatchException(String tag, Exception e) {
		Map<String, Object> level = new LinkedHashMap<String, Object>();
		level.put("exception", String.valueOf(e));
		context.dispatchStatusEventAsync(tag, new JSONObject(level).toString());
	}
}
