package com.yandex.mobile.ads.mediation.nativeads;

/** Stand-in for the ad SDK's native ad: the text assets that the SDK renders. */
public class MediatedNativeAd {
    public final String title;
    public final String body;
    public final String callToAction;

    public MediatedNativeAd(String title, String body, String callToAction) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override
    public String toString() {
        return "MediatedNativeAd(" + title + " / " + body + " / " + callToAction + ")";
    }
}
