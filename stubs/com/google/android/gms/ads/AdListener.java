// Stand-in for Google Mobile Ads' AdListener; not served here.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's other callbacks, such as onAdLoaded.
 */
public class AdListener {
    public void onAdClosed() {
    }
}
