/*
 * Schedules and shows local notifications described by Intent extras, for a caller that first
 * picks an implementation through InitializeImpl. Scheduling sets an RTC_WAKEUP alarm whose
 * PendingIntent, keyed by the id extra, broadcasts the intent to NotificationReceiver.
 * ShowNotification turns an intent with the same extras into a Notification: it reads the fields
 * through UnityIntentInfo and checks each resource id through ResourceHandler. Tapping the
 * notification opens NotificationContent with the id and the log flags. Construction stores the
 * application context in a static field that the static scheduling entry point relies on, so an
 * instance must exist before that entry point is used.
 */
package unity.pfplugins.com.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.io.Serializable;
import java.util.Calendar;

public class NotificationCenter implements Serializable {

    /**
     * Used for the system services in the cancel methods; the static paths use the passed or
     * static context instead.
     */
    protected Activity nActivity;

    /**
     * Shared by all instances and static calls; each new instance overwrites it with its
     * activity's application context.
     */
    private static Context nContext;
    public static final String LOG_TAG = "PF NotificationCenter";

    NotificationCenter(Activity activity) {
        this.nActivity = activity;
        nContext = activity.getApplicationContext();
    }

    /**
     * Below API 26 the base class is returned, whose RegisterChannel does nothing; from API 26 a
     * NotificationCenterOreo is returned.
     */
    public static NotificationCenter InitializeImpl(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new NotificationCenter(activity);
        } else {
            return new NotificationCenterOreo(activity);
        }
    }

    public void RegisterChannel(String id, String title, int importance, boolean enableVibration, boolean showBadge, int[] vibrationPattern) {
        // channels don't exist before API 26, so there is nothing to register here
    }

    /**
     * Reads the static context, so it only works after an instance has been constructed.
     */
    public static void ScheduleNotification(Intent intent) {
        ScheduleNotification(intent, nContext);
    }

    public void CancelPendingNotification(int id) {
        Intent intent = CreateNotificationIntent();
        // Rebuilds an intent for the same receiver and uses the id as request code. PendingIntent
        // matching ignores extras, so this finds the alarm scheduled under that id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(nContext, id, intent, PendingIntent.FLAG_IMMUTABLE);

        if(pendingIntent != null) {
            Log.i(LOG_TAG, "CancelPendingNotification with id " + id);
            AlarmManager alarmManager = (AlarmManager)nActivity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * cancelAll removes every notification this app is showing, not only ones posted here, and
     * then the NotificationLog records are cleared.
     */
    public void CancelDisplayedNotifications(){
        NotificationManager notificationManager = (NotificationManager)
                nActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        NotificationLog.clearLogs(nActivity);
    }

    public Intent CreateNotificationIntent() {
        return new Intent(nContext, NotificationReceiver.class);
    }

    /**
     * Posts nothing when CreateNotificationContent returns null or the notification service is
     * missing.
     */
    static void ShowNotification(Intent intent, Context context) {
        Notification.Builder nb = CreateNotificationContent(intent, context);
        if(nb == null) return;

        int id = intent.getIntExtra("id", 0);
        boolean enableLog = intent.getBooleanExtra("enableLog", false);
        boolean noClearFlag = intent.getBooleanExtra("noClearFlag", false);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        if(notificationManager == null){
            Log.w(LOG_TAG, "Notification service hasn't been received. Notification won't be shown");
            return;
        }

        Notification notification = nb.build();
        if(noClearFlag){
            Log.i(LOG_TAG, "show with noClearFlag flag");
            // Assigning instead of OR-ing replaces the flags the builder produced, so the
            // notification carries only FLAG_NO_CLEAR.
            notification.flags =  Notification.FLAG_NO_CLEAR;
        }

        try {
            notificationManager.notify(id, notification);
            // The send is logged only after notify returns without throwing.
            if(enableLog){
                NotificationLog.logSend(context, id);
            }
        } catch (IllegalArgumentException e) {
            Log.w(LOG_TAG, "Can't ShowNotification with id" + id);
        }

    }

    static void ScheduleIntervalNotification(Context context, Intent intent) {
        ScheduleNotification(intent, context);
    }

    private static void ScheduleNotification(Intent intent, Context context) {
        // timeToWait counts seconds from now, and negative values are treated as 0. For example,
        // 90 gives a trigger 90 s after the Calendar snapshot, in wall-clock milliseconds as
        // RTC_WAKEUP expects.
        int timeToWait = intent.getIntExtra("timeToWait", 0);
        if(timeToWait < 0){
            timeToWait = 0;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, timeToWait);

        long triggerAtMillis = calendar.getTimeInMillis();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        int id = intent.getIntExtra("id", 0);
        // The id is the request code, so scheduling an id again yields the same PendingIntent, with
        // its extras updated, and set replaces its pending alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        try {
            // Any exception from the alarm service is logged here and not passed up to the caller.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            Log.i(LOG_TAG, "ScheduleNotification with id " + id);
        } catch (Exception e ) {
            Log.e(LOG_TAG, "Can't ScheduleNotification with id " + id, e);
        }
    }

    private static Notification.Builder CreateNotificationContent(Intent intent, Context context) {
        UnityIntentInfo unityIntentInfo = new UnityIntentInfo(context, intent);

        // Each check below returns null, and ShowNotification then posts nothing.
        if (unityIntentInfo.getId() == 0) {
            Log.e(LOG_TAG, "notification id can't be 0");
            return null;
        }

        if (unityIntentInfo.getSmallIcon() == 0) {
            Log.e(LOG_TAG, "small icon id can't be 0");
            return null;
        }

        // A negative small icon id skips the existence check and goes to setSmallIcon unchanged;
        // only positive ids are looked up.
        if (unityIntentInfo.getSmallIcon() > 0 && !ResourceHandler.isResourceExists(context, unityIntentInfo.getSmallIcon())) {
            Log.w(LOG_TAG, "Notification smallIcon id not found. Notification won't be shown");
            return null;
        }

        // From API 26 a builder needs a channel, so a missing or empty channel id stops here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && (unityIntentInfo.getChannelId() == null || unityIntentInfo.getChannelId().isEmpty()))
        {
            Log.e(LOG_TAG, "channel id can't be null or empty on API 26 and bigger");
            return null;
        }

        // The tap target carries id and both flags. Using the id as request code with
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per id, refreshed with the latest extras.
        Intent startIntent = new Intent(context, NotificationContent.class);
        startIntent.putExtra("enableLog",intent.getBooleanExtra("enableLog",false));
        startIntent.putExtra("id",unityIntentInfo.getId());
        startIntent.putExtra("noClearFlag", intent.getBooleanExtra("noClearFlag", false));

        PendingIntent pendingIntent = PendingIntent.getActivity(context, unityIntentInfo.getId(),
                startIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder nb;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            nb = new Notification.Builder(context);
        } else {
            nb = new Notification.Builder(context, unityIntentInfo.getChannelId());
        }

        nb
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setContentTitle(unityIntentInfo.getTitle())
            .setContentText(unityIntentInfo.getTextContent())

            .setSmallIcon(unityIntentInfo.getSmallIcon());

        // BigTextStyle is used unless a custom small view is both given and enabled. A missing
        // layout resource drops the whole notification, while a false result from
        // CreateCustomSmallNotificationView only falls back to BigTextStyle.
        if (unityIntentInfo.getSmallView() == 0
            || !unityIntentInfo.isUseCustomSmallView())
        {
            nb.setStyle(new Notification.BigTextStyle().bigText(unityIntentInfo.getTextContent()));
        } else if (!ResourceHandler.isResourceExists(context, unityIntentInfo.getSmallView())) {
            Log.w(LOG_TAG, "Notification smallView id not found. Notification won't be shown");
            return null;
        } else if (!CreateCustomSmallNotificationView(nb, context, unityIntentInfo,
                pendingIntent.getTargetPackage()))
        {
            nb.setStyle(new Notification.BigTextStyle().bigText(unityIntentInfo.getTextContent()));
        }

        // The large icon is optional; when given, it must exist or the notification is dropped,
        // and it is decoded from resources into a Bitmap.
        if (unityIntentInfo.getLargeIcon() != 0) {
            if (!ResourceHandler.isResourceExists(context, unityIntentInfo.getLargeIcon())) {
                Log.w(LOG_TAG, "Notification largeIcon id not found. Notification won't be shown");
                return null;
            } else
                nb.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), unityIntentInfo.getLargeIcon()));
        }
        nb.setColor(unityIntentInfo.getColor());

        // setColorized exists only from API 26, while the colour itself is set on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nb.setColorized(true);
        }

        return nb;
    }

    /**
     * Fills a RemoteViews from the small-view layout and installs it as the custom content view.
     * It returns false on the first missing element resource so the caller can fall back. Element
     * ids that are unset are logged and skipped, so the layout keeps its own content there.
     * packageName is the content PendingIntent's target package, which is this app's own, since
     * that intent names an app class.
     */
    private static boolean CreateCustomSmallNotificationView(Notification.Builder nb,
        Context context, UnityIntentInfo unityIntentInfo, String packageName)
    {
        RemoteViews rcv = new RemoteViews(packageName, unityIntentInfo.getSmallView());

        // The background is applied only when both the drawable and the ImageView id are set; when
        // either is 0, an error is logged and the layout's default stays.
        if (unityIntentInfo.getSmallViewBackground() != 0 && unityIntentInfo.getSmallViewBackgroundElement() != 0) {
            if(!ResourceHandler.isResourceExists(context, unityIntentInfo.getSmallViewBackground())
                || !ResourceHandler.isResourceExists(context, unityIntentInfo.getSmallViewBackgroundElement())) {
                Log.w(LOG_TAG, "Either smallViewBackground or smallViewBackgroundElement weren't found. " +
                        "Notification won't be shown");
                return false;
            }

            rcv.setImageViewResource(unityIntentInfo.getSmallViewBackgroundElement(), unityIntentInfo.getSmallViewBackground());
        } else if (unityIntentInfo.getSmallViewBackground() == 0) {
            Log.e(LOG_TAG, "Custom notification view error: smallViewBackground == 0");
        }
        else
            Log.e(LOG_TAG, "Custom notification view error: smallViewBackgroundElement == 0");

        // The icon element shows the large icon only when the element, the icon and the use flag
        // are all set. When only the element is set, it must still exist and is hidden instead.
        if (unityIntentInfo.getSmallViewIconElement() != 0 && unityIntentInfo.getLargeIcon() != 0
            && unityIntentInfo.isUseLargeIconWithCustomSmallView())
        {
            if(!ResourceHandler.isResourceExists(context, unityIntentInfo.getSmallViewIconElement())
                || !ResourceHandler.isResourceExists(context, unityIntentInfo.getLargeIcon()))
            {
                Log.w(LOG_TAG, "Either smallViewIconElement or largeIcon weren't found. " +
                        "Notification won't be shown");
                return false;
            }

            rcv.setViewVisibility(unityIntentInfo.getSmallViewIconElement(), View.VISIBLE);
            rcv.setImageViewResource(unityIntentInfo.getSmallViewIconElement(), unityIntentInfo.getLargeIcon());

        } else if (unityIntentInfo.getSmallViewIconElement() == 0) {
            Log.e(LOG_TAG, "Custom notification view error: smallViewIconElement == 0");
        } else {
            if (!ResourceHandler.isResourceExists(context, unityIntentInfo.getSmallViewIconElement())) {
                Log.w(LOG_TAG, "Notification smallViewIconElement id not found. Notification won't be shown");
                return false;
            } else
                rcv.setViewVisibility(unityIntentInfo.getSmallViewIconElement(), View.GONE);
        }

        // Title and description are written only when text use is on; with the flag off, a set
        // element keeps what the layout defines. Both use the notification colour as their text
        // colour.
        if (unityIntentInfo.getSmallViewTitleElement() != 0 && unityIntentInfo.isUseTextWithCustomSmallView()) {
            if (!ResourceHandler.isResourceExists(context, unityIntentInfo.getSmallViewTitleElement())) {
                Log.w(LOG_TAG, "Notification smallViewTitleElement id not found. Notification won't be shown");
                return false;
            }

            rcv.setTextViewText(unityIntentInfo.getSmallViewTitleElement(), unityIntentInfo.getTitle());
            rcv.setTextColor(unityIntentInfo.getSmallViewTitleElement(), unityIntentInfo.getColor());
        } else if (unityIntentInfo.getSmallViewTitleElement() == 0) {
            Log.e(LOG_TAG, "Custom notification view error: smallViewTitleElement == 0");
        }

        if (unityIntentInfo.getSmallViewDescriptionElement() != 0 && unityIntentInfo.isUseTextWithCustomSmallView()) {
            if (!ResourceHandler.isResourceExists(context, unityIntentInfo.getSmallViewDescriptionElement())) {
                Log.w(LOG_TAG, "Notification smallViewDescriptionElement id not found. Notification won't be shown");
                return false;
            }

            rcv.setTextViewText(unityIntentInfo.getSmallViewDescriptionElement(), unityIntentInfo.getTextContent());
            rcv.setTextColor(unityIntentInfo.getSmallViewDescriptionElement(), unityIntentInfo.getColor());
        } else if (unityIntentInfo.getSmallViewDescriptionElement() == 0) {
            Log.e(LOG_TAG, "Custom notification view error: smallViewDescriptionElement == 0");
        }

        // Reached only when every referenced resource exists, so the caller skips BigTextStyle.
        nb.setCustomContentView(rcv);

        return true;
    }

    // not implemented
    private void CreateCustomBigNotificationView(Notification.Builder nb, UnityIntentInfo unityIntentInfo,
        String packageName)
    {

    }
}
