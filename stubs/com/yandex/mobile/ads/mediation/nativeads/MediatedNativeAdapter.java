package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/** Stand-in for the ad SDK's base of native ad adapters, which the SDK creates by class name. */
public abstract class MediatedNativeAdapter {
    abstract void loadAd(Context context, MediatedNativeAdapterListener listener,
                         Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract MediatedAdapterInfo getAdapterInfo();
}
