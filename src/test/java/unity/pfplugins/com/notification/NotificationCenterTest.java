/*
 * Robolectric tests for the notification center. Before each test, a game activity is built, the
 * center is initialised on it and one channel is registered. Intents come from one helper that
 * tests extend with extra settings. scheduleAndFire follows the whole path: ScheduleNotification
 * sets an alarm, then the alarm is fired and the main looper idled so the center posts the
 * notification, which is found by its id extra. The tests cover channel setup, posted content,
 * custom small views, rejected input, repeats, tap logging and the two cancel calls.
 */
package unity.pfplugins.com.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import unity.pfplugins.com.notificationRes.R;
import unity.pfplugins.com.popup.PopupDelegate;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    private PopupDelegate game;
    private NotificationCenter center;
    /**
     * Shadows of the activity's system services, read after the center acts to see posted
     * notifications and pending alarms.
     */
    private ShadowNotificationManager shown;
    private ShadowAlarmManager alarms;

    @Before
    public void startGame() {
        // Built with no intent. The tap test still expects a tap to start this activity class.
        game = Robolectric.buildActivity(PopupDelegate.class).setup().get();
        center = NotificationCenter.InitializeImpl(game);
        shown = shadowOf(game.getSystemService(NotificationManager.class));
        alarms = shadowOf(game.getSystemService(AlarmManager.class));
        // Every helper intent names this channel, so the channel must exist before any
        // notification is shown.
        center.RegisterChannel("events", "Events", NotificationManager.IMPORTANCE_DEFAULT, true, true, new int[]{0, 250});
    }

    /**
     * Builds a minimal valid notification: id, title, text, small icon and channel, due 60 seconds
     * after scheduling. Tests add or override extras on top of it.
     */
    private Intent notification(int id) {
        return center.CreateNotificationIntent().putExtra("id", id).putExtra("title", "Chest")
                .putExtra("textContent", "Ready").putExtra("smallIcon", R.drawable.daily_chest)
                .putExtra("channelId", "events").putExtra("timeToWait", 60);
    }

    /**
     * Fires whichever alarm is due next, so any test that scheduled earlier must rely on that
     * alarm being the one for this intent.
     */
    private Notification scheduleAndFire(Intent intent) {
        NotificationCenter.ScheduleNotification(intent);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was posted, because the intent's id extra is also the posted
        // notification id.
        return shown.getNotification(intent.getIntExtra("id", 0));
    }

    private SharedPreferences log() {
        // send_<id> and click_<id> in these preferences count the events for each notification.
        return game.getSharedPreferences(NotificationLog.PREFS_NAME, 0);
    }

    @Test
    public void registersTheChannel() {
        // On the SDK level these tests run at, InitializeImpl returns the channel-aware subclass.
        assertTrue(center instanceof NotificationCenterOreo);
        // The int pattern {0, 250} must reach the channel as the same long values.
        assertArrayEquals(new long[]{0, 250},
                game.getSystemService(NotificationManager.class).getNotificationChannel("events").getVibrationPattern());
    }

    @Test
    public void scheduledNotificationIsShownWhenTheAlarmFires() {
        NotificationCenter.ScheduleNotification(notification(7));
        // timeToWait is in seconds: 60 must put the trigger at least 59,000 ms past now, and the 1
        // s margin covers time spent before the check.
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime >= System.currentTimeMillis() + 59_000);

        // Scheduling id 7 again replaces the first alarm: one fire leaves no alarm, and the new
        // title is the one shown.
        Notification notification = scheduleAndFire(notification(7).putExtra("title", "Gift"));
        assertEquals("Gift", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ready", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.daily_chest, notification.getSmallIcon().getResId());
        assertEquals("events", notification.getChannelId());
        // A one-shot notification leaves no alarm behind, and with enableLog unset nothing is
        // logged.
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(log().getAll().isEmpty());
    }

    @Test
    public void customSmallViewShowsTextAndLargeIcon() {
        Notification notification = scheduleAndFire(notification(8).putExtra("useCustomSmallView", true)
                .putExtra("smallView", R.layout.notification_small_view).putExtra("largeIcon", R.drawable.heart)
                .putExtra("useLargeIconWithCustomSmallView", true).putExtra("smallViewIconElement", R.id.notification_small_icon)
                .putExtra("useTextWithCustomSmallView", true).putExtra("smallViewTitleElement", R.id.notification_small_title));

        // Applying the RemoteViews into a throwaway parent is how the test reads what the custom
        // layout shows.
        View view = notification.contentView.apply(game, new FrameLayout(game));
        assertEquals(View.VISIBLE, view.findViewById(R.id.notification_small_icon).getVisibility());
        assertEquals("Chest", ((TextView) view.findViewById(R.id.notification_small_title)).getText().toString());
    }

    @Test
    public void checksDropBadNotifications() {
        // id 0 and each changed extra must be rejected: a zero small icon, other raw resource ids
        // for the small icon, large icon and layout, or an empty channel. ShowNotification is
        // called directly, bypassing the alarm, and nothing may be posted.
        Intent[] bad = {notification(0), notification(11).putExtra("smallIcon", 0),
                notification(12).putExtra("smallIcon", 0x7f070001), notification(13).putExtra("channelId", ""),
                notification(14).putExtra("largeIcon", 0x7f070002),
                notification(15).putExtra("useCustomSmallView", true).putExtra("smallView", 0x7f0c0001)};
        for (Intent intent : bad) {
            NotificationCenter.ShowNotification(intent, game);
        }
        assertEquals(0, shown.size());
    }

    @Test
    public void customViewWithAMissingElementFallsBackToBigText() {
        // When the given title element cannot be used, the custom view is dropped and the text
        // moves into the big-text extra instead.
        Notification notification = scheduleAndFire(notification(16).putExtra("useCustomSmallView", true)
                .putExtra("smallView", R.layout.notification_small_view).putExtra("useTextWithCustomSmallView", true)
                .putExtra("smallViewTitleElement", 0x7f090001));
        assertNull(notification.contentView);
        assertEquals("Ready", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void repeatingNotificationIsScheduledAgain() {
        // The fired alarm is consumed, the notification is shown once, and it re-arms its own
        // alarm, leaving exactly one.
        scheduleAndFire(notification(17).putExtra("repeating", true));
        assertEquals(1, shown.size());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void tapIsLoggedAndOpensTheGame() {
        Notification notification = scheduleAndFire(notification(18).putExtra("enableLog", true));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Creating NotificationContent with the content intent's saved Intent acts out the tap.
        NotificationContent content = Robolectric.buildActivity(NotificationContent.class, tap).create().get();

        // The tap must start the game activity, compared by its full class name.
        assertEquals(PopupDelegate.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        // Posting counts one send and the tap counts one click, each keyed by the notification id.
        assertEquals(1, log().getInt("send_18", 0));
        assertEquals(1, log().getInt("click_18", 0));
    }

    @Test
    public void cancelPendingNotificationRemovesOnlyItsAlarm() {
        NotificationCenter.ScheduleNotification(notification(19));
        NotificationCenter.ScheduleNotification(notification(20));
        // Only the alarm whose intent carries id 19 is removed; id 20's alarm stays.
        center.CancelPendingNotification(19);
        assertEquals(20, shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getIntExtra("id", 0));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void cancelDisplayedNotificationsClearsThemAndTheLog() {
        scheduleAndFire(notification(21).putExtra("enableLog", true));
        // One call clears the posted notifications and empties the log preferences.
        center.CancelDisplayedNotifications();
        assertEquals(0, shown.size());
        assertTrue(log().getAll().isEmpty());
    }
}
