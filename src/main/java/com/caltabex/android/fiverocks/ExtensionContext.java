/*
 * Publishes the FiveRocks bridge functions to ActionScript by name. The runtime asks getFunctions
 * for the table, and each entry passes its call's arguments on to the static FiveRocks SDK. All
 * functions therefore share the SDK's global state, not any state held in this context.
 */
package com.caltabex.android.fiverocks;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.caltabex.android.fiverocks.function.EndSession;
import com.caltabex.android.fiverocks.function.EventTracking;
import com.caltabex.android.fiverocks.function.InitFiverocks;
import com.caltabex.android.fiverocks.function.SetUserProperties;
import com.caltabex.android.fiverocks.function.ShowPlacement;
import com.caltabex.android.fiverocks.function.StartSession;
import com.caltabex.android.fiverocks.function.TrackPurchase;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
	
		// A new map with new function objects is built on every call; the string keys are the
		// exact names ActionScript must use to invoke them.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>(); 
		functions.put("initFiverocks", new InitFiverocks());
		functions.put("endSession", new EndSession());
		functions.put("startSession", new StartSession());
		functions.put("eventTracking", new EventTracking());		
		functions.put("trackPurchase", new TrackPurchase());
		functions.put("showPlacement", new ShowPlacement());
		functions.put("setUserProperties", new SetUserProperties());
		
		return functions;
	}

}
