/*
 * Mutable description of content to share, which stores its content type and share method as plain
 * ints rather than enums. The nested enums give each method a number from 0 for system to 5 for
 * VK, and each content kind a number from 1 for URL to 4 for text. The setters take ints, so an
 * enum's number must first be read through its getter. Nothing ties the int fields to valid enum
 * values.
 */
package com.lanrelor.hypeup.core.bean;

public class ShareMessage {

    public enum ShareMethodType {
        SHARE_METHOD_TYPE_SYSTEM(0),
        SHARE_METHOD_TYPE_FACEBOOK(1),
        SHARE_METHOD_TYPE_FACEBOOK_MESSENGER(2),
        SHARE_METHOD_TYPE_TWITTER(3),
        SHARE_METHOD_TYPE_LINE(4),
        SHARE_METHOD_TYPE_VK(5);

        private int shareMethodType;

        ShareMethodType(int shareMethodType) {
            this.shareMethodType = shareMethodType;
        }

        public int getShareMethodType() {
            return shareMethodType;
        }

        /**
         * Constants are shared single instances, so this renumbers the method for every user of
         * that constant in the process.
         */
        public void setShareMethodType(int shareMethodType) {
            this.shareMethodType = shareMethodType;
        }

    }

    public enum ShareContentType {
        URL(1),
        IMG(2),
        VIDEO(3),
        TEXT(4);

        private int shareContentType;

        ShareContentType(int shareContentType) {
            this.shareContentType = shareContentType;
        }

        public int getShareContentType() {
            return shareContentType;
        }

        /**
         * Same effect as the method setter: it changes the number for every user of this constant.
         */
        public void setShareContentType(int shareContentType) {
            this.shareContentType = shareContentType;
        }
    }

    private String url;
    //图片路径
    private String imgURl;
    private String text;
    //视频路径
    private String videoUrl;
    //hashTag
    private String hashTag;
    //分享的类型
    private int shareContentType;
    //分享的方式
    private int shareMethodType;

    public String getHashTag() {
        return hashTag;
    }

    public String getImgURl() {
        return imgURl;
    }

    public int getShareContentType() {
        return shareContentType;
    }

    public int getShareMethodType() {
        return shareMethodType;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    public void setImgURl(String imgURl) {
        this.imgURl = imgURl;
    }

    public void setShareContentType(int shareContentType) {
        this.shareContentType = shareContentType;
    }

    public void setShareMethodType(int shareMethodType) {
        this.shareMethodType = shareMethodType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
