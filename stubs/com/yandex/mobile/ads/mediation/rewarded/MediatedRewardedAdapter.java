package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/** Stand-in for the ad SDK's base of rewarded adapters, which the SDK creates by class name. */
public abstract class MediatedRewardedAdapter {
    abstract boolean isLoaded();

    abstract void loadRewardedAd(Context context, MediatedRewardedAdapterListener listener,
                                 Map<String, Object> localExtras, Map<String, String> serverExtras);

    abstract void onInvalidate();

    abstract void showRewardedAd();

    protected abstract MediatedAdapterInfo getAdapterInfo();
}
