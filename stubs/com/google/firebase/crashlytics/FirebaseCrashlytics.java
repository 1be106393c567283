// Stand-in for Firebase Crashlytics: logs the user id, custom keys and log lines it is given to the
// Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public void setCustomKeys(CustomKeysAndValues keysAndValues) {
        Log.i(TAG, "setCustomKeys " + keysAndValues.keysAndValues);
    }

    public void log(String message) {
        Log.i(TAG, "log " + message);
    }
}
