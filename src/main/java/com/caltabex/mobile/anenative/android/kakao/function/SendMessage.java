/*
 * Sends a message to a friend through the Kakao object for the current activity. call reads the
 * friend id, message text and a JSON array string of receivers, turns each element into a map with
 * keys os, devicetype and executeurl, and passes that list with the message to sendMessage.
 * Callbacks report under kakaoSendMessage; parse or setup failures go to dispatchException.
 */
package com.caltabex.mobile.anenative.android.kakao.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.kakao.api.KakaoResponseHandler;
import com.caltabex.mobile.anenative.android.kakao.KakaoManager;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendMessage implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		final String methodName = "kakaoSendMessage";
		try {
			String friendId = args[0].getAsString();
			Double chatId = args[1].getAsDouble();
			String message = args[2].getAsString();
			String argReceiverInfos = args[3].getAsString();


			List<Map<String, String>> receiverlist = new ArrayList<Map<String, String>>();


			// A malformed string, a non-object element or an element missing any of the three keys
			// makes org.json throw, so nothing is sent; a two-element array yields two maps in the
			// same order, and an empty array an empty list.
			JSONArray jsonArray = new JSONArray(argReceiverInfos);
			int size = jsonArray.length();
			for ( int i = 0; i < size; i++ ) {
				JSONObject jsonChid = jsonArray.getJSONObject(i);

				Map<String, String> receiver = new HashMap<String, String>();
				receiver.put("os", jsonChid.getString("os"));
				receiver.put("devicetype", jsonChid.getString("devicetype"));
				receiver.put("executeurl", jsonChid.getString("executeurl"));

				receiverlist.add(receiver);
			}

			LogUtil.getInstance().d("toz", methodName + " friendId:" + friendId + " chatId:" + chatId + " msg:" + message);


			KakaoManager
					.getKakao(context.getActivity())
					.sendMessage(context.getActivity(),
							new KakaoResponseHandler(context.getActivity()) {
								@Override
								protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
									KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
								}

								@Override
								protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
									// An exception thrown while dispatching the completion result
									// is caught here and reported through dispatchException.
									try {
										KakaoManager.dispatchKakaoStatus(methodName, httpStatus, kakaoStatus, result);
									} catch (Exception e) {
										KakaoManager.dispatchException(methodName, e);
									}
								}
							},
							friendId,
							false,
							message,
							receiverlist);
		} catch (Exception e) {
			KakaoManager.dispatchException(methodName, e);
		}
		return null;
	}
}
