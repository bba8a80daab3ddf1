package com.quaderex.jive;

import android.app.Application;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * The application. It creates the analytics tracker that the screens send their hits through.
 */
public class ThemeApp extends Application {

    private static final String GA_PROPERTY_ID = "UA-00000000-1";

    private static Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mTracker = GoogleAnalytics.getInstance(this).getTracker(GA_PROPERTY_ID);
    }

    public static Tracker getGaTracker() {
        return mTracker;
    }
}
