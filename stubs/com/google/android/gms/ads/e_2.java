// Stand-in for Google Mobile Ads' AdView (minified name e_2); not served here. A banner that shows
// nothing: there is no ad service on this machine.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class e_2 extends View {
    public e_2(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(d_2 adSize) {
    }

    /** loadAd: nothing loads. */
    public void a(c_2 request) {
    }
}
