// Stand-in for the Facebook SDK's ShareVideoContent: a video to share, with a hashtag.
package com.facebook.share.model;

/**
 * Holds only a video and a hashtag; the SDK's ShareVideoContent also takes a title, description
 * and preview photo.
 */
public class ShareVideoContent extends ShareContent {

    private final ShareVideo video;

    private ShareVideoContent(ShareVideo video, ShareHashtag shareHashtag) {
        super(shareHashtag);
        this.video = video;
    }

    @Override
    public String toString() {
        return String.valueOf(video) + " " + shareHashtag;
    }

    public static class Builder {
        private ShareVideo video;
        private ShareHashtag shareHashtag;

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent(video, shareHashtag);
        }
    }
}
