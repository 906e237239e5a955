/*
 * Switches the shared logger between debug and error-only output based on a boolean argument. It
 * confirms with a SET_DEBUG status event, or reports the exception instead.
 */
package com.caltabex.mobile.anenative.android.adpopcorn.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.caltabex.mobile.anenative.android.adpopcorn.AdPopCornExtension;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

public class SetDebugFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			boolean isDebug = AdPopCornExtension.getBoolSafe(args, 0);

			// Passing true sets the threshold to Log.DEBUG, so d, i, w and e pass. Passing false
			// sets Log.ERROR, so only e passes, and the debug line below appears only when true.
			LogUtil.getInstance().setLogLevel(isDebug ? Log.DEBUG : Log.ERROR);
			LogUtil.getInstance().d("AdPopCornEventsion.SetDebug = " + String.valueOf(isDebug));
			
			AdPopCornExtension.dispatchStatusEvent(context, AdPopCornExtension.SET_DEBUG,
					AdPopCornExtension.CODE_RESULT_OK, "OK");
		} catch (Exception e) {
			AdPopCornExtension.dispatchStatusException(context, AdPopCornExtension.SET_DEBUG, e);
		}
		return null;
	}
}
