// Stand-in for Google Mobile Ads' InterstitialAd; not served here. It never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Nothing loads. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Always false, and the set listener is never called.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
