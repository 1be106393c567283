// Stand-in for the Play In-App Review library's manager factory, under the short name GoogleAdapter
// calls (a_2.a(Context)): makes the review manager s2.b_2 for the given context.
package com.google.android.play.core.review;

import android.content.Context;

import s2.b_2;

public final class a_2 {
    private a_2() {
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }
}
