// Stand-in for the Facebook SDK's ShareLinkContent: a link to share, with a hashtag.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Keeps only a link and a hashtag, though the SDK's ShareLinkContent also takes a quote; toString
 * describes the share.
 */
public class ShareLinkContent extends ShareContent {

    private final Uri contentUrl;

    private ShareLinkContent(Uri contentUrl, ShareHashtag shareHashtag) {
        super(shareHashtag);
        this.contentUrl = contentUrl;
    }

    @Override
    public String toString() {
        return "link " + contentUrl + " " + shareHashtag;
    }

    public static class Builder {
        private Uri contentUrl;
        private ShareHashtag shareHashtag;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl, shareHashtag);
        }
    }
}
