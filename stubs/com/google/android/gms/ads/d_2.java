// Stand-in for Google Mobile Ads' AdSize (minified name d_2); not served here. g is the banner size.
package com.google.android.gms.ads;

public class d_2 {
    public static final d_2 g = new d_2();
}
