/*
 * Requests an AdMob unified native ad for the mediation layer. loadAd checks the ad unit id from
 * the merged extras, then builds an AdLoader with two listeners. UnifiedNativeAdListener receives
 * the loaded ad together with a fresh NativeAdHolder and the request parameters, while
 * NativeAdListener relays general ad events through the shared AdapterHelper. Both listeners
 * report to the same mediation listener.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.yandex.mobile.ads.mediation.base.AdapterHelper;
import com.yandex.mobile.ads.mediation.base.AdapterInfoHolder;
import com.yandex.mobile.ads.mediation.base.AdRequestFactory;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedRequestParams;

import java.util.Map;

public class AdMobNativeAdapter extends MediatedNativeAdapter {

    @NonNull
    private final AdapterHelper adapterHelper = new AdapterHelper();

    @NonNull
    private final AdapterInfoHolder infoHolder = new AdapterInfoHolder();

    /**
     * Holds the loader built by the latest valid request, and a new one replaces it each time.
     */
    @Nullable
    private AdLoader adLoader;

    AdMobNativeAdapter() {}

    @Override
    void loadAd(@NonNull final Context context, @NonNull final MediatedNativeAdapterListener listener,
                @NonNull final Map<String, Object> localExtras, @NonNull final Map<String, String> serverExtras) {
        try {
            MediatedRequestParams requestParams = new MediatedRequestParams(localExtras, serverExtras);
            final String adUnitId = requestParams.getAdUnitId();
            // An empty or missing ad unit id fails fast with an invalid-request error before any
            // loader is built.
            if (!TextUtils.isEmpty(adUnitId)) {
                AdRequestFactory adRequestFactory = new AdRequestFactory(requestParams);
                final AdRequest adRequest = adRequestFactory.createAdRequest();
                // Each request gets its own holder, passed only to this request's
                // UnifiedNativeAdListener.
                final NativeAdHolder nativeAdHolder = new NativeAdHolder();
                // AdChoices placement and media aspect ratio come from the request parameters.
                // Image assets are downloaded by the SDK rather than returned as URLs, and only
                // one image is requested per image asset.
                adLoader = new AdLoader.Builder(context, adUnitId)
                        .forUnifiedNativeAd(new UnifiedNativeAdListener(nativeAdHolder, requestParams, listener))
                        .withAdListener(new NativeAdListener(adapterHelper, listener))
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .setAdChoicesPlacement(requestParams.getAdChoicesPlacement())
                                .setReturnUrlsForImageAssets(false)
                                .setRequestMultipleImages(false)
                                .setMediaAspectRatio(requestParams.getMediaAspectRatio())
                                .build())
                        .build();
                adLoader.loadAd(adRequest);
            } else {
                listener.onAdFailedToLoad(AdapterHelper.createInvalidRequestError("Invalid ad request parameters"));
            }
        } catch (Exception exception) {
            // Any exception while building the request or loader is reported as an internal error
            // carrying its message.
            listener.onAdFailedToLoad(AdapterHelper.createInternalError(exception.getMessage()));
        }
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return AdapterInfoHolder.createAdapterInfo();
    }
}
