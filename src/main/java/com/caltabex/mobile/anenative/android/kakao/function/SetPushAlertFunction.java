/*
 * Switches push alerts on or off to match a boolean from the caller. When no push token is stored
 * yet, it first starts registration through GCMManager. If the wanted value already equals
 * kakao.isPushAlert(), it reports at once without an SDK request. Otherwise it calls setPushAlert
 * and reports what comes back. Every status report carries a push_alert entry that holds the
 * current setting as the string true or false.
 */
package com.caltabex.mobile.anenative.android.kakao.function;

import android.app.Activity;
import android.text.TextUtils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.kakao.push.GCMManager;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

import org.json.JSONObject;

public class SetPushAlertFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {		
		String tag = "kakaoSetPushAlert";
		
		try {
			final boolean setPushAlert = args[0].getAsBool();
			
			final Activity activity = context.getActivity();	
			final Kakao kakao = KakaoManager.getKakao(activity);
			
			// Register for push if there is no push token yet.
			if (TextUtils.isEmpty(kakao.getPushToken())) {
				GCMManager.getInstance().register(context.getActivity(), true);
			}
			
			
			// Short-circuit case: asking for true while alerts are already on dispatches 200 with
			// status 0 and push_alert "true", and no handler is created.
			if (setPushAlert == kakao.isPushAlert()) {
				JSONObject result = new JSONObject();
				result.put("push_alert", String.valueOf(kakao.isPushAlert()));
				KakaoManager.dispatchKakaoStatus(tag, 200, 0, result);
			
			} else {
				LogUtil.getInstance().d("SetPushAlertFunction.setPushAlert : " + String.valueOf(setPushAlert));
				
				kakao.setPushAlert(setPushAlert, new KakaoResponseHandler(activity) {
					@Override
					protected void onError(int httpStatus, int status, JSONObject object) {
						try {
							// push_alert is read after the SDK request has finished, so the caller
							// sees the setting as it stands afterwards, on both success and error.
							// If object is null, put throws and the catch reports the exception in
							// place of the status.
							object.put("push_alert", String.valueOf(kakao.isPushAlert()));
							KakaoManager.dispatchKakaoStatus(tag, httpStatus, status, object);
						} catch (Exception e) {
							KakaoManager.dispatchException(tag, e);
						}
					}
					
					@Override
					protected void onComplete(int httpStatus, int status, JSONObject object) {
						try {
							object.put("push_alert", String.valueOf(kakao.isPushAlert()));
							KakaoManager.dispatchKakaoStatus(tag, httpStatus, status, object);
						} catch (Exception e) {
							KakaoManager.dispatchException(tag, e);
						}
					}
				});				
			
			}
		} catch(Exception e) {
			KakaoManager.dispatchException(tag, e);
		}
		
		
		return null;
	}
}
