/*
 * Maps the AdMob rewarded video callbacks onto the rewarded mediation listener, with opened
 * reported as shown and closed as dismissed. Load failures go through the RewardedErrorReporter
 * passed in, so their AdMob codes become the ad SDK's errors.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Passes the AdMob rewarded video's events, and its reward, on to the mediation listener.
 */
class RewardedVideoListener implements RewardedVideoAdListener {
    @NonNull
    private final RewardedErrorReporter errorReporter;
    @NonNull
    private final MediatedRewardedAdapterListener listener;

    RewardedVideoListener(@NonNull final RewardedErrorReporter errorReporter,
                          @NonNull final MediatedRewardedAdapterListener listener) {
        this.errorReporter = errorReporter;
        this.listener = listener;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        listener.onRewardedAdLoaded();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(final int errorCode) {
        // The reporter is given the listener on each call instead of storing it, so one reporter
        // can serve several listeners.
        errorReporter.reportAdMobError(errorCode, listener);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        listener.onRewardedAdShown();
    }

    @Override
    public void onRewarded(@NonNull final RewardItem rewardItem) {
        // The reward's amount and type are copied in that order into the ad SDK's reward; the
        // rewarded test expects a grant to print as "1 reward".
        listener.onRewarded(new MediatedReward(rewardItem.getAmount(), rewardItem.getType()));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        listener.onRewardedAdLeftApplication();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        listener.onRewardedAdDismissed();
    }
}
