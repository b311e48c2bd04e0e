/*
 * Shows two buttons. One opens the store listing of the publisher's apps; the other closes this
 * app's activities. More apps tries the store app's URI first and uses the web page when that
 * start throws, for example when no app handles the scheme.
 */
package com.brarovio.nameart.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Reached by Back on the menu: recommends the maker's other apps. Exit closes the whole app; Back
 * returns to the menu, which is still on the stack.
 */
public class RecApps extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rec_apps);
        findViewById(R.id.rec_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example Studio")));
                } catch (Exception ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Studio")));
                }
            }
        });
        findViewById(R.id.rec_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity();
            }
        });
    }
}
