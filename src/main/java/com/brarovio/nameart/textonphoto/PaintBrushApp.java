/*
 * Keeps four interstitial ads loaded for the whole process and uses them to gate moves from one
 * activity to the next: a main and a backup ad from Audience Network, and a main and a backup ad
 * from Google Mobile Ads. onCreate sets up drawing and both ad SDKs, calls setupAds for the
 * backups and then builds the two main ads, and each ad starts loading as soon as it is built.
 * showInterstitialOrStart stores the calling activity, the target intent and the flags in fields,
 * then shows the first loaded ad or starts the intent directly. Every close or dismiss listener
 * reloads its own ad and then starts nextIntent from currentActivity, so those fields must be set
 * before any show().
 */
package com.brarovio.nameart.textonphoto;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.MobileAds;
import com.brarovio.nameart.textonphoto.drawing.DrawingInitializer;

public class PaintBrushApp extends Application {

    /**
     * Main and backup of each network use the same unit id, so two requests run per network and
     * one ad can still be ready right after the other was shown.
     */
    InterstitialAd fbInterstitial, fbInterstitialBackup;
    com.google.android.gms.ads.InterstitialAd admobInterstitial, admobInterstitialBackup;

    /**
     * Written by showInterstitialOrStart and read by all four listeners when an ad closes; a later
     * call replaces the target that a closing ad will open.
     */
    Activity currentActivity;
    Intent nextIntent;
    /**
     * skipNextActivity is reset to false on every showInterstitialOrStart call; while it is true,
     * closing an ad only reloads it and opens nothing.
     */
    boolean showAds, skipNextActivity;

    /**
     * Builds, wires and starts loading the two backup ads; onCreate calls it after both SDKs are
     * initialised and before the main ads exist.
     */
    void setupAds() {
        fbInterstitialBackup = new InterstitialAd(this, getString(R.string.fb_inter_id));
        fbInterstitialBackup.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
            }

            // The reload comes first so this backup is ready again for a later call, while the
            // next screen opens.
            public void onInterstitialDismissed(Ad ad) {
                fbInterstitialBackup.loadAd();
                if (!skipNextActivity)
                    currentActivity.startActivity(nextIntent);
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbInterstitialBackup.loadAd();

        admobInterstitialBackup = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitialBackup.setAdUnitId(getResources().getString(R.string.inter_id));
        admobInterstitialBackup.setAdListener(new com.google.android.gms.ads.AdListener() {
            // Same order as the Audience Network backup: reload first, then continue to
            // nextIntent.
            public void onAdClosed() {
                super.onAdClosed();
                admobInterstitialBackup.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                if (!skipNextActivity)
                    currentActivity.startActivity(nextIntent);
            }
        });
        admobInterstitialBackup.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Preference order is main Audience Network, backup Audience Network, main Google, backup
     * Google, and with none loaded the intent starts at once. For example, if only
     * admobInterstitialBackup is loaded, the first three checks fail, that ad is shown, and its
     * onAdClosed later starts the intent.
     */
    void showInterstitialOrStart(Activity activity, Intent intent, boolean showInter) {
        currentActivity = activity;
        nextIntent = intent;
        showAds = showInter;
        // Reset here so that an ad closed after this call goes on to the new intent.
        skipNextActivity = false;
        // When an ad is shown, its listener starts nextIntent after the ad is closed.
        if (showInter) {
            if (fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else if (fbInterstitialBackup.isAdLoaded()) {
                fbInterstitialBackup.show();
            } else if (admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else if (admobInterstitialBackup.isLoaded()) {
                admobInterstitialBackup.show();
            } else {
                activity.startActivity(intent);
            }
        } else {
            if (showInter)
                return;
            // With showInter false no ad is touched and the next screen opens at once.
            activity.startActivity(intent);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        DrawingInitializer.init(getApplicationContext());

        // Both SDKs are initialised before any interstitial is built, because setupAds and the
        // code below create and load ads straight away.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(getApplicationContext());

        setupAds();

        fbInterstitial = new InterstitialAd(this, getString(R.string.fb_inter_id));
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                // Reloading right after dismissal lets the main ad be shown again on a later call.
                fbInterstitial.loadAd();
                if (!skipNextActivity)
                    currentActivity.startActivity(nextIntent);
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        fbInterstitial.loadAd();

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(getResources().getString(R.string.inter_id));
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                admobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                if (!skipNextActivity)
                    currentActivity.startActivity(nextIntent);
            }
        });
        admobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

    }
}
