// Stand-in for Play services' GoogleApiAvailability: the stand-in services are always present, so
// making them available succeeds at once.
package com.google.android.gms.common;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public Task<Void> makeGooglePlayServicesAvailable(Activity activity) {
        return Task.forResult(null);
    }
}
