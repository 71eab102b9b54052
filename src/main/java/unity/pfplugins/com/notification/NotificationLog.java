/*
 * Keeps integer counters in a SharedPreferences file private to the app. Each send or tap adds one
 * to the counter under its key, and clearLogs empties the whole file.
 */
package unity.pfplugins.com.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lasting record of the notifications sent and tapped while enableLog is set: how often each id
 * was sent ("send_<id>") and tapped ("click_<id>").
 */
class NotificationLog {
    static final String PREFS_NAME = "PFNotificationLog";

    static void logSend(Context context, int id) {
        count(context, "send_" + id);
    }

    static void logClick(Context context, int id) {
        count(context, "click_" + id);
    }

    static void clearLogs(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static void count(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // A missing key counts from 0, so the first send of id 7 stores "send_7" as 1. apply
        // changes memory at once and writes to disk in the background.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
