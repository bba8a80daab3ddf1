/*
 * Drives ActivityDump through Robolectric: fake launcher entries are registered with the shadow
 * package manager, the dump button is tapped, and the test polls until the activity finishes. It
 * then opens the zip attached to the mail intent the activity started. The assertions expect a png
 * named package_class and a class line in manifest.txt for each launcher, the app's own
 * MainActivity included. They also expect a file placed in the external folder beforehand to be
 * gone and the progress dialog to reach 100.
 */
package com.quaderex.jive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class ActivityDumpTest {

    /**
     * The field is initialised per test instance, so each test gets a freshly created and resumed
     * activity.
     */
    private ActivityDump activity = Robolectric.setupActivity(ActivityDump.class);

    /**
     * The activity name is packageName plus className, so ".Home" under org.example.other becomes
     * org.example.other.Home, which the expected png names and manifest lines are built from.
     */
    private void addLauncher(String packageName, String className, Drawable icon) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + className;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        if (icon != null) {
            // Ties resource id 1 to the given drawable for this package; with no icon the entry
            // keeps icon 0 and the package manager's default icon is used instead.
            info.activityInfo.icon = 1;
            shadowOf(activity.getPackageManager()).addDrawableResolution(packageName, 1, icon);
        }
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /** Taps the button, waits for the worker and returns the zip that the mail intent carries. */
    private ZipFile dump() throws Exception {
        // The loop runs at most 500 rounds of 10 ms, about 5 seconds, sleeping and then running
        // queued main-looper work until the activity finishes.
        activity.findViewById(R.id.activity_dump).performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the dump did not finish within that budget.
        assertTrue(activity.isFinishing());
        // The mail is wrapped in a chooser; the SEND intent inside carries the zip's file Uri as
        // EXTRA_STREAM, whose path is opened directly.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        return new ZipFile(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    /**
     * Returns the entry names followed by the whole manifest.txt text, so one contains check finds
     * either a png name or a class line, and a failed assertion prints all of it.
     */
    private static String entries(ZipFile zip) throws Exception {
        List<String> names = new ArrayList<String>();
        for (ZipEntry entry : Collections.list(zip.entries())) {
            names.add(entry.getName());
        }
        return names + new Scanner(zip.getInputStream(zip.getEntry("manifest.txt"))).useDelimiter("\\A").next();
    }

    @Test
    public void dumpZipsLauncherIconsAndOffersZipByMail() throws Exception {
        // An 8x8 bitmap drawable serves as the icon for both fake launchers.
        Drawable icon = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        addLauncher("org.example.other", ".Home", icon);
        addLauncher("org.example.other", ".Settings", icon);
        // A folder named A Random Package with a file in it; the test expects the dump to remove
        // that file.
        File root = new File(Environment.getExternalStorageDirectory(), "A Random Package");
        root.mkdirs();
        File old = new File(root, "old.txt");
        old.createNewFile();

        String entries = entries(dump());
        assertFalse(old.exists());
        // The latest dialog is taken as the progress dialog, which must end at 100.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        // The app's own MainActivity is expected alongside the two fake launchers.
        assertTrue(entries, entries.contains("com.quaderex.jive_com.quaderex.jive.MainActivity.png"));
        assertTrue(entries, entries.contains("org.example.other_org.example.other.Home.png"));
        assertTrue(entries, entries.contains("org.example.other_org.example.other.Settings.png"));
        assertTrue(entries, entries.contains("class: com.quaderex.jive.MainActivity"));
        assertTrue(entries, entries.contains("class: org.example.other.Home"));
        assertTrue(entries, entries.contains("class: org.example.other.Settings"));
    }

    /**
     * The dump must still write a png and a manifest line when the launcher's icon is not a plain
     * bitmap drawable.
     */
    @Test
    public void launcherWithAdaptiveIconIsZipped() throws Exception {
        // Its default icon is adaptive, not a BitmapDrawable.
        addLauncher("org.example.adaptive", ".Home", null);

        String entries = entries(dump());
        assertTrue(entries, entries.contains("org.example.adaptive_org.example.adaptive.Home.png"));
        assertTrue(entries, entries.contains("class: org.example.adaptive.Home"));
    }
}
