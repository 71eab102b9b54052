/*
 * Robolectric tests for the Unity plug-in delegates. They run against a PopupDelegate activity
 * built from the app's launcher intent. Each test calls static helpers on DeviceInfoDelegate,
 * PopupDelegate or ReviewDelegate. It then checks either the returned values or the messages that
 * the UnityPlayer stub recorded, in the order they were sent.
 */
package unity.pfplugins.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.android.play.core.review.testing.FakeReviewManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import unity.pfplugins.com.deviceinfo.DeviceInfoDelegate;
import unity.pfplugins.com.inappreview.ReviewDelegate;
import unity.pfplugins.com.popup.PopupDelegate;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginsTest {
    private PopupDelegate game;

    @Before
    public void startGame() {
        // sentMessages is static and outlives each test, so it is emptied first; otherwise the
        // exact-list assertions would also see earlier tests' messages.
        UnityPlayer.sentMessages.clear();
        Context app = RuntimeEnvironment.getApplication();
        // setup drives the activity through create, start and resume. After that,
        // UnityPlayer.currentActivity must be this same instance.
        game = Robolectric.buildActivity(PopupDelegate.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    @Test
    public void gameStartMakesTheLauncherActivityCurrent() {
        assertSame(game, UnityPlayer.currentActivity);
    }

    @Test
    public void deviceFacts() {
        AudioManager audio = game.getSystemService(AudioManager.class);
        // Music volume is set to 5, so GetSystemVolume must return 5 divided by the stream
        // maximum; with a maximum of 15 that would be about 0.333.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        // Used RAM must be whole digits followed by ".0", a whole number printed as a
        // floating-point value.
        assertTrue(DeviceInfoDelegate.UsedRamMemory().matches("\\d+\\.0"));
        // These expectations come from the emulated device and the test app's manifest, not from
        // the delegate. They change if the Robolectric SDK level or the manifest changes.
        assertEquals(35, DeviceInfoDelegate.APIVersion());
        assertEquals("1.0", DeviceInfoDelegate.GetBundleVersion(game));
        assertEquals(1, DeviceInfoDelegate.GetVersionCode(game));
        assertEquals("en_US", DeviceInfoDelegate.GetSystemLanguage());
        assertEquals(0, DeviceInfoDelegate.NetworkType(game));
        assertEquals(5f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), DeviceInfoDelegate.GetSystemVolume(game), 1e-4f);
    }

    @Test
    public void rootCheckSeesTestKeys() {
        // IsRooted is driven here through Build.TAGS alone: release-keys gives false and test-keys
        // gives true.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys");
        assertFalse(DeviceInfoDelegate.IsRooted());
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        assertTrue(DeviceInfoDelegate.IsRooted());
    }

    @Test
    public void storeCheckComparesTheInstaller() {
        // With no install source recorded, the Play package does not match. Once it is set as
        // installer, only that exact package name returns true.
        assertFalse(DeviceInfoDelegate.IsInstalledFromStore(game, "com.android.vending"));
        shadowOf(game.getPackageManager()).setInstallSourceInfo(game.getPackageName(), "com.android.vending", "com.android.vending");
        assertTrue(DeviceInfoDelegate.IsInstalledFromStore(game, "com.android.vending"));
        assertFalse(DeviceInfoDelegate.IsInstalledFromStore(game, "ru.vk.store"));
    }

    @Test
    public void messagePopupIgnoresBackAndReportsItsButton() throws InterruptedException {
        // ShowMessagePopup is called from another thread, as the engine would call it. Idling the
        // main looper runs the posted work before the latest dialog is fetched.
        Thread engine = new Thread(() -> PopupDelegate.ShowMessagePopup("Title", "Content", "OK"));
        engine.start();
        engine.join();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A full back press, key down then key up, must leave the dialog open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The positive button closes the dialog and sends exactly one message to the popup
        // listener.
        assertEquals(Arrays.asList("PopupListiner.OnClick(OkBtn)"), UnityPlayer.sentMessages);
    }

    @Test
    public void reviewWithoutPlayStoreFails() {
        // Robolectric provides no Play Store. After Initialize, the request must end with only the
        // failure message.
        ReviewDelegate.Initialize();
        ReviewDelegate.CreateReview();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ReviewListener.OnRequestReviewFlowFailure()"), UnityPlayer.sentMessages);
    }

    @Test
    public void reviewWithPlayStoreLaunchesTheFlow() {
        // The private static reviewManager is replaced with Play's FakeReviewManager, which
        // reports success for both the request and the launch. Both completion messages are
        // therefore expected, in that order.
        ReflectionHelpers.setStaticField(ReviewDelegate.class, "reviewManager", new FakeReviewManager(game));
        ReviewDelegate.CreateReview();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ReviewListener.OnRequestReviewFlowComplete()",
                "ReviewListener.OnLaunchReviewFlowComplete()"), UnityPlayer.sentMessages);
    }
}
