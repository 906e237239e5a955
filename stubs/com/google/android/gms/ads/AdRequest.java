// Stand-in for the Google Mobile Ads SDK's ad request (an ad service, not rebuilt): it keeps the
// mediation adapter whose extras were added.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

	final Class<?> adapter;

	private AdRequest(Class<?> adapter) {
		this.adapter = adapter;
	}

	public Class<?> getAdapter() {
		return adapter;
	}

	public static class Builder {
		private Class<?> adapter;

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
			adapter = adapterClass;
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest(adapter);
		}
	}
}
