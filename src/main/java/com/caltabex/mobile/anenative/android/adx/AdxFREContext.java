/*
 * Native extension context that exposes the ad functions to ActionScript: getFunctions maps each
 * name defined in AdxExtension to its FREFunction handler, and the runtime calls that handler when
 * ActionScript invokes the name.
 */
package com.caltabex.mobile.anenative.android.adx;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.caltabex.mobile.anenative.android.adx.function.InitFunction;
import com.caltabex.mobile.anenative.android.adx.function.LoadFunction;
import com.caltabex.mobile.anenative.android.adx.function.PlayFunction;
import com.caltabex.mobile.anenative.android.adx.function.PlayInterstitialFunction;

import java.util.HashMap;
import java.util.Map;

public class AdxFREContext extends FREContext {	
	    
	public AdxFREContext() 
	{		
	}

	@Override
	public void dispose() 
	{
	}

	@Override
	public Map<String, FREFunction> getFunctions() 
	{
		// A new map with new handler objects is built on each call; the context keeps no state of
		// its own, so dispose has nothing to release.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put(AdxExtension.INIT, new InitFunction());
		functions.put(AdxExtension.LOAD, new LoadFunction());
		functions.put(AdxExtension.PLAY, new PlayFunction());
		functions.put(AdxExtension.PLAY_INTERSTITIAL, new PlayInterstitialFunction());

		return functions;
	}
}
