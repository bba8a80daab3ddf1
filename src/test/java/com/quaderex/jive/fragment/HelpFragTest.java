/*
 * Walks the help screen inside MainActivity. The help menu item brings up a toolbar spinner and
 * clears the toolbar title, and picking the second launcher fills the help card from the matching
 * entries of the details arrays and its large icon. Going back to the dashboard hides the spinner
 * and restores the title. Each menu click is followed by idling the main looper, so the fragment
 * transaction and its view changes have run before the checks.
 */
package com.quaderex.jive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaderex.jive.MainActivity;
import com.quaderex.jive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpFragTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickingLauncherFillsCardAndLeavingHidesSpinner() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_help);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_nav);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The title is empty while help shows, and the first launcher, Action, is on the card
        // before any selection.
        assertEquals("", text(activity, R.id.toolbar_title));
        assertEquals("Action", text(activity, R.id.help_title));
        // Index 1 is the second Tracker log line; the first is the dashboard's hit from start, so
        // this one must be the help screen's.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(1).msg.contains("&cd=help"));

        // Selection 1 is checked against index 1 of both string arrays, so the spinner's order and
        // the arrays' order must match.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        String[] details = activity.getResources().getStringArray(R.array.launchersDetails_help);
        String[] iconDetails = activity.getResources().getStringArray(R.array.launchersDetails_help_icons);
        assertEquals("Apex", text(activity, R.id.help_title));
        assertEquals(details[1], text(activity, R.id.help_content));
        assertEquals(iconDetails[1], text(activity, R.id.help_content_icon));
        // The card's icon is checked by the resource the drawable was created from, expected to be
        // the large one.
        assertEquals(R.drawable.launcher_apex_large,
                shadowOf(((ImageView) activity.findViewById(R.id.help_icon)).getDrawable()).getCreatedFromResId());

        shadowOf(activity).clickMenuItem(R.id.menu_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving help makes the spinner INVISIBLE rather than GONE and turns the action bar's own
        // title display back on.
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
        assertEquals("DASHBOARD", text(activity, R.id.toolbar_title));
    }
}
