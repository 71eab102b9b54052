/*
 * Drives each adapter under Robolectric through reflection, so the run needs no compile-time
 * access to the adapter classes. For every ADAPTERS entry it builds the adapter and a recording
 * listener, then runs four steps in order: a normal load, an optional show, a load with an empty
 * ad unit id, and a load cut short by onInvalidate. Between steps it idles the main looper so
 * posted callbacks run, prints what was recorded, and clears the log.
 */
package com.yandex.mobile.ads.mediation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Start of the mediation adapters: does the ad SDK's part, creating each adapter by class name and
 * calling it, and prints the listener's callbacks. Run: mvn -q test -Dtest=AdSdkStart
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkStart {
    /**
     * This prefix is joined to each relative name in ADAPTERS before Class.forName loads the
     * class.
     */
    private static final String PACKAGE = "com.yandex.mobile.ads.mediation.";
    // adapter, its listener, its load method, its show method
    private static final String[][] ADAPTERS = {
            {"banner.AdMobBannerAdapter", "banner.MediatedBannerAdapterListener", "loadBanner", null},
            {"interstitial.AdMobInterstitialAdapter", "interstitial.MediatedInterstitialAdapterListener", "loadInterstitial", "showInterstitial"},
            {"nativeads.AdMobNativeAdapter", "nativeads.MediatedNativeAdapterListener", "loadAd", null},
            {"rewarded.AdMobRewardedAdapter", "rewarded.MediatedRewardedAdapterListener", "loadRewardedAd", "showRewardedAd"},
    };

    /**
     * Takes the first declared method whose name matches and makes it accessible, so
     * package-private methods also work. getDeclaredMethods sees only methods the class itself
     * declares, not inherited ones.
     */
    private static Object call(Object adapter, String name, Object... args) throws Exception {
        for (Method method : adapter.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(adapter, args);
            }
        }
        // An adapter lacking the method yields this marker text instead of an exception, so the
        // output shows the gap and the run goes on.
        return "(no " + name + ")";
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object> local = new HashMap<>();
        local.put("width", 320);
        local.put("height", 50);
        Map<String, String> server = new HashMap<>();
        server.put("ad_unit_id", "ca-app-pub-0000000000000000/0000000000");
        Map<String, String> emptyId = Collections.singletonMap("ad_unit_id", "");

        for (String[] names : ADAPTERS) {
            // Requires a no-argument constructor; setAccessible also allows a non-public one.
            Constructor<?> constructor = Class.forName(PACKAGE + names[0]).getDeclaredConstructor();
            constructor.setAccessible(true);
            Object adapter = constructor.newInstance();
            CallLog log = new CallLog();
            // One recorder serves all steps of an adapter, which is why each later step clears
            // log.calls first.
            Object listener = log.listener(Class.forName(PACKAGE + names[1]));
            System.out.println(names[0] + ": " + call(adapter, "getAdapterInfo"));

            call(adapter, names[2], context, listener, local, server);
            // Idling runs the callbacks queued on the main looper, so the printed calls include
            // the load result.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  load: " + log.calls + ", isLoaded " + call(adapter, "isLoaded"));
            // A null fourth entry means there is no show step for this adapter, as with banner and
            // native.
            if (names[3] != null) {
                log.calls.clear();
                call(adapter, names[3]);
                System.out.println("  show: " + log.calls);
            }

            log.calls.clear();
            // The server extras hold only an empty ad unit id here; the adapter tests expect this
            // load to report an invalid request.
            call(adapter, names[2], context, listener, local, emptyId);
            System.out.println("  load with an empty ad unit id: " + log.calls);

            log.calls.clear();
            call(adapter, names[2], context, listener, local, server);
            // Invalidating before the looper is idled shows which of the pending load's callbacks
            // still reach the listener.
            call(adapter, "onInvalidate");
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  load, then invalidate: " + log.calls);
        }
    }
}
