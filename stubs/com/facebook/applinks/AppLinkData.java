// Stand-in for the Facebook SDK's AppLinkData: an organic install has no deferred app link, so
// fetchDeferredAppLinkData answers null on the main looper. No network.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;
    private final String promotionCode;

    AppLinkData(Uri targetUri, String promotionCode) {
        this.targetUri = targetUri;
        this.promotionCode = promotionCode;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        new Handler(Looper.getMainLooper()).post(() -> completionHandler.onDeferredAppLinkDataFetched(null));
    }

    /** The target uri. */
    public Uri getTargetUri() {
        return targetUri;
    }

    /** The promotion code. */
    public String getPromotionCode() {
        return promotionCode;
    }
}
