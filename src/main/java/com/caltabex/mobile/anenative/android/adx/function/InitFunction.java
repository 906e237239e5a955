package com.caltabex.mobile.anenative.android.adx.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;
import com.caltabex.mobile.anenative.android.adx.AdxManager;

/**
 * Arguments: app id, rewarded video unit id, interstitial unit id ("" for none). The result comes
 * as the "init" status event.
 */
public class InitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			AdxManager.init(context, args[0].getAsString(), args[1].getAsString(), args[2].getAsString());
		} catch (Exception e) {
			LogUtil.getInstance().e("toz", "Adx InitFunction error " + e);
		}
		return null;
	}
}
