/*
 * Type 21 message for changing a password: it carries the user name, the current password and the
 * new password. The same three strings go into a key-sorted signing map and into the JSON body.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 21)
public class AccPwdModMsg extends FuncMsg {

    private String userName;
    private String userNewPassword;
    private String userPassword;

    @Override
    public Map<String, Object> getSignParams() {
        // Sorted iteration order is userName, userNewPassword, userPassword, since TreeMap
        // compares the keys as strings.
        TreeMap treeMap = new TreeMap();
        treeMap.put("userName", this.userName);
        treeMap.put("userPassword", this.userPassword);
        treeMap.put("userNewPassword", this.userNewPassword);
        return treeMap;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNewPassword() {
        return userNewPassword;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNewPassword(String userNewPassword) {
        this.userNewPassword = userNewPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @Override
    public JSONObject toJsonObject() {
        // Null fields are omitted from the body. A JSONException is only logged, and whatever was
        // put before it is returned.
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject
                    .put("userName", this.userName)
                    .put("userPassword", this.userPassword)
                    .put("userNewPassword", this.userNewPassword);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
