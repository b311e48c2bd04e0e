// Stand-in for Google Mobile Ads' MobileAds (minified name i); not served here.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    /** initialize */
    public static void a(Context context) {
    }
}
