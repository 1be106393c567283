// Stand-in for the Facebook SDK's SharePhotoContent: photos to share, with a hashtag.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only photos and a hashtag; the SDK's builder also offers setPhotos and addPhotos.
 */
public class SharePhotoContent extends ShareContent {

    private final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos, ShareHashtag shareHashtag) {
        super(shareHashtag);
        this.photos = photos;
    }

    @Override
    public String toString() {
        return "photos " + photos + " " + shareHashtag;
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();
        private ShareHashtag shareHashtag;

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(new ArrayList<>(photos), shareHashtag);
        }
    }
}
