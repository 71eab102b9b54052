/*
 * Checks the native adapter: a loaded unified ad reaching the listener as a MediatedNativeAd, the
 * error for an empty ad unit id, and the event mapping done by NativeAdListener.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yandex.mobile.ads.mediation.CallLog;
import com.yandex.mobile.ads.mediation.base.AdapterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdMobNativeAdapterTest {
    private final CallLog log = new CallLog();
    private final AdMobNativeAdapter adapter = new AdMobNativeAdapter();

    private void load(String adUnitId) {
        adapter.loadAd(RuntimeEnvironment.getApplication(), log.listener(MediatedNativeAdapterListener.class),
                Map.of(), Map.of("ad_unit_id", adUnitId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAUnifiedAdAsANativeAd() {
        load("unit");
        // The three texts appear as headline / body / call to action, the order in which
        // UnifiedNativeAdListener copies them. Only one load callback is expected for a successful
        // load.
        assertEquals(List.of("onAdLoaded[MediatedNativeAd(Ad of unit / Native ad served for unit / Open)]"), log.calls);
        assertEquals("AdMob adapter 17.2.1.0, SDK 17.2.1", adapter.getAdapterInfo().toString());
    }

    @Test
    public void emptyAdUnitIdIsAnInvalidRequest() {
        load("");
        assertEquals(List.of("onAdFailedToLoad[AdRequestError(2, Invalid ad request parameters)]"), log.calls);
    }

    @Test
    public void adMobEventsAndErrorsReachTheListener() {
        NativeAdListener events = new NativeAdListener(new AdapterHelper(), log.listener(MediatedNativeAdapterListener.class));
        // The click has no arguments, so it is logged as a bare method name.
        events.onAdClicked();
        // Code 2 maps to the network error, the same AdapterHelper branch the banner test checks.
        events.onAdFailedToLoad(2);
        assertEquals(List.of("onAdClicked", "onAdFailedToLoad[AdRequestError(3, Network error)]"), log.calls);
    }
}
