/*
 * Checks the dashboard that MainActivity opens first. The start helper stores the theme preference
 * before the activity exists, and 0 expects light card backgrounds while 1 expects dark ones.
 * Other tests cover the delayed reveal of the logo, cards and icons, and the home hit logged by
 * the stub tracker. They also cover a card tap that opens the launcher list, and two link buttons:
 * one starts a VIEW intent, the other toasts when no activity takes its intent.
 */
package com.quaderex.jive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.quaderex.jive.MainActivity;
import com.quaderex.jive.R;
import com.quaderex.jive.util.ApplyTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragTest {

    /**
     * commit writes synchronously, so the value is stored before setupActivity builds the
     * dashboard.
     */
    private MainActivity start(int theme) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt(ApplyTheme.PREF_THEME, theme).commit();
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Expects plain ColorDrawable backgrounds; any other kind makes the cast throw.
     */
    private static int background(MainActivity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void revealsCardsAfterDelayWithLightCardsForThemeZero() {
        MainActivity activity = start(0);
        // Right after start the cards are still INVISIBLE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.card1_back).getVisibility());

        // Advancing the clock 100 ms runs the delayed reveal, after which the logo, all three
        // cards and all three icons are VISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int id : new int[]{R.id.logo_fade, R.id.card1_back, R.id.card2, R.id.card3, R.id.icon1, R.id.icon2, R.id.icon3}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        int light = activity.getResources().getColor(R.color.cardview_light_background);
        assertEquals(light, background(activity, R.id.card1_back));
        assertEquals(light, background(activity, R.id.card2_back));
        // The first Tracker log line is the home screen's hit, carrying the screen name home.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&cd=home"));
    }

    @Test
    public void otherThemeGivesDarkCards() {
        // 1 is one nonzero theme value; it expects the dark card colour on both cards.
        MainActivity activity = start(1);
        int dark = activity.getResources().getColor(R.color.cardview_dark_background);
        assertEquals(dark, background(activity, R.id.card1_back));
        assertEquals(dark, background(activity, R.id.card2_back));
    }

    @Test
    public void cardTapOpensLauncherList() {
        MainActivity activity = start(0);
        // Tapping the second card should put LauncherFrag up under the tag launcher; the idle lets
        // the transaction run.
        activity.findViewById(R.id.card2_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LauncherFrag frag = (LauncherFrag) activity.getSupportFragmentManager().findFragmentByTag("launcher");
        assertEquals("Action", frag.getListAdapter().getItem(0));
        // The launchers array is expected to hold three names, Action first.
        assertEquals(3, frag.getListAdapter().getCount());
    }

    @Test
    public void linkOpensUrlOrToastsWhenNothingTakesIt() {
        MainActivity activity = start(0);
        activity.findViewById(R.id.button5).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The download link is expected as a VIEW intent whose URL has its space percent-encoded.
        assertEquals("https://downloads.example/Jive%20Skins.apk", intent.getDataString());

        // With checkActivities on, starting an intent that nothing resolves throws, so the
        // button's fallback runs and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.button4).performClick();
        assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());
    }
}
