/*
 * Drives GdprLogic directly on a bare Activity and collects every value its initialize listener
 * reports. This shows when the answer arrives at once and when it waits for the main looper to be
 * idled.
 */
package com.zennerel.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdprLogicTest {

    @Test
    public void consentFlowReportsWhetherAdsMayBeRequested() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> reported = new ArrayList<>();
        GdprLogic gdpr = new GdprLogic();
        gdpr.setInitializeListner(reported::add);

        // With the support not opened and false passed, the listener hears false synchronously.
        gdpr.initialize(activity, false);
        assertEquals(List.of(false), reported);

        reported.clear();
        // Once openAdmobGDPRSupport has run, initialize with true reports nothing until the main
        // looper is idled, and then reports true.
        gdpr.openAdmobGDPRSupport(activity);
        gdpr.initialize(activity, true);
        assertEquals(List.of(), reported);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), reported);

        reported.clear();
        // A fresh GdprLogic given false now reports true at once, and true again after idling. The
        // very first call with false reported only false.
        GdprLogic other = new GdprLogic();
        other.setInitializeListner(reported::add);
        other.initialize(activity, false);
        assertEquals(List.of(true), reported);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, true), reported);
    }
}
