// Stand-in for the Facebook Messenger SDK's ShareToMessengerParamsBuilder: build() makes the
// params.
package com.facebook.messenger;

import android.net.Uri;

public class ShareToMessengerParamsBuilder {

    private final Uri uri;
    private final String mimeType;
    private String metaData;

    ShareToMessengerParamsBuilder(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    public ShareToMessengerParamsBuilder setMetaData(String metaData) {
        this.metaData = metaData;
        return this;
    }

    /** Builds the params. */
    public ShareToMessengerParams build() {
        return new ShareToMessengerParams(uri, mimeType, metaData);
    }
}
