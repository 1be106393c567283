// Stand-in for the Facebook SDK's ShareContent: what the share dialogs take; toString describes it.
package com.facebook.share.model;

public abstract class ShareContent {

    final ShareHashtag shareHashtag;

    ShareContent(ShareHashtag shareHashtag) {
        this.shareHashtag = shareHashtag;
    }
}
