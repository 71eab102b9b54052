package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/** Stand-in for the ad SDK's base of interstitial adapters, which the SDK creates by class name. */
public abstract class MediatedInterstitialAdapter {
    abstract boolean isLoaded();

    abstract void loadInterstitial(Context context, MediatedInterstitialAdapterListener listener,
                                   Map<String, Object> localExtras, Map<String, String> serverExtras);

    abstract void onInvalidate();

    abstract void showInterstitial();

    protected abstract MediatedAdapterInfo getAdapterInfo();
}
