// Stand-in for the Audience Network SDK's NativeAdView: no native ad ever loads here, so its view
// is an empty one.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /**
     * Returns a blank view, not a rendered ad.
     */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
