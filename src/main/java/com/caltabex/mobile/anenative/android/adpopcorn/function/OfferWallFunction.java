/*
 * Opens the ad library's offer wall on the context's activity, with no success event. The caller
 * learns of closure later from the close event sent by the listener set up at init. Failures are
 * reported as OFFER_WALL exceptions.
 */
package com.caltabex.mobile.anenative.android.adpopcorn.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.igaworks.adpopcorn.interfaces.AdPOPcornLauncher;
import com.caltabex.mobile.anenative.android.adpopcorn.AdPopCornExtension;
import com.caltabex.mobile.anenative.android.adpopcorn.util.LogUtil;

public class OfferWallFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			AdPOPcornLauncher.openOfferWall(context.getActivity());

			LogUtil.getInstance().d(LogUtil.TAG, "AdPopCornExtension.offerWallOpen");
		} catch (Exception e) {
			AdPopCornExtension.dispatchStatusException(context, AdPopCornExtension.OFFER_WALL, e);
		}
		return null;
	}
}
