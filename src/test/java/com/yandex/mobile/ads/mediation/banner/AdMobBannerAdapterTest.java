/*
 * Checks the banner adapter under Robolectric: a successful load with its size, the choice between
 * local and server size, parameter errors, cancellation by onInvalidate, and the AdMob event
 * mapping in AdViewListener. The load helper clears the shared CallLog, calls loadBanner, idles
 * the main looper so queued callbacks run, and joins the recorded calls into one string for a
 * single assertion.
 */
package com.yandex.mobile.ads.mediation.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.mediation.CallLog;
import com.yandex.mobile.ads.mediation.base.AdapterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdMobBannerAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CallLog log = new CallLog();
    private final AdMobBannerAdapter adapter = new AdMobBannerAdapter();

    private String load(Map<String, Object> local, Map<String, String> server) {
        log.calls.clear();
        adapter.loadBanner(context, log.listener(MediatedBannerAdapterListener.class), local, server);
        shadowOf(Looper.getMainLooper()).idle();
        return String.join(", ", log.calls);
    }

    @Test
    public void loadsABannerAndGivesItsInfo() {
        // The expected text shows the loaded view's ad unit id and size as the test run prints
        // them, and the adapter info as AdapterInfoHolder builds it.
        assertEquals("onAdLoaded[AdView(unit, 320x50)]", load(Map.of("width", 320, "height", 50), Map.of("ad_unit_id", "unit")));
        assertEquals("AdMob adapter 17.2.1.0, SDK 17.2.1", adapter.getAdapterInfo().toString());
    }

    @Test
    public void sizeFallsBackToTheServerPairUnlessBothAreGiven() {
        // The server pair is 728x90 and the local pair is 320x50. Only a complete local pair wins,
        // so a local width alone, or no local size at all, falls back to 728x90.
        Map<String, String> server = Map.of("ad_unit_id", "unit", "ad_width", "728", "ad_height", "90");
        assertEquals("onAdLoaded[AdView(unit, 320x50)]", load(Map.of("width", 320, "height", 50), server));
        assertEquals("onAdLoaded[AdView(unit, 728x90)]", load(Map.of("width", 320), server));
        assertEquals("onAdLoaded[AdView(unit, 728x90)]", load(Map.of(), server));
    }

    @Test
    public void invalidParametersFailTheLoad() {
        String invalid = "onAdFailedToLoad[AdRequestError(2, Invalid ad request parameters)]";
        // An empty ad unit id, a missing one, and an incomplete size on both sides all give the
        // same error under code 2 with one shared message.
        assertEquals(invalid, load(Map.of("width", 320, "height", 50), Map.of("ad_unit_id", "")));
        assertEquals(invalid, load(Map.of("width", 320, "height", 50), Map.of()));
        // A local width alone and a server width alone leave no complete size, so this is rejected
        // instead of falling back.
        assertEquals(invalid, load(Map.of("width", 320), Map.of("ad_unit_id", "unit", "ad_width", "728")));
        // A non-numeric server width makes parseServerInt throw. The expected result carries that
        // exception's own message under code 1, the internal-error kind.
        assertEquals("onAdFailedToLoad[AdRequestError(1, For input string: \"wide\")]",
                load(Map.of(), Map.of("ad_unit_id", "unit", "ad_width", "wide", "ad_height", "90")));
    }

    @Test
    public void invalidateDropsThePendingLoad() {
        adapter.loadBanner(context, log.listener(MediatedBannerAdapterListener.class), Map.of("width", 320, "height", 50),
                Map.of("ad_unit_id", "unit"));
        // onInvalidate is called before the looper is idled, so the load result never reaches the
        // listener and nothing is logged.
        adapter.onInvalidate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), log.calls);
    }

    @Test
    public void adMobEventsAndErrorCodesReachTheListener() {
        AdViewListener events = new AdViewListener(new AdView(context), new AdapterHelper(),
                log.listener(MediatedBannerAdapterListener.class));
        events.onAdClicked();
        events.onAdLeftApplication();
        // Codes 0 to 4 reach every branch of getAdRequestError. 1, 2 and 3 hit the named cases,
        // while 0 and 4 fall to the default and keep their number in the message, as the expected
        // list shows.
        for (int code = 0; code <= 4; code++) events.onAdFailedToLoad(code);
        assertEquals(List.of("onAdClicked", "onAdLeftApplication",
                "onAdFailedToLoad[AdRequestError(1, AdMob error code 0)]",
                "onAdFailedToLoad[AdRequestError(2, Invalid request)]",
                "onAdFailedToLoad[AdRequestError(3, Network error)]",
                "onAdFailedToLoad[AdRequestError(4, No fill)]",
                "onAdFailedToLoad[AdRequestError(1, AdMob error code 4)]"), log.calls);
    }
}
