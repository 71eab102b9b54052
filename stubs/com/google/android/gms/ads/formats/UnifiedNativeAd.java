package com.google.android.gms.ads.formats;

/** Stand-in for the old Google Mobile Ads API's unified native ad: text assets named after its ad unit. */
public class UnifiedNativeAd {
    private final String adUnitId;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fixed text built from the ad unit id, not content served as in the real SDK.
     */
    public String getHeadline() {
        return "Ad of " + adUnitId;
    }

    public String getBody() {
        return "Native ad served for " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
