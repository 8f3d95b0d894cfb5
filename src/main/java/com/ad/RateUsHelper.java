/*
 * Asks the y1 classes for an object through a Play services Task and, when that Task succeeds,
 * passes its result with the caller's Activity into a second call whose outcome is only logged.
 * startReview is the entry point, and launchReviewFlow runs only from its success callback, so the
 * second step never starts before the first has a result.
 */
package com.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import y1.b_2;
import y1.c_2;
import y1.d_2;

public class RateUsHelper {
    /**
     * The holder class is loaded on the first call, so the single instance is created lazily and
     * without explicit locking.
     */
    public static RateUsHelper getInstance() {
        return RateUsHelper.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final RateUsHelper instance = new RateUsHelper();
    }


    private static final String TAG = "ReviewActivity";

    private static void launchReviewFlow(c_2 manager, Activity activity, b_2 reviewInfo) {
        Log.d(TAG, "Launching review flow.");
        Task<Void> flow = manager.b(activity, reviewInfo);
        flow.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d(TAG, "Review flow finished. Finishing Activity.");
            } else {
                Log.d(TAG, "Review flow Failed.");
            }

        });
    }

    public static void startReview(Activity activity) {

        // The application context is passed rather than the Activity; the Activity itself is used
        // only in the later b call.
        c_2 reviewManager = d_2.a(activity.getApplicationContext());
        Log.d(TAG, "Requesting Review flow.");
        Task<b_2> request = reviewManager.a();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d(TAG, "Review Flow request succeeded.");
                launchReviewFlow(reviewManager, activity, task.getResult());

            } else {
                Log.d(TAG, "Review Flow request failed. Finishing.");

            }
        });
    }
}
