/*
 * Lets the user pick a background from 24 tappable image views and passes the choice on through
 * the static MyNameArt.selectedBackground. onCreate finds each view and makes this activity its
 * click listener. onClick maps the tapped id to a number, sets a RESULT_OK result and finishes.
 * The result intent carries no extras, so the choice travels only through that static field.
 */
package com.brarovio.nameart.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class StickersActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One reference per option, each set in onCreate; the numeric suffix matches the bgN id it
     * holds.
     */
    ImageView backgroundView1;
    ImageView backgroundView10;
    ImageView backgroundView11;
    ImageView backgroundView12;
    ImageView backgroundView13;
    ImageView backgroundView14;
    ImageView backgroundView15;
    ImageView backgroundView16;
    ImageView backgroundView17;
    ImageView backgroundView18;
    ImageView backgroundView19;
    ImageView backgroundView2;
    ImageView backgroundView20;
    ImageView backgroundView21;
    ImageView backgroundView22;
    ImageView backgroundView23;
    ImageView backgroundView3;
    ImageView backgroundView4;
    ImageView backgroundView5;
    ImageView backgroundView6;
    ImageView backgroundView7;
    ImageView backgroundView8;
    ImageView backgroundView9;

    /**
     * The white option stands for 0.
     */
    ImageView whiteBackgroundView;

    /**
     * Maps bgWhite to 0 and bgN to N for N from 1 to 22; for example, tapping bg7 stores 7. bg23
     * shares the bg22 case, so 24 views give the values 0 to 22.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bgWhite:
                MyNameArt.selectedBackground=0;
                break;

            case R.id.bg1:
                MyNameArt.selectedBackground=1;

                break;
            case R.id.bg2:
                MyNameArt.selectedBackground=2;

                break;
            case R.id.bg3:
                MyNameArt.selectedBackground=3;

                break;
            case R.id.bg4:
                MyNameArt.selectedBackground=4;
                break;
            case R.id.bg5:
                MyNameArt.selectedBackground=5;
                break;
            case R.id.bg6:
                MyNameArt.selectedBackground=6;

                break;
            case R.id.bg7:
                MyNameArt.selectedBackground=7;
                break;
            case R.id.bg8:
                MyNameArt.selectedBackground=8;
                break;
            case R.id.bg9:
                MyNameArt.selectedBackground=9;
                break;
            case R.id.bg10:
                MyNameArt.selectedBackground=10;
                break;
            case R.id.bg11:
                MyNameArt.selectedBackground=11;
                break;
            case R.id.bg12:
                MyNameArt.selectedBackground=12;
                break;
            case R.id.bg13:
                MyNameArt.selectedBackground=13;

                break;
            case R.id.bg14:
                MyNameArt.selectedBackground=14;

                break;
            case R.id.bg15:
                MyNameArt.selectedBackground=15;

                break;
            case R.id.bg16:
                MyNameArt.selectedBackground=16;

                break;
            case R.id.bg17:
                MyNameArt.selectedBackground=17;
                break;
            case R.id.bg18:
                MyNameArt.selectedBackground=18;


                break;
            case R.id.bg19:
                MyNameArt.selectedBackground=19;

                break;
            case R.id.bg20:
                MyNameArt.selectedBackground=20;


                break;
            case R.id.bg21:
                MyNameArt.selectedBackground=21;

                break;
            // bg23 falls through to this case, so tapping either bg22 or bg23 stores 22.
            case R.id.bg22:
            case R.id.bg23:
                MyNameArt.selectedBackground=22;

                break;
        }
        // Every tap ends here, and the screen closes right after a single choice.
        setResult(RESULT_OK, new Intent(getApplicationContext(), MyNameArt.class));
        // If the caller started this screen for a result, finish delivers the RESULT_OK set just
        // above.
        finish();
    }

    /**
     * Every id looked up here must exist in stickers_layout, because the block below calls
     * setOnClickListener on each field.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stickers_layout);

        this.whiteBackgroundView = (ImageView) findViewById(R.id.bgWhite);

        this.backgroundView1 = (ImageView) findViewById(R.id.bg1);
        this.backgroundView2 = (ImageView) findViewById(R.id.bg2);
        this.backgroundView3 = (ImageView) findViewById(R.id.bg3);
        this.backgroundView4 = (ImageView) findViewById(R.id.bg4);
        this.backgroundView5 = (ImageView) findViewById(R.id.bg5);
        this.backgroundView6 = (ImageView) findViewById(R.id.bg6);
        this.backgroundView7 = (ImageView) findViewById(R.id.bg7);
        this.backgroundView8 = (ImageView) findViewById(R.id.bg8);
        this.backgroundView9 = (ImageView) findViewById(R.id.bg9);
        this.backgroundView10 = (ImageView) findViewById(R.id.bg10);
        this.backgroundView11 = (ImageView) findViewById(R.id.bg11);
        this.backgroundView12 = (ImageView) findViewById(R.id.bg12);
        this.backgroundView13 = (ImageView) findViewById(R.id.bg13);
        this.backgroundView14 = (ImageView) findViewById(R.id.bg14);
        this.backgroundView15 = (ImageView) findViewById(R.id.bg15);
        this.backgroundView16 = (ImageView) findViewById(R.id.bg16);
        this.backgroundView17 = (ImageView) findViewById(R.id.bg17);
        this.backgroundView18 = (ImageView) findViewById(R.id.bg18);
        this.backgroundView19 = (ImageView) findViewById(R.id.bg19);
        this.backgroundView20 = (ImageView) findViewById(R.id.bg20);
        this.backgroundView21 = (ImageView) findViewById(R.id.bg21);
        this.backgroundView22 = (ImageView) findViewById(R.id.bg22);
        this.backgroundView23 = (ImageView) findViewById(R.id.bg23);

        // Every option shares this activity as its listener, so one onClick handles all 24.
        this.whiteBackgroundView.setOnClickListener(this);

        this.backgroundView1.setOnClickListener(this);
        this.backgroundView2.setOnClickListener(this);
        this.backgroundView3.setOnClickListener(this);
        this.backgroundView4.setOnClickListener(this);
        this.backgroundView5.setOnClickListener(this);
        this.backgroundView6.setOnClickListener(this);
        this.backgroundView7.setOnClickListener(this);
        this.backgroundView8.setOnClickListener(this);
        this.backgroundView9.setOnClickListener(this);
        this.backgroundView10.setOnClickListener(this);
        this.backgroundView11.setOnClickListener(this);
        this.backgroundView12.setOnClickListener(this);
        this.backgroundView13.setOnClickListener(this);
        this.backgroundView14.setOnClickListener(this);
        this.backgroundView15.setOnClickListener(this);
        this.backgroundView16.setOnClickListener(this);
        this.backgroundView17.setOnClickListener(this);
        this.backgroundView18.setOnClickListener(this);
        this.backgroundView19.setOnClickListener(this);
        this.backgroundView20.setOnClickListener(this);
        this.backgroundView21.setOnClickListener(this);
        this.backgroundView22.setOnClickListener(this);
        this.backgroundView23.setOnClickListener(this);
    }
}
