/*
 * Reports the execute URI held by the Kakao object for the current activity. call stores its
 * string form under the key excuteurl in a new JSON object and dispatches it with status values
 * 200 and 1 under kakaoGetExcuteUrl, all within call.
 */
package com.caltabex.mobile.anenative.android.kakao.function;

import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

import org.json.JSONObject;

public class GetExcuteUrlFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final String methodName = "kakaoGetExcuteUrl";
		try {
			LogUtil.getInstance().d("toz", methodName);

			// If getExcuteUri returns null, the toString call below throws and the catch reports
			// that in place of a result.
			Uri uri = KakaoManager.getKakao(context.getActivity()).getExcuteUri();
			JSONObject result = new JSONObject();

			LogUtil.getInstance().d("toz", "excuteurl : " + uri.toString());
			result.put("excuteurl", uri.toString());

			KakaoManager.dispatchKakaoStatus(methodName, 200, 1, result);
		} catch ( Exception e ) {
			LogUtil.getInstance().d("toz", "excuteUri error : " + e.getLocalizedMessage());
			KakaoManager.dispatchException(methodName, e);
		}
		return null;
	}
}
