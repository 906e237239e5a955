/*
 * Publishes the AdPopcorn bridge functions to ActionScript. Each key is a name constant from
 * AdPopCornExtension whose value equals its own identifier, e.g. "INIT", so ActionScript must call
 * these exact upper-case strings.
 */
package com.caltabex.mobile.anenative.android.adpopcorn;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.caltabex.mobile.anenative.android.adpopcorn.function.GetDeviceIdFunction;
import com.caltabex.mobile.anenative.android.adpopcorn.function.InitFunction;
import com.caltabex.mobile.anenative.android.adpopcorn.function.OfferWallFunction;
import com.caltabex.mobile.anenative.android.adpopcorn.function.SetDebugFunction;
import com.caltabex.mobile.anenative.android.adpopcorn.function.SetUSNFunction;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AdPopCornContext extends FREContext {
	@Override
	public void dispose() {
	}

	public Map<String, FREFunction> getFunctions() {
		LogUtil.getInstance().d("toz", "AdPopCornContext.getFunctions");

		// A fresh map and fresh function objects are made on each call, and the context keeps no
		// reference to them.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put(AdPopCornExtension.INIT,
				new InitFunction());
		functionMap.put(AdPopCornExtension.OFFER_WALL,
				new OfferWallFunction());
		functionMap.put(AdPopCornExtension.SET_DEBUG,
				new SetDebugFunction());
		functionMap.put(AdPopCornExtension.SET_USN,
				new SetUSNFunction());
		functionMap.put(AdPopCornExtension.GET_DEVICE_ID,
				new GetDeviceIdFunction());
		return functionMap;
	}

}
