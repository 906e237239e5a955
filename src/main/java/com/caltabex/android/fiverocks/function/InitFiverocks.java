/*
 * Initializes FiveRocks from a key, a code and a debug flag passed by ActionScript. It can also
 * prefetch comma-separated placements, then binds the SDK to the current activity.
 */
package com.caltabex.android.fiverocks.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import io.fiverocks.android.FiveRocks;

public class InitFiverocks implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		try {
			Log.i("toz", "init fiverocks 1");
			
			// If any of the first three arguments is missing or mistyped, it throws here, so init
			// is skipped and only a stack trace is printed.
			String key = args[0].getAsString();
			String code = args[1].getAsString();
			boolean debug = args[2].getAsBool();
			
			Log.i("toz", "init fiverocks");
			
			FiveRocks.init(context.getActivity(), key, code);
						
			// A false flag leaves the SDK's debug setting untouched rather than disabling it.
			if (debug) {
				FiveRocks.setDebugEnabled(true);
			}

			if (args.length == 4) {
				String placements = args[3].getAsString();
				if (placements != null && !placements.trim().equals("")) {
					// Pieces are not trimmed, so "a, b" requests "a" and " b".
					String[] placementList = placements.split(",");
					for (String placement : placementList) {
						FiveRocks.requestPlacementContent(placement);
					}
				}
			}
			FiveRocks.setActivity(context.getActivity());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
