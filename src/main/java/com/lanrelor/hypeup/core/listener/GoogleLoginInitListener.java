/*
 * Callback interface reporting whether Google login setup succeeded or failed, with a message on
 * failure.
 */
package com.lanrelor.hypeup.core.listener;

public interface GoogleLoginInitListener {

    // InitSuccess
    public void onGoogleLoginInitSuccess();

    // InitFail
    public void onGoogleLoginInitFail( String msg);

}
