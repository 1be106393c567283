/*
 * Callback interface reporting whether server configuration setup succeeded, or failed with a code
 * and message.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionServerConfigListener {

    public void onServerInitSuccess();

    public void onServerInitFail(int ret, String msg);
}
