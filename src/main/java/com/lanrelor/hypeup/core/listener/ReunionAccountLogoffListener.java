/*
 * Callback interface reporting whether an account logoff succeeded, or failed with a code and
 * message.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionAccountLogoffListener {

    public void onAccountLogoffSuccess();

    public void onAccountLogoffFail( int errorCode,  String msg);
}
