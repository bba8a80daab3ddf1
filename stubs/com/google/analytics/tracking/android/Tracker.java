// Stand-in for the Google Analytics v3 SDK, which no registry serves: send logs the hit and sends
// nothing.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private final String mTrackingId;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, String.format("%s %s", mTrackingId, hit));
    }
}
