/*
 * Creates a new CaltabexContext on every createContext call and ignores the context type;
 * initialize and dispose do nothing.
 */
package com.caltabex.mobile.anenative.android.caltabex;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class CaltabexExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new CaltabexContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}

}
