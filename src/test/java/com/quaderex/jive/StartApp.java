/*
 * Resolves an activity through the package manager as a launcher would, or by the class named in
 * the activity system property. It builds and sets up that activity with Robolectric and lets the
 * main looper run 200 ms. It then walks the window's view tree and prints every visible, non-empty
 * text.
 */
package com.quaderex.jive;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the launcher does and prints what its screen shows; not part of the test run.
 * -Dactivity=ActivityDump (or StartupHelper) starts that registered activity instead.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        // With no property the intent is a MAIN/LAUNCHER query limited to this package; otherwise
        // the given name is prefixed with the app's package name and a dot.
        Intent intent = name == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName())
                : new Intent().setClassName(context, context.getPackageName() + "." + name);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // Fails with the intent in the message when nothing registered matches, such as a
        // misspelled name.
        assertNotNull("no registered activity for " + intent, info);
        // Makes the intent explicit with the resolved class, so the activity's getIntent names the
        // class that was actually started.
        intent.setClassName(context, info.activityInfo.name);
        // The class is loaded by its resolved name and must extend Activity, or asSubclass throws
        // ClassCastException.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Past the dashboard's 100 ms reveal
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        System.out.println("Started " + info.activityInfo.name);
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first; a view that is not VISIBLE is skipped together with all its children, so hidden
     * parts of the screen print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with text print, indented by two spaces; buttons count too, as they extend
        // TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
