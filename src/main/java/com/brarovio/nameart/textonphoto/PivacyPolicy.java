/*
 * Shows the privacy policy page in a WebView under an action bar whose up arrow closes the screen.
 */
package com.brarovio.nameart.textonphoto;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PivacyPolicy extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        getActionBar().setTitle("Privacy Policy");

        setContentView(R.layout.privacy);
        this.webView = (WebView) findViewById(R.id.privacy);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser app.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.loadUrl("https://policy-host.example/2019/07/privacy-policy.html");
    }

    WebView webView;

    /**
     * The up (home) item finishes the activity, and every other item gets the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
