/*
 * Entry point of the native extension: each context request, whatever its type string, gets a
 * fresh ExtensionContext.
 */
package com.caltabex.android.fiverocks;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new ExtensionContext();
	}

	@Override
	public void dispose() {		
	}

	@Override
	public void initialize() {		
	}

}
