package sdkhelper;

import com.appsflyer.AppsFlyerLib;

/**
 * Keeps the deep link the app was launched with, which GetFbDeferredAppLink falls back to while no
 * deferred Facebook link has arrived, and passes the game's distinct id to AppsFlyer.
 */
public class AttributionHelper {

    private static final AttributionHelper instance = new AttributionHelper();

    /**
     * Empty until PushManager.onDeepLink reports a launch link.
     */
    private String deepLink = "";

    public static AttributionHelper getInstance() {
        return instance;
    }

    /**
     * Set as the AppsFlyer customer user id. The caller does this before starting AppsFlyer, so
     * the launch it sends already carries the id.
     */
    public void setDistinctId(String distinctId) {
        AppsFlyerLib.getInstance().setCustomerUserId(distinctId);
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
