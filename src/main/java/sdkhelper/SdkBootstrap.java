package sdkhelper;

public class SdkBootstrap {

    /**
     * Called right after HypeUpSDK.init. That call already starts everything the game uses
     * (server config, Orion, Firebase push, Facebook, Google), so nothing is left to start here.
     */
    public static void init() {
    }
}
