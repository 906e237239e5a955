/*
 * Gives the game one native function, getTouchCount, which reads the static touch counters that
 * GetTouchCount holds.
 */
package com.caltabex.mobile.anenative.android.caltabex;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.caltabex.mobile.anenative.android.caltabex.function.GetTouchCount;

import java.util.HashMap;
import java.util.Map;

public class CaltabexContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map on each call loses nothing, since the counts are static fields.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("getTouchCount", new GetTouchCount());
		return functions;
	}

}
