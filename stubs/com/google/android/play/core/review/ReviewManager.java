// Stand-in for the Play In-App Review library's ReviewManager: requestReviewFlow() requests a
// ReviewInfo, launchReviewFlow(Activity, ReviewInfo) runs the review flow. No review screen exists
// here, so the flow is logged and completes at once.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class ReviewManager {
    private final Context context;

    public ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("PlayCore", "in-app review flow for " + context.getPackageName() + " from " + activity.getClass().getName());
        return Task.forResult(null);
    }
}
