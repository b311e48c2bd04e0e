// Stand-in for Google Mobile Ads' AdListener (minified name a_2); not served here. c() is onAdClosed.
package com.google.android.gms.ads;

public class a_2 {
    public void c() {
    }
}
