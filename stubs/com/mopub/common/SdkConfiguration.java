// Stand-in for the MoPub SDK's configuration (an ad service, not rebuilt).
package com.mopub.common;

public class SdkConfiguration {

	public static class Builder {
		public Builder(String adUnitId) {
		}

		public SdkConfiguration build() {
			return new SdkConfiguration();
		}
	}
}
