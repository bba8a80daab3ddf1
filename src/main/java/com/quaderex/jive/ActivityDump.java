/*
 * A screen with one button that gathers every launcher activity's icon into a zip under a folder
 * on external storage, and shows a horizontal progress dialog while that runs. Once the zip is
 * ready, it opens a share chooser to send the zip as an email attachment, with a body naming the
 * device and Android release, and then closes itself. All of the dump work is handed to
 * ActivityDumpUtil. This screen only reacts to its progress and completion callbacks, both of
 * which arrive on the UI thread.
 */
package com.quaderex.jive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import java.io.File;

public class ActivityDump extends Activity {

    private static final String TAG = ActivityDump.class.getSimpleName();

    Context context;

    private Button button;

    ProgressBar myProgressBar;
    ProgressDialog myProgressDialog;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dump);


        context = this;


        myProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        // One dialog is created here and reused for every click. It stays hidden until the first
        // progress update calls show().
        myProgressDialog = new ProgressDialog(context);



        myProgressDialog.setCancelable(true);
        myProgressDialog.setMessage("Don\'t worry, we are beating Robin with a stick until he finishes your icons. :)\n"
                + "Please bear with us....");

        // set progress style
        myProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);




        button = (Button) findViewById(R.id.activity_dump);


        // Each click starts a new dump, and each dump first empties the target folder. Only the
        // zip from the latest click survives on disk.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final File root = new File(Environment.getExternalStorageDirectory(), "A Random Package");
                final ActivityDumpUtil dump = new ActivityDumpUtil(ActivityDump.this, root, new ActivityDumpUtil.ActivityDumpCallback() {
                    @Override
                    public void onComplete(File zipFile) {
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.setType("text/plain");
                        Uri uri = Uri.fromFile(zipFile);
                        email.putExtra(Intent.EXTRA_STREAM, uri);
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@iconpack.example"});
                        email.putExtra(Intent.EXTRA_SUBJECT, "Icon Support");
                        email.putExtra(Intent.EXTRA_TEXT, "I am using " + Build.DEVICE + " with Android version " + Build.VERSION.RELEASE + " on " + getResources().getString(R.string.app_name));
                        startActivity(Intent.createChooser(email, "Send eMail.."));
                        // The chooser is started before the dialog is dismissed and the screen
                        // finishes.
                        myProgressDialog.dismiss();
                        finish();
                    }
                }).setOnProgressListener(new ActivityDumpUtil.OnProgressListener() {
                    @Override
                    public void onProgress(int percent) {
                        myProgressDialog.setProgress(percent);
                        // show() is called on every update. The first update is 0%, so that call
                        // is what makes the dialog appear.
                        myProgressDialog.show();
                        Log.i(TAG, String.format("Progress[%s%s]", percent, "%"));
                    }
                });
                dump.dumpActivityInformation();
            }
        });
    }


}
