package com.yandex.mobile.ads.mediation.rewarded;

import com.yandex.mobile.ads.mediation.base.AdRequestError;

/** Stand-in for the ad SDK's listener of a rewarded adapter. */
public interface MediatedRewardedAdapterListener {
    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(AdRequestError error);

    void onRewardedAdShown();

    void onRewarded(MediatedReward reward);

    void onRewardedAdLeftApplication();

    void onRewardedAdDismissed();
}
