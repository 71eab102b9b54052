/*
 * Registers a notification channel on API 26 and above. The channel is built from the given
 * settings and handed to the system NotificationManager, which is reached through the activity
 * that the base class keeps.
 */
package unity.pfplugins.com.notification;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Implementation for API 26 and above, where every notification needs a registered channel.
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationCenterOreo extends NotificationCenter {

    NotificationCenterOreo(Activity activity) {
        super(activity);
    }

    @Override
    public void RegisterChannel(String id, String title, int importance, boolean enableVibration, boolean showBadge, int[] vibrationPattern) {
        NotificationChannel channel = new NotificationChannel(id, title, importance);
        channel.enableVibration(enableVibration);
        // A null or empty pattern leaves the channel's default pattern unchanged. Otherwise each
        // millisecond value is widened into the long array the platform API takes, so {0, 250}
        // becomes {0L, 250L}.
        if (vibrationPattern != null && vibrationPattern.length > 0) {
            long[] pattern = new long[vibrationPattern.length];
            for (int i = 0; i < vibrationPattern.length; i++) {
                pattern[i] = vibrationPattern[i];
            }
            channel.setVibrationPattern(pattern);
        }
        channel.setShowBadge(showBadge);

        NotificationManager notificationManager = (NotificationManager)
                nActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling this again with an id that is already registered does not add a second channel.
        notificationManager.createNotificationChannel(channel);
    }
}
