/*
 * Reads the device identifier from the Android telephony service and reports it to the calling
 * context as a status event. The method itself always returns null.
 */
package com.caltabex.mobile.anenative.android.adpopcorn.function;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.caltabex.mobile.anenative.android.adpopcorn.AdPopCornExtension;

import org.json.JSONObject;

public class GetDeviceIdFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			
			JSONObject data = new JSONObject();
			// The identifier travels in the event's JSON payload under "device_id". Any exception
			// thrown here or above is sent through the exception dispatch for GET_DEVICE_ID
			// instead.
			data.put("device_id", telephonyManager.getDeviceId());
			
			AdPopCornExtension.dispatchStatusEvent(context, AdPopCornExtension.GET_DEVICE_ID,
					AdPopCornExtension.CODE_RESULT_OK, "OK", data);
		} catch (Exception e) {
			AdPopCornExtension.dispatchStatusException(context, AdPopCornExtension.GET_DEVICE_ID, e);
		}
		return null;
	}
}
