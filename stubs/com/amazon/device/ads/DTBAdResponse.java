// Stand-in for the Amazon APS SDK's DTBAdResponse: the bid for a request's sizes.
package com.amazon.device.ads;

import java.util.Arrays;

public class DTBAdResponse {

    private final DTBAdNetworkInfo networkInfo;
    private final DTBAdSize[] sizes;

    DTBAdResponse(DTBAdNetworkInfo networkInfo, DTBAdSize[] sizes) {
        this.networkInfo = networkInfo;
        this.sizes = sizes;
    }

    @Override
    public String toString() {
        return "DTBAdResponse{" + networkInfo.adNetwork + " " + Arrays.toString(sizes) + "}";
    }
}
