/*
 * Contract for the LINE integration: login through a ReunionLoginListener, forwarding of activity
 * results, and sharing a ShareMessage. Unlike the Twitter, Facebook and VK adapters, it declares
 * no init method.
 */
package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.hypeup.core.bean.ShareMessage;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionShareListener;

public interface ILineAdapter extends IAdapter {
    public void handleLineLogin(Activity activity, ReunionLoginListener iReunionListener);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void shareMessage(Activity activity, ShareMessage message, ReunionShareListener callback);

}
