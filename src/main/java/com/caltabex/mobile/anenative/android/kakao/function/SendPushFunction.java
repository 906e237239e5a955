/*
 * Sends a push message whose payload holds only an image URL and an app parameter. It follows the
 * same steps as the extended push function but uses a two-key template. Arguments are read by
 * index and quoted into JSON, then sent through the Kakao instance that KakaoManager supplies. The
 * outcome goes to KakaoManager.dispatchKakaoStatus under the tag kakaoSendPush.
 */
package com.caltabex.mobile.anenative.android.kakao.function;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

import org.json.JSONObject;

public class SendPushFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String tag = "kakaoSendPush";
		
		// An index or type mismatch in the argument reads throws here, and the catch reports it
		// before any request is made.
		try {
			Activity activity = context.getActivity();
            String receiverId 			= args[0].getAsString();
            String displayId 			= args[1].getAsString();
						
			String image_url 			= args[3].getAsString();
			String app_param			= args[5].getAsString();
			
			Kakao kakao = KakaoManager.getKakao(activity);
			
			// JSONObject.quote supplies the quotes and the escaping, so for an image_url of x and
			// an app_param of y the payload reads { "image_url":"x", "app_param":"y"}.
			String template = "{ \"image_url\":%s, \"app_param\":%s}";	
			String payload = String.format(template, JSONObject.quote(image_url), JSONObject.quote(app_param));
			
			// The handler's callbacks carry the result, because call returns null whether the
			// request succeeds or fails.
			kakao.sendPushMessage(receiverId, displayId, payload, new KakaoResponseHandler(activity) {
				@Override
				public void onError(int httpStatus, int status, JSONObject object) {
					LogUtil.getInstance().d(tag + " error");
					KakaoManager.dispatchKakaoStatus(tag, httpStatus, status, object);
				}
				
				@Override
				public void onComplete(int httpStatus, int status, JSONObject object) {
					LogUtil.getInstance().d(tag + " complete");
					KakaoManager.dispatchKakaoStatus(tag, httpStatus, status, object);
				}
			});			
			
		} catch(Exception e) {
			KakaoManager.dispatchException(tag, e);
		}
		
		return null;
	}	
}
