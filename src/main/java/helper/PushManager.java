package helper;

import sdkhelper.AttributionHelper;

/**
 * Holds the push token MRActivity gets from Firebase Messaging; GetFcmToken answers with it. The
 * deep link MRActivity reports at launch is handed on to the attribution helper.
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    /**
     * Empty until onNewToken delivers a token. It is kept in memory only, so each start waits for
     * a fresh token.
     */
    private String token = "";

    public static PushManager getInstance() {
        return instance;
    }

    public void onNewToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void onDeepLink(String link) {
        AttributionHelper.getInstance().setDeepLink(link);
    }
}
