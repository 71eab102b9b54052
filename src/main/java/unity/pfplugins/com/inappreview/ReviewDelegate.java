/*
 * Drives the Play in-app review flow for a Unity game and reports each stage back to Unity as a
 * message. Initialize must run first to create the shared ReviewManager from the current Unity
 * activity. CreateReview then requests review info, and on success the request listener launches
 * the review flow with it. Four static listeners form this chain, and each sends a fixed method
 * name to the GameObject named by UNITY_LISTENER, so the Unity side needs handlers with those
 * names.
 */
package unity.pfplugins.com.inappreview;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.unity3d.player.UnityPlayer;

public class ReviewDelegate
{
    private static final String TAG = "ReviewDelegate";
    private static final String UNITY_LISTENER = "ReviewListener";

    /**
     * Must be set by Initialize before CreateReview runs; the request listener also reads it.
     */
    private static ReviewManager reviewManager;
    /**
     * The launch listeners are declared further down, but this body only reads them when a request
     * completes, after all static fields are initialized.
     */
    private static OnCompleteListener<ReviewInfo> onRequestReviewFlowComplete =
        new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task)
            {
                // failed requests are reported by onRequestReviewFlowFailure
                if (!task.isSuccessful()) return;

                ReviewInfo reviewInfo = task.getResult();

                // The launch uses the activity Unity holds when the request completes, not the one
                // used in Initialize.
                Task<Void> flow = reviewManager.launchReviewFlow(UnityPlayer.currentActivity, reviewInfo);
                flow.addOnCompleteListener(onLaunchReviewFlowComplete);
                flow.addOnFailureListener(onLaunchReviewFlowFailure);

                Log.d(TAG,"Request review flow completed: " + reviewInfo.toString());
                // Sent right after the launch is started, so Unity gets
                // OnRequestReviewFlowComplete before either launch message.
                UnityPlayer.UnitySendMessage(UNITY_LISTENER,"OnRequestReviewFlowComplete","");
            }
        };
    private static OnFailureListener onRequestReviewFlowFailure =
        new OnFailureListener() {
            @Override
            public void onFailure(Exception e)
            {
                Log.d(TAG, "Request review flow failed");
                UnityPlayer.UnitySendMessage(UNITY_LISTENER,"OnRequestReviewFlowFailure","");
            }
        };
    /**
     * An OnCompleteListener runs on any completion, so a failed launch sends Unity both
     * OnLaunchReviewFlowComplete and OnLaunchReviewFlowFailure.
     */
    private static OnCompleteListener<Void> onLaunchReviewFlowComplete = new OnCompleteListener<Void>()
    {
        @Override
        public void onComplete(Task<Void> task) {
            Log.d(TAG, "Review completed");
            UnityPlayer.UnitySendMessage(UNITY_LISTENER,"OnLaunchReviewFlowComplete","");
        }
    };
    private static OnFailureListener onLaunchReviewFlowFailure = new OnFailureListener() {
        @Override
        public void onFailure(Exception e)
        {
            Log.d(TAG, "Review failed");
            UnityPlayer.UnitySendMessage(UNITY_LISTENER,"OnLaunchReviewFlowFailure","");
        }
    };

    /**
     * Must run once before CreateReview; calling it again replaces the manager with one bound to
     * the activity current at that time.
     */
    public static void Initialize()
    {
        reviewManager = ReviewManagerFactory.create(UnityPlayer.currentActivity);
    }

    /**
     * Only starts the request; every result arrives later through the listeners as a Unity
     * message.
     */
    public static void CreateReview()
    {
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(onRequestReviewFlowComplete);
        request.addOnFailureListener(onRequestReviewFlowFailure);
    }
}
