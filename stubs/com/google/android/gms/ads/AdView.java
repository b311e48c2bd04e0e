// Stand-in for Google Mobile Ads' AdView; not served here. A banner that shows nothing: there is
// no ad service on this machine.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures 0x0, whatever size was set.
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Nothing loads. */
    public void loadAd(AdRequest request) {
    }
}
