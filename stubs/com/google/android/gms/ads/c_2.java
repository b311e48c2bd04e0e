// Stand-in for Google Mobile Ads' AdRequest (minified name c_2) and its Builder a_2; not served here.
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
