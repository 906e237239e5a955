// Stand-in for the MoPub SDK's error codes (an ad service, not rebuilt).
package com.mopub.mobileads;

public enum MoPubErrorCode {
	MISSING_AD_UNIT_ID
}
