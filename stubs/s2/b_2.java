// Stand-in for the Play In-App Review library's ReviewManager, under the short names GoogleAdapter
// calls: a() requests a ReviewInfo, b(Activity, ReviewInfo) runs the review flow. No review screen
// exists here, so the flow is logged and completes at once.
package s2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> a() {
        return Task.forResult(new ReviewInfo());
    }

    public Task<Void> b(Activity activity, ReviewInfo reviewInfo) {
        Log.i("PlayCore", "in-app review flow for " + context.getPackageName() + " from " + activity.getClass().getName());
        return Task.forResult(null);
    }
}
