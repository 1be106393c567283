/*
 * Mutable holder for a VK user's id, avatar image URL and nickname; the only constructor sets all
 * three, and setters can change them afterwards.
 */
package com.lanrelor.hypeup.core.bean;

public class VKUserInfo {
    private String vkUserId;
    private String headImgUrl;
    private String nickName;

    /**
     * Values are stored as given, and null is allowed for any of them.
     */
    public VKUserInfo(String vkUserId, String headImgUrl, String nickName) {
        this.vkUserId = vkUserId;
        this.headImgUrl = headImgUrl;
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVkUserId() {
        return vkUserId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVkUserId(String vkUserId) {
        this.vkUserId = vkUserId;
    }

    /**
     * Each string is wrapped in quotes, so null values appear as 'null' and the object can be
     * logged without null checks.
     */
    @Override
    public String toString() {
        return "VKUserInfo{" +
                "vkUserId='" + vkUserId + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
