package com.caltabex.mobile.gcm;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {

	/** The context GCMIntentService reports to; GcmRegisterFunction sets it on its first call. */
	public static FREContext freContext;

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
