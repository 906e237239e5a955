/*
 * Starts loading the rewarded video through AdxManager and ignores any arguments it is given; the
 * method returns null whether or not that call throws.
 */
package com.caltabex.mobile.anenative.android.adx.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;
import com.caltabex.mobile.anenative.android.adx.AdxManager;

/**
 * No arguments. The result comes as the "load" status event.
 */
public class LoadFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			AdxManager.loadRewardedVideoDataAdMob();
		} catch (Exception e) {
			// An exception is only logged, so the call itself never tells the game that loading
			// failed.
			LogUtil.getInstance().e("toz", "Adx LoadFunction error " + e);
		}
		return null;
	}
}
