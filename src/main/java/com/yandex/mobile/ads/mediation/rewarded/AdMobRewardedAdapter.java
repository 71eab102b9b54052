/*
 * Loads and shows an AdMob rewarded video ad for the mediation layer. loadRewardedAd obtains the
 * rewarded video instance from MobileAds, attaches a RewardedVideoListener built on the shared
 * RewardedErrorReporter, and loads the ad unit read from the merged extras. showRewardedAd and
 * isLoaded then use that stored instance. Failures before the load starts are routed through
 * RewardedErrorReporter with a message.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.yandex.mobile.ads.mediation.base.AdapterInfoHolder;
import com.yandex.mobile.ads.mediation.base.AdRequestFactory;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedRequestParams;

import java.util.Map;

/**
 * Mediation adapter that loads and shows AdMob rewarded video ads.
 */
public class AdMobRewardedAdapter extends MediatedRewardedAdapter {

    /**
     * Shared by each RewardedVideoListener this adapter creates.
     */
    @NonNull
    private final RewardedErrorReporter errorReporter = new RewardedErrorReporter();

    @NonNull
    private final AdapterInfoHolder infoHolder = new AdapterInfoHolder();

    @Nullable
    private RewardedVideoAd rewardedVideoAd;

    AdMobRewardedAdapter() {}

    @Override
    boolean isLoaded() {
        return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    }

    @Override
    void loadRewardedAd(@NonNull final Context context,
                        @NonNull final MediatedRewardedAdapterListener listener,
                        @NonNull final Map<String, Object> localExtras,
                        @NonNull final Map<String, String> serverExtras) {
        try {
            MediatedRequestParams requestParams = new MediatedRequestParams(localExtras, serverExtras);
            final String adUnitId = requestParams.getAdUnitId();
            // The instance is fetched before validation, so the field is set even when the request
            // then fails. isLoaded still defers to the SDK in that case.
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            // A null instance or an empty ad unit id is reported as invalid request parameters.
            if (rewardedVideoAd != null && !TextUtils.isEmpty(adUnitId)) {
                AdRequestFactory requestFactory = new AdRequestFactory(requestParams);
                final AdRequest adRequest = requestFactory.createAdRequest();
                rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener(errorReporter, listener));
                // The ad unit id is passed with each load here rather than set on the ad object
                // beforehand.
                rewardedVideoAd.loadAd(adUnitId, adRequest);
            } else {
                RewardedErrorReporter.reportError("Invalid ad request parameters", listener);
            }
        } catch (Exception exception) {
            // Any exception during setup is reported with its message through the same reporter.
            RewardedErrorReporter.reportError(exception.getMessage(), listener);
        }
    }

    @Override
    void onInvalidate() {
        if (rewardedVideoAd != null) {
            // Clearing the listener stops further callbacks to the mediation listener, while the
            // SDK instance itself stays referenced.
            rewardedVideoAd.setRewardedVideoAdListener(null);
        }
    }

    @Override
    void showRewardedAd() {
        // Does nothing if no instance was ever obtained.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show();
        }
    }

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return AdapterInfoHolder.createAdapterInfo();
    }
}
