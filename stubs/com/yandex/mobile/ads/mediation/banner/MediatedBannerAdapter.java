package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/** Stand-in for the ad SDK's base of banner adapters, which the SDK creates by class name. */
public abstract class MediatedBannerAdapter {
    abstract void loadBanner(Context context, MediatedBannerAdapterListener listener,
                             Map<String, Object> localExtras, Map<String, String> serverExtras);

    abstract void onInvalidate();

    protected abstract MediatedAdapterInfo getAdapterInfo();
}
