/*
 * Finds every launcher activity on the device and writes each one's icon as a PNG into a zip. A
 * text manifest of labels, packages and classes goes in as the last entry, and the finished zip is
 * then handed to a callback. dumpActivityInformation does all the work on a new background thread.
 * Progress percentages and the final callback are both posted back to the activity's UI thread
 * with runOnUiThread. Each run empties the root folder first, so afterwards it holds only the
 * newest timestamped subfolder and its zip.
 */
package com.quaderex.jive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ActivityDumpUtil {
    private static final String TAG = ActivityDumpUtil.class.getSimpleName();

    private final Activity mActivity;
    private final File mRoot;
    private final ActivityDumpCallback mActivityDumpCallback;
    /**
     * Optional, and null means no progress is reported. The background thread reads this field as
     * it goes, so it should be set before dumpActivityInformation is called.
     */
    private OnProgressListener mOnProgressListener;

    public ActivityDumpUtil(Activity activity, File root) {
        // The activity itself must implement ActivityDumpCallback, or this cast throws
        // ClassCastException.
        this(activity, root, (ActivityDumpCallback) activity);
    }

    public ActivityDumpUtil(Activity activity, File root, ActivityDumpCallback callback) {
        this.mActivityDumpCallback = callback;
        this.mActivity = activity;
        this.mRoot = root;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ActivityDumpUtil setOnProgressListener(OnProgressListener onProgressListener) {
        mOnProgressListener = onProgressListener;
        return this;
    }

    private void postProgress(final int percent) {
        // Values outside 0..100 are dropped. Valid values are delivered on the UI thread, so a
        // listener may update views.
        if (mOnProgressListener != null && percent >= 0 && percent <= 100) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnProgressListener.onProgress(percent);
                }
            });
        }
    }

    /**
     * Zips the icons and names of all launcher activities, then calls the callback
     */
    @SuppressLint("DefaultLocale")
    public void dumpActivityInformation() {
        // If any of the three is null, the call does nothing: no thread starts, no progress is
        // posted and the callback never runs.
        if (mActivity == null || mActivityDumpCallback == null || mRoot == null) {
            return;
        }

        // Start a new thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, String.format("Root Directory[%s]", mRoot));
                Log.i(TAG, String.format("Root Directory Exist[%s]", mRoot.exists()));
                Log.i(TAG, String.format("Root Directory Readable[%s]", mRoot.canRead()));
                Log.i(TAG, String.format("Root Directory Writable[%s]", mRoot.canWrite()));
                // Check folder exists.. If not, create..
                if (mRoot.exists()) {
                    Log.i(TAG, String.format("Deleting Old Files"));
                    // An existing root keeps the folder itself but loses everything inside it,
                    // including earlier timestamped folders and zips.
                    deleteFolder(mRoot);
                } else {
                    boolean b = mRoot.mkdirs();
                    Log.i(TAG, String.format("Root Directory Made[%s]", b));
                }
                // Create a timestamped temp dir and the zip file path
                File tmp = new File(mRoot, String.format("%s", System.currentTimeMillis()));
                tmp.mkdirs();
                Log.i(TAG, String.format("Temp Dir[%s]", tmp));
                // The zip is named after the device model, lowercased with spaces replaced. For
                // example, "Pixel 7 Pro" becomes pixel_7_pro.zip.
                final File zipFile = new File(tmp, String.format("%s.zip", Build.MODEL.toLowerCase().replaceAll(" ", "_")));
                Log.i(TAG, String.format("Zip File[%s]", zipFile));
                // Get the package manager
                PackageManager pm = mActivity.getPackageManager();
                // ACTION_MAIN with CATEGORY_LAUNCHER matches the activities that appear in the app
                // launcher.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Get all the resolve information
                List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
                // If nothing matches, the thread ends without writing a zip. No progress is posted
                // and the callback is never called.
                if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                    ZipOutputStream zipOutputStream = null;
                    try {
                        // Collects the manifest text for each activity whose icon was written. It
                        // is stored as the final entry once the loop ends.
                        StringBuilder s = new StringBuilder();
                        // Iterate through all the results
                        int numberOfActivities = resolveInfoList.size();
                        zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
                        for (int x = 0; x < numberOfActivities; x++) {
                            ByteArrayOutputStream bos = null;
                            try {
                                ResolveInfo resolveInfo = resolveInfoList.get(x);
                                Log.i(TAG, String.format("App Name[%s]", resolveInfo.activityInfo.name));
                                // Any failure for one activity, such as an icon that cannot be
                                // drawn, is logged and skipped. That activity then has neither a
                                // PNG nor manifest lines, and the loop moves on to the next one.
                                try {
                                    // The entry is named by package and class, so that each
                                    // launcher activity of a package gets its own.
                                    String zipEntryName = String.format("%s_%s.png", resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                                    Log.i(TAG, String.format("Zip Entry[%s]", zipEntryName));
                                    bos = new ByteArrayOutputStream();
                                    Drawable icon = resolveInfo.loadIcon(pm);
                                    Bitmap bitmap;
                                    if (icon instanceof BitmapDrawable) {
                                        bitmap = ((BitmapDrawable) icon).getBitmap();
                                    } else {
                                        // Adaptive and vector icons are drawn onto a bitmap of
                                        // their own size.
                                        bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                        icon.draw(new Canvas(bitmap));
                                    }
                                    // PNG is lossless, so the quality argument of 100 has no
                                    // effect on the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                    // The icon is compressed before the entry opens, so a failure
                                    // there leaves no partial entry.
                                    zipOutputStream.putNextEntry(new ZipEntry(zipEntryName));
                                    zipOutputStream.write(bos.toByteArray());
                                    zipOutputStream.closeEntry();
                                    // Add the app name, package and class
                                    s.append(resolveInfo.loadLabel(pm).toString() + "\n"
                                            + String.format("package: %s", resolveInfo.activityInfo.packageName) + "\n"
                                            + String.format("class: %s", resolveInfo.activityInfo.name) + "\n"
                                            + "\n");
                                } catch (Exception e) {
                                    Log.w(TAG, e);
                                } finally {
                                    try {
                                        // Errors from flushing or closing the in-memory buffer are
                                        // swallowed so they cannot stop the loop.
                                        bos.flush();
                                    } catch (Exception e) {
                                    }
                                    try {
                                        bos.close();
                                    } catch (Exception e) {
                                    }
                                }
                            } finally {
                                // Runs even when this activity's icon failed, so progress still
                                // advances. The value uses the index before counting the current
                                // item. With 4 activities this posts 0, 25, 50 and 75, and 100
                                // comes only after the manifest. With 3 activities, integer
                                // division gives 0, 33 and 66.
                                if (mOnProgressListener != null) {
                                    postProgress((x * 100) / numberOfActivities);
                                }
                            }
                        }
                        zipOutputStream.putNextEntry(new ZipEntry("manifest.txt"));
                        zipOutputStream.write(s.toString().getBytes());
                        zipOutputStream.closeEntry();
                        zipOutputStream.flush();
                        // Closing writes the zip's central directory, so the archive is complete
                        // before the callback receives it.
                        zipOutputStream.close();
                        if (mOnProgressListener != null) {
                            postProgress(100);
                        }
                        // Call the callback
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mActivityDumpCallback.onComplete(zipFile);
                            }
                        });
                    } catch (Exception e) {
                        Log.w(TAG, e);
                    } finally {
                        try {
                            // Also closes the stream on the failure path. Any exception from this
                            // close is ignored.
                            zipOutputStream.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }).start();
    }

    private static void deleteFolder(File folder) {
        // Passes keepRoot as true, so only the folder's contents are removed.
        deleteFolder(folder, true);
    }

    /**
     * Delete folder contents if it exists..
     * @param folder Folder whose contents will be deleted.
     * @param keepRoot Should keep the base folder itself.
     */
    private static void deleteFolder(File folder, boolean keepRoot) {
        if (folder.exists()) {
            // listFiles returns null when the folder cannot be listed, and then nothing inside is
            // deleted.
            File[] files = folder.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        // Subfolders are emptied first and then removed with keepRoot false,
                        // because File.delete cannot remove a non-empty directory. The results of
                        // delete calls are ignored.
                        deleteFolder(f, false);
                    } else {
                        f.delete();
                    }
                }
            }
            // Check if root should be deleted
            if (!keepRoot) {
                folder.delete();
            }
        }
    }

    /**
     * Receives the finished zip on the UI thread, and only after a successful run.
     */
    public static interface ActivityDumpCallback {
        void onComplete(File zipFile);
    }

    /**
     * Receives a percentage from 0 to 100 on the UI thread.
     */
    public static interface OnProgressListener {
        void onProgress(int progress);
    }
}
