/*
 * Exposes one GCM function, gcmRegister, to the game; each getFunctions call builds a new map and
 * a new GcmRegisterFunction.
 */
package com.caltabex.mobile.gcm;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("gcmRegister", new GcmRegisterFunction());
		return functions;
	}

}
