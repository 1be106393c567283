/*
 * When notified of completion, calls HypeUpSDK.initAF with the activity captured at construction
 * and a NoOpFinishListener, so the chain ends there.
 */
package com.lanrelor.hypeup.callback;

import android.app.Activity;

import com.lanrelor.hypeup.HypeUpSDK;
import com.lanrelor.hypeup.core.listener.ReunionCommonListener;

public final class InitAfListener implements ReunionCommonListener {

    public final Activity activity;

    public InitAfListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        HypeUpSDK.initAF(activity, new NoOpFinishListener());
    }
}
