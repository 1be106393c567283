/*
 * Callback interface receiving a VK user's friends as a list of VKUserInfo, or an error message.
 */
package com.lanrelor.hypeup.core.listener;

import com.lanrelor.hypeup.core.bean.VKUserInfo;

import java.util.List;

public interface ReunionVkUserFriendsListener {

    public void onGetUserFriendsSuccess( List<VKUserInfo> userList);

    public void onGetUserFriendsFailed( String errorMsg);
}
