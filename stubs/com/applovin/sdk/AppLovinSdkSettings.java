// Stand-in for the AppLovin SDK's AppLovinSdkSettings: the SDK's settings; none are read here.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    AppLovinSdkSettings() {
    }
}
