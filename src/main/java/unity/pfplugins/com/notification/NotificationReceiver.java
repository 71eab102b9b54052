/*
 * Shows the notification carried by each alarm intent. The same intent is passed back for
 * rescheduling only when it is marked repeating.
 */
package unity.pfplugins.com.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm set by ScheduleNotification and shows its notification; a repeating one
 * ("repeating" extra) is scheduled again, timeToWait seconds later.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCenter.ShowNotification(intent, context);
        // An absent extra counts as false, so an intent without it is shown once and not scheduled
        // again.
        if (intent.getBooleanExtra("repeating", false)) {
            NotificationCenter.ScheduleIntervalNotification(context, intent);
        }
    }
}
