/*
 * Callback interface with a minimal outcome: success with no data, or failure with a message.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionListener {

    public void onSuccess();

    public void onFailed( String errorMsg);
}
