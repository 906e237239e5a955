/*
 * Sends a push message to one receiver with a full set of display options, in answer to a call
 * from the AIR runtime. Fourteen string arguments are read by index, and twelve of them are placed
 * into one JSON object whose text becomes the push payload. The SDK reports the outcome through
 * the handler's two callbacks. Both callbacks pass the tag and the status values to
 * KakaoManager.dispatchKakaoStatus, and call itself returns null.
 */
package com.caltabex.mobile.anenative.android.kakao.function;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

import org.json.JSONObject;

public class SendPushExFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String tag = "kakaoSendPushEx";
		
		// Reading the arguments can fail, for example on a short array or a value that is not a
		// string. Such a failure throws inside this block and is reported once through
		// dispatchException, and when it happens before sendPushMessage no message is sent.
		try {
			Activity activity = context.getActivity();
            // The receiver and display ids go to sendPushMessage as separate arguments and never
            // appear in the payload.
            String receiverId 			= args[0].getAsString();
            String displayId 			= args[1].getAsString();
						
			String image_url 			= args[3].getAsString();
			String sound_path			= args[4].getAsString();
			String app_param			= args[5].getAsString();
			
			String title				= args[6].getAsString();
			String large_image_url		= args[7].getAsString();
			String noti_id				= args[8].getAsString();
			String large_picture_url	= args[9].getAsString();
			String show_toast			= args[10].getAsString();
			String app_pkg_name			= args[11].getAsString();
			String icon_name			= args[12].getAsString();
			String title_color			= args[13].getAsString();
			String text_color			= args[14].getAsString();
			
			Kakao kakao = KakaoManager.getKakao(activity);
			
			// Every value is written as a quoted JSON string, show_toast included, so the receiver
			// sees "true" rather than true. The format arguments must stay in placeholder order,
			// which puts app_param before sound_path.
			String template = "{ \"image_url\":%s, \"app_param\":%s, \"sound_path\":%s, " +
					"\"title\":%s, \"large_image_url\":%s, \"noti_id\":%s, " + 
					"\"large_picture_url\":%s, \"show_toast\":%s, \"app_pkg_name\":%s, " +
					"\"icon_name\":%s, \"title_color\":%s, \"text_color\":%s}";	
			// JSONObject.quote adds the surrounding quotes and escapes characters such as quotes
			// and backslashes, so the template's placeholders carry no quotes of their own. An
			// image_url of a"b still yields valid JSON.
			String payload = String.format(template, JSONObject.quote(image_url), JSONObject.quote(app_param), JSONObject.quote(sound_path), 
					JSONObject.quote(title), JSONObject.quote(large_image_url), JSONObject.quote(noti_id), JSONObject.quote(large_picture_url), JSONObject.quote(show_toast), 
					JSONObject.quote(app_pkg_name), JSONObject.quote(icon_name), JSONObject.quote(title_color), JSONObject.quote(text_color));
			
			Log.i("toz", "pushEx - " + payload);
			
			// Both callbacks send the same tag, so the receiving side can tell success from error
			// only by httpStatus, status and the object.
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
