// Stand-in for the AppsFlyer SDK's AppsFlyerAdNetworkEventType: the kind of ad that earned revenue.
package com.appsflyer;

public enum AppsFlyerAdNetworkEventType {
    REWARDED,
    INTERSTITIAL,
    BANNER
}
