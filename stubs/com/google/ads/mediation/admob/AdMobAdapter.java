// Stand-in for the AdMob mediation adapter (an ad service, not rebuilt): the class only names the
// adapter whose network extras an ad request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
