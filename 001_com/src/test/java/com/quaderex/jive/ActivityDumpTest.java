package com.quaderex.jive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

    @Test
    public void dumpZipsLauncherIconsAndOffersZipByMail() throws Exception {
        ActivityDump activity = Robolectric.setupActivity(ActivityDump.class);
        PackageManager pm = activity.getPackageManager();
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "org.example.other";
        other.activityInfo.name = "org.example.other.Home";
        other.activityInfo.applicationInfo = new ApplicationInfo();
        other.activityInfo.applicationInfo.packageName = "org.example.other";
        other.activityInfo.icon = 1;
        shadowOf(pm).addDrawableResolution("org.example.other", 1,
                new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), other);
        File root = new File(Environment.getExternalStorageDirectory(), "A Random Package");
        root.mkdirs();
        File old = new File(root, "old.txt");
        old.createNewFile();

        activity.findViewById(R.id.activity_dump).performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertFalse(old.exists());
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        ZipFile zip = new ZipFile(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        List<String> names = new ArrayList<String>();
        for (ZipEntry entry : Collections.list(zip.entries())) {
            names.add(entry.getName());
        }
        assertTrue(names.toString(), names.contains("com.quaderex.jive.png"));
        assertTrue(names.toString(), names.contains("org.example.other.png"));
        String manifest = new Scanner(zip.getInputStream(zip.getEntry("manifest.txt"))).useDelimiter("\\A").next();
        assertTrue(manifest, manifest.contains("class: com.quaderex.jive.MainActivity"));
        assertTrue(manifest, manifest.contains("class: org.example.other.Home"));
    }
}
