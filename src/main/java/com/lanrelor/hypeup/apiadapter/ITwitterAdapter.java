/*
 * Contract for the Twitter integration: initTwitter sets it up, handleTwitterLogin signs in
 * through a ReunionLoginListener, shareMessage shares a ShareMessage, and onActivityResult accepts
 * the host activity's result.
 */
package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.hypeup.core.bean.ShareMessage;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionShareListener;

public interface ITwitterAdapter extends IAdapter {


    public void initTwitter(Activity activity);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void handleTwitterLogin(Activity activity, ReunionLoginListener iReunionListener);

    public void shareMessage(Activity activity, ShareMessage message, ReunionShareListener callback);

}
