/*
 * Contract for the VK integration: init, login and ShareMessage sharing, plus the two friend
 * queries getVKUserFriend and getVKUserNotAuthFriend, both answered through
 * ReunionVkUserFriendsListener. It declares no onActivityResult.
 */
package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;

import com.lanrelor.hypeup.core.bean.ShareMessage;
import com.lanrelor.hypeup.core.listener.ReunionLoginListener;
import com.lanrelor.hypeup.core.listener.ReunionShareListener;
import com.lanrelor.hypeup.core.listener.ReunionVkUserFriendsListener;

public interface IVKAdapter extends IAdapter {
    public void initVK(Activity activity);

    public void handleVKLogin(Activity activity, ReunionLoginListener iReunionListener);

    public void shareMessage(Activity activity, ShareMessage message, ReunionShareListener callback);

    public void getVKUserFriend(ReunionVkUserFriendsListener listener);

    public void getVKUserNotAuthFriend(ReunionVkUserFriendsListener listener);
}
