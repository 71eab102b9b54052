/*
 * Every getter reads its extra from the intent at the moment it is called, so the class holds no
 * copies and later changes to the intent show in later reads. The Context parameter is accepted
 * but not kept.
 */
package unity.pfplugins.com.notification;

import android.content.Context;
import android.content.Intent;

/**
 * The settings of one notification, read from the extras that the game put on the intent of
 * CreateNotificationIntent; every extra is optional (0, false or null when absent).
 */
class UnityIntentInfo {
    /**
     * The only state; each getter reads from this intent.
     */
    private final Intent intent;

    UnityIntentInfo(Context context, Intent intent) {
        this.intent = intent;
    }

    int getId() {
        // Reading with a default means an extra of the wrong type also gives 0 instead of
        // throwing. The same holds for the other int and boolean getters.
        return intent.getIntExtra("id", 0);
    }

    String getTitle() {
        return intent.getStringExtra("title");
    }

    String getTextContent() {
        return intent.getStringExtra("textContent");
    }

    String getChannelId() {
        return intent.getStringExtra("channelId");
    }

    int getSmallIcon() {
        return intent.getIntExtra("smallIcon", 0);
    }

    int getLargeIcon() {
        return intent.getIntExtra("largeIcon", 0);
    }

    int getColor() {
        return intent.getIntExtra("color", 0);
    }

    /**
     * Like the ints, a missing or wrongly typed extra gives false here and in the other boolean
     * getters.
     */
    boolean isUseCustomSmallView() {
        return intent.getBooleanExtra("useCustomSmallView", false);
    }

    int getSmallView() {
        return intent.getIntExtra("smallView", 0);
    }

    int getSmallViewBackground() {
        return intent.getIntExtra("smallViewBackground", 0);
    }

    int getSmallViewBackgroundElement() {
        return intent.getIntExtra("smallViewBackgroundElement", 0);
    }

    int getSmallViewIconElement() {
        return intent.getIntExtra("smallViewIconElement", 0);
    }

    boolean isUseLargeIconWithCustomSmallView() {
        return intent.getBooleanExtra("useLargeIconWithCustomSmallView", false);
    }

    int getSmallViewTitleElement() {
        return intent.getIntExtra("smallViewTitleElement", 0);
    }

    int getSmallViewDescriptionElement() {
        return intent.getIntExtra("smallViewDescriptionElement", 0);
    }

    boolean isUseTextWithCustomSmallView() {
        return intent.getBooleanExtra("useTextWithCustomSmallView", false);
    }
}
