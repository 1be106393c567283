/*
 * Completion listener whose onFinish does nothing, used where no follow-up is wanted.
 */
package com.lanrelor.hypeup.callback;

import com.lanrelor.hypeup.core.listener.ReunionCommonListener;

public final class NoOpFinishListener implements ReunionCommonListener {
    @Override
    public void onFinish() {

    }
}
