/*
 * Contract for the Facebook integration: login with requested scopes, with or without cache,
 * binding Facebook to a random id or to an account id, and sharing a ShareMessage.
 */
package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.hypeup.core.bean.ShareMessage;
import com.lanrelor.hypeup.core.listener.ReunionAccBindFaceBookListener;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionRandomBindFaceBookListener;
import com.lanrelor.hypeup.core.listener.ReunionShareListener;

import java.util.List;

public interface IFacebookAdapter extends IAdapter {

    public void initFaceBook(Activity activity);

    /**
     * Has the same parameters as an activity's result callback, plus the activity, so a host
     * activity can forward its requestCode, resultCode and Intent here.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void handleFaceBookLogin(Activity activity, List<String> scopes, ReunionLoginListener iReunionListener);

    public void handleFaceBookLoginWithOutCache(Activity activity, List<String> scopes, ReunionLoginListener iReunionListener);

    /**
     * The random id is a long, while handleAccBindFaceBook takes the account id as a String.
     */
    public void handleRandomBindFaceBook(Activity activity, List<String> scopes, long randomId, ReunionRandomBindFaceBookListener iReunionListener);

    public void handleAccBindFaceBook(Activity activity, List<String> scopes, String acId, ReunionAccBindFaceBookListener iReunionListener);

    public void shareMessage(Activity activity, ShareMessage message, ReunionShareListener callback);
}
