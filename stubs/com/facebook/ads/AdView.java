// Stand-in for the Audience Network SDK's banner AdView: there is no ad service here, so every load
// answers through onError and the caller's fallback runs.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once with NO_FILL; the SDK answers later.
     */
    public void loadAd() {
        listener.onError(this, AdError.NO_FILL);
    }
}
