/*
 * Shows the startup helper layout with one button. Pressing the button calls finish(), which ends
 * this screen and returns the user to the previous screen in the back stack.
 */
package com.quaderex.jive;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class StartupHelper extends Activity {

    Button button;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startup_helper);




        button = (Button) findViewById(R.id.close_helper);




        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartupHelper.this.finish();

            }
        });

    }
}
