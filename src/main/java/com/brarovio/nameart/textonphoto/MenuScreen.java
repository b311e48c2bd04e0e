/*
 * Home menu. One button opens the MyNameArt editor through PaintBrushApp's interstitial helper.
 * Another opens ViewSavedTextArt, but only once READ_EXTERNAL_STORAGE is granted, which is checked
 * and requested through EasyPermissions under request code 123. The rate and more-apps links try a
 * market: URI and fall back to the web store page. A Facebook native ad is rendered into
 * adContainer, with a Google banner as the fallback on error, and Back opens RecApps.
 */
package com.brarovio.nameart.textonphoto;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdView;
import com.brarovio.nameart.textonphoto.utils.AppLaunchTracker;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MenuScreen extends c.a.a.a.PermissionActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {
    /**
     * The one permission that storageTask checks and requests.
     */
    private static final String[] storagePermissions =
            {Manifest.permission.READ_EXTERNAL_STORAGE};
    Button fancyArtButton, fancyMyArtButton;
    NativeAd nativeAd;
    private String TAG = MenuScreen.class.getSimpleName();
    int i=0;

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, storagePermissions);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    /**
     * Called by EasyPermissions after a refused request.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Permanently denied: send the user to the app settings
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    /**
     * Back never calls super, so this screen is not finished. RecApps opens on top of it instead.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),RecApps.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fancy_art: {

                Intent i = new Intent(this, MyNameArt.class);
                // The cast requires the app's Application class to be PaintBrushApp, otherwise it
                // throws ClassCastException.
                PaintBrushApp app = (PaintBrushApp)getApplication();
                app.showInterstitialOrStart(this,i,true);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }
            case R.id.btn_fancy_myart:
                storageTask();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is discarded, so only the work done in its constructor counts.
        new AppLaunchTracker(this);
        setContentView(R.layout.menuactivity);

        final LinearLayout adContainer = findViewById(R.id.adContainer);
        nativeAd = new NativeAd(this, getString(R.string.fb_native_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to a Google banner when the Facebook native ad fails
                final AdView adView = new AdView(MenuScreen.this);
                adView.setAdUnitId(getString(R.string.banner_id));
                try {
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                } catch (Exception p) {
                }
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                adView.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adContainer != null) {
                    // NativeAdView.render builds a standard view for the loaded native ad, which
                    // is then added to the container.
                    View adView = NativeAdView.render(MenuScreen.this, nativeAd);
                    adContainer.addView(adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();

        findViewById(R.id.rate_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
                            .format("market://details?id=%1$s", getPackageName())));
                    startActivity(intent);
                } catch (Exception ex) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same two-step fallback as the rate link, this time for the publisher's
                    // listing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example Studio"));
                    startActivity(intent);
                } catch (Exception ex) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Studio"));
                    startActivity(intent);
                }
            }
        });
        fancyArtButton = findViewById(R.id.btn_fancy_art);
        fancyMyArtButton = findViewById(R.id.btn_fancy_myart);

        fancyArtButton.setOnClickListener(this);
        fancyMyArtButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.priacy,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.privacy:
                Intent intent= new Intent(getApplicationContext(),PivacyPolicy.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this method again once code 123 is granted. On a first tap without
     * permission the request is shown; after the grant this re-runs, hasStoragePermission is true,
     * and ViewSavedTextArt opens with no second tap.
     */
    @AfterPermissionGranted(123)
    public void storageTask() {
        if (hasStoragePermission()) {
            Intent i = new Intent(this, ViewSavedTextArt.class);
            PaintBrushApp app = (PaintBrushApp)getApplication();
            app.showInterstitialOrStart(this,i,true);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // A refusal ends in onPermissionsDenied, which opens app settings only when the denial
            // is permanent.
            EasyPermissions.requestPermissions(this, "Storage Permission is need to View Files.",
                    123, storagePermissions);
        }

    }
}
