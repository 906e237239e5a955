/*
 * Hands a string argument to the ad library as the USN for the context's activity, then confirms
 * with a SET_USN status event carrying no payload. Any exception, including one from the library
 * call, is reported as a SET_USN exception instead.
 */
package com.caltabex.mobile.anenative.android.adpopcorn.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.igaworks.adpopcorn.interfaces.AdPOPcornLauncher;
import com.caltabex.mobile.anenative.android.adpopcorn.AdPopCornExtension;

public class SetUSNFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			String usn = AdPopCornExtension.getStringSafe(args, 0);
			
			AdPOPcornLauncher.setUsn(context.getActivity(), usn);

			AdPopCornExtension.dispatchStatusEvent(context, AdPopCornExtension.SET_USN,
					AdPopCornExtension.CODE_RESULT_OK, "OK", null);
		} catch (Exception e) {
			AdPopCornExtension.dispatchStatusException(context, AdPopCornExtension.SET_USN, e);
		}
		return null;
	}
}
