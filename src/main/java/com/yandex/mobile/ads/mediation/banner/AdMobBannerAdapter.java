/*
 * Loads an AdMob banner for the mediation layer and reports the outcome to its banner listener.
 * loadBanner reads the ad unit id and size from the merged local and server extras, builds an
 * AdView, and attaches an AdViewListener that relays SDK callbacks through the shared
 * AdapterHelper. The AdView is kept in a field so that onInvalidate can later detach its listener
 * and destroy it.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.mediation.base.AdapterHelper;
import com.yandex.mobile.ads.mediation.base.AdapterInfoHolder;
import com.yandex.mobile.ads.mediation.base.AdRequestFactory;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedRequestParams;

import java.util.Map;

/**
 * Mediation adapter that loads AdMob banner ads.
 */
public class AdMobBannerAdapter extends MediatedBannerAdapter {

    /**
     * Shared with every AdViewListener this adapter creates.
     */
    @NonNull
    private final AdapterHelper adapterHelper = new AdapterHelper();

    @NonNull
    private final AdapterInfoHolder infoHolder = new AdapterInfoHolder();

    /**
     * Null until a load passes validation, and replaced by a new view on each load that does.
     */
    @Nullable
    private AdView adView;

    AdMobBannerAdapter() {}

    @Override
    void loadBanner(@NonNull final Context context,
                    @NonNull final MediatedBannerAdapterListener listener,
                    @NonNull final Map<String, Object> localExtras,
                    @NonNull final Map<String, String> serverExtras) {
        try {
            MediatedRequestParams requestParams = new MediatedRequestParams(localExtras, serverExtras);
            final String adUnitId = requestParams.getAdUnitId();
            AdSizeFactory factory = new AdSizeFactory();
            final Integer adWidth = requestParams.getAdWidth();
            final Integer adHeight = requestParams.getAdHeight();
            final AdSize adSize;
            // Both requested dimensions must be present to be used. If either is missing, the
            // fallback pair is used as a whole, so a width of 320 with no height ignores the 320.
            if (adWidth != null && adHeight != null) {
                adSize = factory.createAdSize(adWidth, adHeight);
            } else {
                adSize = factory.createAdSize(requestParams.getFallbackAdWidth(), requestParams.getFallbackAdHeight());
            }
            // A null size, meaning the fallback pair was also incomplete, or an empty ad unit id
            // ends in an invalid-request error and no view is created.
            if (adSize != null && !TextUtils.isEmpty(adUnitId)) {
                AdRequestFactory requestFactory = new AdRequestFactory(requestParams);
                final AdRequest adRequest = requestFactory.createAdRequest();
                adView = new AdView(context);
                adView.setAdSize(adSize);
                adView.setAdUnitId(adUnitId);
                adView.setAdListener(new AdViewListener(adView, adapterHelper, listener));
                // Load ad.
                adView.loadAd(adRequest);
            } else {
                listener.onAdFailedToLoad(AdapterHelper.createInvalidRequestError("Invalid ad request parameters"));
            }
        } catch (Exception exception) {
            // Any exception from reading the extras or setting up the view is reported as an
            // internal error carrying its message, so the listener still learns of the failure.
            listener.onAdFailedToLoad(AdapterHelper.createInternalError(exception.getMessage()));
        }
    }

    @Override
    void onInvalidate() {
        if (adView != null) {
            // The listener is removed before destroy so no further SDK callback reaches the
            // mediation listener after invalidation.
            adView.setAdListener(null);
            adView.destroy();
        }
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return AdapterInfoHolder.createAdapterInfo();
    }

    private static final class AdSizeFactory {

        private AdSizeFactory() {}

        @Nullable
        AdSize createAdSize(@Nullable final Integer widthDp, @Nullable final Integer heightDp) {
            // Returns null unless both values are given. AdSize takes them as density-independent
            // pixels.
            if (widthDp != null && heightDp != null) {
                return new AdSize(widthDp, heightDp);
            }
            return null;
        }
    }
}
