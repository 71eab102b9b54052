/*
 * Drives each plug-in once, in a plausible game-session order. It builds the launcher activity and
 * prints device facts with Play set as installer. It then answers a popup, runs the ReviewDelegate
 * request, and schedules a repeating notification. Finally it fires the notification's alarm, taps
 * it and cancels everything. Later steps read UnityPlayer.currentActivity, so the activity must be
 * built first. Nothing is asserted, so the run passes as long as no call throws.
 */
package unity.pfplugins.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import unity.pfplugins.com.deviceinfo.DeviceInfoDelegate;
import unity.pfplugins.com.inappreview.ReviewDelegate;
import unity.pfplugins.com.notification.NotificationCenter;
import unity.pfplugins.com.notification.NotificationContent;
import unity.pfplugins.com.notificationRes.R;
import unity.pfplugins.com.popup.PopupDelegate;

/**
 * Start of the Unity plug-ins: does the game's part under Robolectric, as its C# scripts would,
 * and prints what comes back. Run: mvn -q test -Dtest=UnityStart
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStart {
    @Test
    public void run() {
        Context app = RuntimeEnvironment.getApplication();
        // The built activity is not kept here; after setup it is reachable as
        // UnityPlayer.currentActivity, which every later call reads.
        Robolectric.buildActivity(PopupDelegate.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Context game = UnityPlayer.currentActivity;
        // Recording Play as installer makes the first store check print true and the RuStore check
        // print false.
        shadowOf(game.getPackageManager()).setInstallSourceInfo(game.getPackageName(), "com.android.vending", "com.android.vending");
        System.out.println("currentActivity " + game.getClass().getSimpleName() + ", RAM " + DeviceInfoDelegate.UsedRamMemory()
                + ", API " + DeviceInfoDelegate.APIVersion() + ", version " + DeviceInfoDelegate.GetBundleVersion(game)
                + " (" + DeviceInfoDelegate.GetVersionCode(game) + "), language " + DeviceInfoDelegate.GetSystemLanguage()
                + ", network " + DeviceInfoDelegate.NetworkType(game) + ", volume " + DeviceInfoDelegate.GetSystemVolume(game)
                + ", rooted " + DeviceInfoDelegate.IsRooted()
                + ", from Play " + DeviceInfoDelegate.IsInstalledFromStore(game, "com.android.vending")
                + ", from RuStore " + DeviceInfoDelegate.IsInstalledFromStore(game, "ru.vk.store"));

        PopupDelegate.ShowMessagePopup("Update", "A new version is out", "OK");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // UnityPluginsTest shows that back leaves this popup open, so the next print should report
        // true.
        dialog.onBackPressed();
        System.out.println("popup open after back: " + dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Initialize must run before CreateReview. With no Play Store here, the request should end
        // in the failure message, which the last print shows.
        ReviewDelegate.Initialize();
        ReviewDelegate.CreateReview();
        // Idling the main looper delivers the queued ReviewDelegate callbacks before the
        // notification steps begin.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationCenter center = NotificationCenter.InitializeImpl(UnityPlayer.currentActivity);
        // Registers the channel "events" that the notification below names. The vibration pattern
        // {0, 250} means no delay, then 250 ms of vibration.
        center.RegisterChannel("events", "Events", NotificationManager.IMPORTANCE_DEFAULT, true, true, new int[]{0, 250});
        // Every setting travels as an Intent extra that is read back when the alarm fires.
        // timeToWait is in seconds, so 3600 places the alarm an hour ahead. repeating re-arms the
        // alarm. enableLog counts sends and taps. The small-view extras name the layout and its
        // icon, title and description elements.
        NotificationCenter.ScheduleNotification(center.CreateNotificationIntent().putExtra("id", 7)
                .putExtra("title", "Daily chest").putExtra("textContent", "Come and open it").putExtra("channelId", "events")
                .putExtra("smallIcon", R.drawable.daily_chest).putExtra("largeIcon", R.drawable.heart)
                .putExtra("timeToWait", 3600).putExtra("repeating", true).putExtra("enableLog", true)
                .putExtra("useCustomSmallView", true).putExtra("smallView", R.layout.notification_small_view)
                .putExtra("useLargeIconWithCustomSmallView", true).putExtra("smallViewIconElement", R.id.notification_small_icon)
                .putExtra("useTextWithCustomSmallView", true).putExtra("smallViewTitleElement", R.id.notification_small_title)
                .putExtra("smallViewDescriptionElement", R.id.notification_small_description));
        ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
        // Fires the scheduled alarm at once; the idle that follows lets the center build and post
        // notification 7.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager notifications = shadowOf(game.getSystemService(NotificationManager.class));
        SharedPreferences log = game.getSharedPreferences("PFNotificationLog", 0);
        // The id extra, 7, is also the id the notification is posted under.
        Notification shown = notifications.getNotification(7);
        // The alarm count should print 1, because a repeating notification schedules itself again
        // when shown.
        System.out.println("shown: " + shown.extras.getString(Notification.EXTRA_TITLE) + " / "
                + shown.extras.getString(Notification.EXTRA_TEXT) + ", custom view " + (shown.contentView != null)
                + "; alarms set again: " + alarms.getScheduledAlarms().size());

        // Building NotificationContent from the content intent's saved Intent acts out the tap.
        // The tap starts the game activity and logs a click.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        NotificationContent content = Robolectric.buildActivity(NotificationContent.class, tap).create().get();
        System.out.println("tap opens " + shadowOf(content).getNextStartedActivity().getComponent().getShortClassName()
                + "; log " + log.getAll());
        // Cancelling id 7 removes the re-armed alarm, and CancelDisplayedNotifications clears the
        // shown notification and the log. The print should therefore show 0, 0 and an empty map.
        center.CancelPendingNotification(7);
        center.CancelDisplayedNotifications();
        System.out.println("after cancelling: alarms " + alarms.getScheduledAlarms().size() + ", shown "
                + notifications.size() + ", log " + log.getAll());
        // Lists every message from the popup and ReviewDelegate steps in the order they were sent.
        System.out.println("UnitySendMessage: " + UnityPlayer.sentMessages);
    }
}
