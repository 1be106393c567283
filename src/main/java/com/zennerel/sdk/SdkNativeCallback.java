/*
 * Hook through which SdkManager hands each logic reply to its host.
 */
package com.zennerel.sdk;

interface SdkNativeCallback {

    void onSdkResponse(SdkResponseData responseData);
}
