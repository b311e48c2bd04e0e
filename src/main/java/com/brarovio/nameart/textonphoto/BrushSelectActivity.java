package com.brarovio.nameart.textonphoto;

import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v4.app.r;

import com.brarovio.nameart.textonphoto.BrushFragment;

public class BrushSelectActivity extends h {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brush_select);
        // Either extra, if missing, defaults to 0.
        BrushFragment fragment = BrushFragment.newInstance(getIntent().getIntExtra("brushId", 0), getIntent().getIntExtra("brushType", 0));
        r fragmentTransaction = f().a();
        fragmentTransaction.a(R.id.container, fragment);
        fragmentTransaction.c();
    }
}
