/*
 * Checks the first screen: after setup and a pass of the main looper, content_frame holds HomeFrag
 * and the toolbar title reads DASHBOARD.
 */
package com.quaderex.jive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.quaderex.jive.fragment.HomeFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsDashboard() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs anything still queued on the main looper before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFrag);
        assertEquals("DASHBOARD", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
