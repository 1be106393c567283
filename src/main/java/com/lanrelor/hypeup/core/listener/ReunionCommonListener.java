/*
 * Callback interface with a single, argument-free notice that an operation has finished.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionCommonListener {

    public void onFinish();
}
