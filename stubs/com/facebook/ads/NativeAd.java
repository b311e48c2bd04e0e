// Stand-in for the Audience Network SDK's NativeAd: every load answers through onError.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once with NO_FILL, never loading.
     */
    public void loadAd() {
        listener.onError(this, AdError.NO_FILL);
    }
}
