// Stand-in for the AppsFlyer SDK's AppsFlyerRequestListener: the outcome of a start or event request.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
