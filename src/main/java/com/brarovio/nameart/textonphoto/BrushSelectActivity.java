/*
 * Hosts a BrushFragment in R.id.container, built from the "brushId" and "brushType" intent extras
 * (both default to 0), and adds it only on first creation.
 */
package com.brarovio.nameart.textonphoto;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class BrushSelectActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brush_select);
        // A recreated screen gets its pad back from the saved state.
        if (savedInstanceState != null)
            return;
        BrushFragment fragment = BrushFragment.newInstance(getIntent().getIntExtra("brushId", 0), getIntent().getIntExtra("brushType", 0));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, fragment);
        // commit() only schedules the transaction, so the fragment is attached after onCreate
        // returns.
        fragmentTransaction.commit();
    }
}
