/*
 * Checks that tapping close_helper on a freshly set-up StartupHelper finishes the activity.
 */
package com.quaderex.jive;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupHelperTest {

    @Test
    public void closeButtonFinishes() {
        StartupHelper activity = Robolectric.setupActivity(StartupHelper.class);
        activity.findViewById(R.id.close_helper).performClick();
        assertTrue(activity.isFinishing());
    }
}
