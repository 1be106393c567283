package sdkhelper;

public class DebugConfig {

    /**
     * False in the shipped build: the SDK then runs in PROD mode with its server taken from
     * assets/hypeup_config.json, logs stay quiet and events are reported.
     */
    public static boolean isDebug() {
        return false;
    }
}
