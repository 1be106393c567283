// Stand-in for the Play In-App Review library's ReviewManagerFactory: makes the review manager for
// the given context.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager(context);
    }
}
