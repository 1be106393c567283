/*
 * Callback interface reporting whether AdMob setup succeeded, or failed with a code and message.
 */
package com.lanrelor.hypeup.core.listener;

public interface ReunionAdmobInitListener {
   public void admobInitSuccess();

   public void admobInitFail( int code,  String msg);
}
