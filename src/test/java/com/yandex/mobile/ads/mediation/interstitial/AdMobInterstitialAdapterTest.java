/*
 * Checks the interstitial adapter: load and show with the event order, the error for an empty ad
 * unit id, silence after onInvalidate, and the event mapping done by InterstitialAdListener. Every
 * load passes empty local extras and only an ad unit id on the server side.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
public class AdMobInterstitialAdapterTest {
    private final CallLog log = new CallLog();
    private final AdMobInterstitialAdapter adapter = new AdMobInterstitialAdapter();

    private void load(String adUnitId) {
        adapter.loadInterstitial(RuntimeEnvironment.getApplication(), log.listener(MediatedInterstitialAdapterListener.class),
                Map.of(), Map.of("ad_unit_id", adUnitId));
        // Idling runs the queued load callback before the test checks isLoaded or the log.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAndShowsAnInterstitial() {
        assertFalse(adapter.isLoaded());
        load("unit");
        assertTrue(adapter.isLoaded());
        adapter.showInterstitial();
        // After a show, isLoaded is false again, so each load serves one showing; the listener
        // hears shown and then dismissed within the same call.
        assertFalse(adapter.isLoaded());
        assertEquals(List.of("onInterstitialLoaded", "onInterstitialShown", "onInterstitialDismissed"), log.calls);
        assertEquals("AdMob adapter 17.2.1.0, SDK 17.2.1", adapter.getAdapterInfo().toString());
    }

    @Test
    public void emptyAdUnitIdIsAnInvalidRequest() {
        load("");
        assertEquals(List.of("onInterstitialFailedToLoad[AdRequestError(2, Invalid ad request parameters)]"), log.calls);
    }

    @Test
    public void noEventsAfterInvalidate() {
        load("unit");
        adapter.onInvalidate();
        // Showing after onInvalidate produces no event, so only the earlier load callback is
        // logged.
        adapter.showInterstitial();
        assertEquals(List.of("onInterstitialLoaded"), log.calls);
    }

    @Test
    public void adMobEventsAndErrorsReachTheListener() {
        InterstitialAdListener events = new InterstitialAdListener(new AdapterHelper(),
                log.listener(MediatedInterstitialAdapterListener.class));
        events.onAdClicked();
        events.onAdLeftApplication();
        // Code 3 arrives as the no-fill error, code 4, as the expected entry shows.
        events.onAdFailedToLoad(3);
        assertEquals(List.of("onInterstitialClicked", "onInterstitialLeftApplication",
                "onInterstitialFailedToLoad[AdRequestError(4, No fill)]"), log.calls);
    }
}
