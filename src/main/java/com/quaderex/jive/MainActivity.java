/*
 * Hosts the app's screens in content_frame under a toolbar that onCreate installs as the action
 * bar. The dashboard fragment goes in on a fresh start, and the options menu later swaps in the
 * dashboard or the help fragment. Both paths go through the shared show helper.
 */
package com.quaderex.jive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.quaderex.jive.fragment.HelpFrag;
import com.quaderex.jive.fragment.HomeFrag;

/**
 * The launcher's entry: a toolbar over content_frame, which shows the dashboard first and the
 * screen picked from the options menu after that.
 */
public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment that was showing, and adding HomeFrag again would replace it with the
        // dashboard.
        if (savedInstanceState == null) {
            show(new HomeFrag(), HomeFrag.FRAG_TAG);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_dashboard) {
            show(new HomeFrag(), HomeFrag.FRAG_TAG);
            return true;
        }
        if (item.getItemId() == R.id.menu_help) {
            show(new HelpFrag(), HelpFrag.FRAG_TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces whatever fragment is in content_frame without adding to the back stack, so Back
     * does not return to the previous screen; the tag is what tests look fragments up by.
     */
    private void show(Fragment frag, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, frag, tag).commit();
    }
}
