/*
 * Shows the splash layout, sets up the shared image store and the launch tracker, and after 3100
 * ms opens MenuScreen and closes itself with a fade.
 */
package com.brarovio.nameart.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brarovio.nameart.textonphoto.utils.AppLaunchTracker;
import com.brarovio.nameart.textonphoto.utils.SharedImageStore;

public class Splash extends Activity {


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        SharedImageStore.init(this);
        // No reference to the tracker is kept here.
        new AppLaunchTracker(this);

        // The Handler belongs to the main thread's looper, so run executes there. startActivity
        // comes before finish so MenuScreen opens first, and overridePendingTransition after both
        // sets the fade for that switch.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Splash.this.startActivity(new Intent(Splash.this.getApplicationContext(), MenuScreen.class));
                Splash.this.finish();
                Splash.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }, 3100);
    }
}
