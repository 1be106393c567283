package com.zennerel.sdk;

/**
 *  逻辑层回包
 */
public interface SdkResponseListener {

    /**
     *  逻辑层回包
     *
     *  @param responseData 回调包
     */
    void sendUnityResponse(final SdkResponseData responseData );
}
