/*
 * Parses a login reply into twelve account fields: ids, open token, names, mobile, identity and
 * registration codes, age, flags and a raw channelUserInfo object. All are read from the nested
 * data object after the base class handles the common part. toJsonObject writes the same twelve
 * fields flat into the base JSON, so its shape differs from the input the parser expects.
 */
package com.lanrelor.hypeup.logic.response;

import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAccountResponse extends IResponse {
    private int age;
    private int behaveType;
    /**
     * Kept as the JSONObject found in the reply, not copied, so the getter returns that same
     * object.
     */
    private JSONObject channelUserInfo;
    private int identityType;
    private String mobile;
    private String nickName;
    private String openId;
    private String openToken;
    private int pwdFlag;
    private int regType;
    /**
     * Held as an int, whereas AuthResponse and RandomAuthResponse hold userId as a long.
     */
    private int userId;
    private String userName;

    public int getAge() {
        return this.age;
    }

    public int getBehaveType() {
        return this.behaveType;
    }

    public JSONObject getChannelUserInfo() {
        return this.channelUserInfo;
    }

    public int getIdentityType() {
        return this.identityType;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getOpenToken() {
        return this.openToken;
    }

    public int getPwdFlag() {
        return this.pwdFlag;
    }

    public int getRegType() {
        return this.regType;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    @Override
    public void jsonToObject(JSONObject object) {
        // Returning before the super call leaves both base and subclass fields untouched for null
        // input.
        if (object == null) {
            return;
        }
        super.jsonToObject(object);
        try {
            // If data is absent this throws, so none of the twelve fields change, yet the base
            // fields set just above stay.
            JSONObject data = object.getJSONObject("data");
            // Each optInt gives 0 and each optString an empty string when its key is missing, so a
            // partial reply still fills every field without an error.
            this.userId = data.optInt("userId");
            this.openId = data.optString("openId");
            this.openToken = data.optString("openToken");
            this.userName = data.optString("userName");
            this.nickName = data.optString("nickName");
            this.mobile = data.optString("mobile");
            this.identityType = data.optInt("identityType");
            this.age = data.optInt("age");
            this.pwdFlag = data.optInt("pwdFlag");
            this.regType = data.optInt("regType");
            this.behaveType = data.optInt("behaveType");
            // optJSONObject returns null when channelUserInfo is missing or not an object,
            // replacing any previous value.
            this.channelUserInfo = data.optJSONObject("channelUserInfo");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBehaveType(int behaveType) {
        this.behaveType = behaveType;
    }

    public void setChannelUserInfo(JSONObject channelUserInfo) {
        this.channelUserInfo = channelUserInfo;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenToken(String openToken) {
        this.openToken = openToken;
    }

    public void setPwdFlag(int pwdFlag) {
        this.pwdFlag = pwdFlag;
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("userId", this.userId);
            jsonObject.put("openId", this.openId);
            jsonObject.put("openToken", this.openToken);
            jsonObject.put("userName", this.userName);
            jsonObject.put("nickName", this.nickName);
            jsonObject.put("mobile", this.mobile);
            jsonObject.put("identityType", this.identityType);
            jsonObject.put("age", this.age);
            jsonObject.put("pwdFlag", this.pwdFlag);
            jsonObject.put("regType", this.regType);
            jsonObject.put("behaveType", this.behaveType);
            // A null channelUserInfo removes the key, while the int fields are always written, 0
            // included.
            jsonObject.put("channelUserInfo", this.channelUserInfo);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
