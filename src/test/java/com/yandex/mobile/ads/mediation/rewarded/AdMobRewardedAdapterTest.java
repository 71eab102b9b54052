/*
 * Checks the rewarded adapter: load, show and reward in order, the error for an empty ad unit id,
 * silence after onInvalidate, and that RewardedVideoListener sends AdMob failure codes through
 * RewardedErrorReporter.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yandex.mobile.ads.mediation.CallLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdMobRewardedAdapterTest {
    private final CallLog log = new CallLog();
    private final AdMobRewardedAdapter adapter = new AdMobRewardedAdapter();

    private void load(String adUnitId) {
        adapter.loadRewardedAd(RuntimeEnvironment.getApplication(), log.listener(MediatedRewardedAdapterListener.class),
                Map.of(), Map.of("ad_unit_id", adUnitId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsShowsAndGrantsTheReward() {
        assertFalse(adapter.isLoaded());
        load("unit");
        assertTrue(adapter.isLoaded());
        adapter.showRewardedAd();
        // The whole show happens within the call: shown, then the reward, then dismissed, all
        // after the single loaded event.
        assertEquals(List.of("onRewardedAdLoaded", "onRewardedAdShown", "onRewarded[1 reward]", "onRewardedAdDismissed"), log.calls);
        assertEquals("AdMob adapter 17.2.1.0, SDK 17.2.1", adapter.getAdapterInfo().toString());
    }

    @Test
    public void emptyAdUnitIdIsAnInvalidRequest() {
        load("");
        assertEquals(List.of("onRewardedAdFailedToLoad[AdRequestError(2, Invalid ad request parameters)]"), log.calls);
    }

    @Test
    public void noEventsAfterInvalidate() {
        load("unit");
        adapter.onInvalidate();
        // No show event is recorded after invalidation, so only the earlier load remains in the
        // log.
        adapter.showRewardedAd();
        assertEquals(List.of("onRewardedAdLoaded"), log.calls);
    }

    @Test
    public void adMobErrorsReachTheListener() {
        new RewardedVideoListener(new RewardedErrorReporter(), log.listener(MediatedRewardedAdapterListener.class))
                .onRewardedVideoAdFailedToLoad(0);
        assertEquals(List.of("onRewardedAdFailedToLoad[AdRequestError(1, AdMob error code 0)]"), log.calls);
    }
}
