// Stand-in for the Amazon APS SDK's DTBAdRequest: loadAd answers onSuccess on the main looper with
// a bid response for the requested sizes. No network.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;

public class DTBAdRequest {

    private final DTBAdNetworkInfo networkInfo;
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public DTBAdRequest(Context context, DTBAdNetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes.clone();
    }

    public void loadAd(DTBAdCallback callback) {
        Log.i("DTBAdRequest", "loadAd " + networkInfo.adNetwork + " " + Arrays.toString(sizes));
        DTBAdResponse response = new DTBAdResponse(networkInfo, sizes);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(response));
    }
}
