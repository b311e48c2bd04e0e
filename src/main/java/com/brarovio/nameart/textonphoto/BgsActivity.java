/*
 * Shows a grid of background choices and returns the one tapped. Every bound button shares
 * onClick, which maps the tapped view's id to a code in the static MyNameArt.selectedBackground,
 * sets RESULT_OK and finishes at once. Codes 1 to 20 are the numbered tiles, 21 is white, and 111,
 * 222 and 333 are camera, gallery and color. The result Intent carries no data, so the caller
 * reads the choice from the static field.
 */
package com.brarovio.nameart.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class BgsActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Tiles and buttons are bound by resource id in onCreate, and a tile's number follows its bgN
     * id.
     */
    ImageView cameraButton, galleryButton, colorButton,whiteButton, background1, background2, background3, background4, background5, background6, background7, background8, background9;
    ImageView background10, background11, background12, background13, background14, background15, background16, background17, background18, background19, background20,background21,background22,background23;

    /**
     * Marks one tile by painting the background tiles white and then the passed view in the accent
     * color. The reset runs first so that only the passed view keeps the highlight.
     */
    public void makeSelected(View view){
        background1.setBackgroundColor(getResources().getColor(R.color.white));
        background2.setBackgroundColor(getResources().getColor(R.color.white));
        background3.setBackgroundColor(getResources().getColor(R.color.white));
        background4.setBackgroundColor(getResources().getColor(R.color.white));
        background5.setBackgroundColor(getResources().getColor(R.color.white));
        background6.setBackgroundColor(getResources().getColor(R.color.white));
        background7.setBackgroundColor(getResources().getColor(R.color.white));
        background8.setBackgroundColor(getResources().getColor(R.color.white));
        background9.setBackgroundColor(getResources().getColor(R.color.white));
        background10.setBackgroundColor(getResources().getColor(R.color.white));
        background11.setBackgroundColor(getResources().getColor(R.color.white));
        background12.setBackgroundColor(getResources().getColor(R.color.white));
        background13.setBackgroundColor(getResources().getColor(R.color.white));
        background14.setBackgroundColor(getResources().getColor(R.color.white));
        background15.setBackgroundColor(getResources().getColor(R.color.white));
        background16.setBackgroundColor(getResources().getColor(R.color.white));
        background17.setBackgroundColor(getResources().getColor(R.color.white));
        background18.setBackgroundColor(getResources().getColor(R.color.white));
        background19.setBackgroundColor(getResources().getColor(R.color.white));
        background20.setBackgroundColor(getResources().getColor(R.color.white));
        background21.setBackgroundColor(getResources().getColor(R.color.white));
        background22.setBackgroundColor(getResources().getColor(R.color.white));
        background23.setBackgroundColor(getResources().getColor(R.color.white));
        view.setBackgroundColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onClick(View view) {
        // Maps the tapped view's id to a background code, for example R.id.bg7 stores 7. An id not
        // listed leaves selectedBackground at its previous value, but the activity still returns
        // RESULT_OK and closes.
        switch (view.getId()) {
            case R.id.bg1:
                MyNameArt.selectedBackground = 1;
                break;
            case R.id.bg2:
                MyNameArt.selectedBackground = 2;
                break;
            case R.id.bg3:
                MyNameArt.selectedBackground = 3;
                break;
            case R.id.bg4:
                MyNameArt.selectedBackground = 4;
                break;
            case R.id.bg5:
                MyNameArt.selectedBackground = 5;
                break;
            case R.id.bg6:
                MyNameArt.selectedBackground = 6;
                break;
            case R.id.bg7:
                MyNameArt.selectedBackground = 7;
                break;
            case R.id.bg8:
                MyNameArt.selectedBackground = 8;
                break;
            case R.id.bg9:
                MyNameArt.selectedBackground = 9;
                break;
            case R.id.bg10:
                MyNameArt.selectedBackground = 10;
                break;
            case R.id.bg11:
                MyNameArt.selectedBackground = 11;
                break;
            case R.id.bg12:
                MyNameArt.selectedBackground = 12;
                break;
            case R.id.bg13:
                MyNameArt.selectedBackground = 13;
                break;
            case R.id.bg14:
                MyNameArt.selectedBackground = 14;
                break;
            case R.id.bg15:
                MyNameArt.selectedBackground = 15;
                break;
            case R.id.bg16:
                MyNameArt.selectedBackground = 16;
                break;
            case R.id.bg17:
                MyNameArt.selectedBackground = 17;
                break;
            case R.id.bg18:
                MyNameArt.selectedBackground = 18;
                break;
            case R.id.bg19:
                MyNameArt.selectedBackground = 19;
                break;
            case R.id.bg20:
                MyNameArt.selectedBackground = 20;
                break;

            // White takes 21, the next number after the twenty numbered tiles.
            case R.id.bgWhite:
                MyNameArt.selectedBackground = 21;
                break;
            // Color, camera and gallery use 333, 111 and 222, all outside the tile range 1 to 21.
            case R.id.bgColor:
                MyNameArt.selectedBackground = 333;
                break;

            case R.id.bgCamera:
                MyNameArt.selectedBackground = 111;
                break;

            case R.id.bgGallery:
                MyNameArt.selectedBackground = 222;
                break;

        }
        // Runs for every click, so a single tap both records the choice and closes the screen. The
        // Intent has no extras.
        setResult(RESULT_OK, new Intent(getApplicationContext(), MyNameArt.class));
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bgs_activity);

        // The four action buttons are bound first. Like the tiles, each one uses this activity as
        // its click listener.
        cameraButton = findViewById(R.id.bgCamera);
        galleryButton = findViewById(R.id.bgGallery);
        colorButton = findViewById(R.id.bgColor);
        whiteButton=findViewById(R.id.bgWhite);

        background1 = findViewById(R.id.bg1);
        background2 = findViewById(R.id.bg2);
        background3 = findViewById(R.id.bg3);
        background4 = findViewById(R.id.bg4);
        background5 = findViewById(R.id.bg5);
        background6 = findViewById(R.id.bg6);
        background7 = findViewById(R.id.bg7);
        background8 = findViewById(R.id.bg8);
        background9 = findViewById(R.id.bg9);
        background10 = findViewById(R.id.bg10);
        background11 = findViewById(R.id.bg11);
        background12 = findViewById(R.id.bg12);
        background13 = findViewById(R.id.bg13);
        background14 = findViewById(R.id.bg14);
        background15 = findViewById(R.id.bg15);
        background16 = findViewById(R.id.bg16);
        background17 = findViewById(R.id.bg17);
        background18 = findViewById(R.id.bg18);
        background19 = findViewById(R.id.bg19);
        background20 = findViewById(R.id.bg20);

        // All bound views share one listener, and onClick tells them apart only by view id.
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        whiteButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        background1.setOnClickListener(this);
        background2.setOnClickListener(this);
        background3.setOnClickListener(this);
        background4.setOnClickListener(this);
        background5.setOnClickListener(this);
        background6.setOnClickListener(this);
        background7.setOnClickListener(this);
        background8.setOnClickListener(this);
        background9.setOnClickListener(this);

        background10.setOnClickListener(this);
        background11.setOnClickListener(this);
        background12.setOnClickListener(this);
        background13.setOnClickListener(this);
        background14.setOnClickListener(this);
        background15.setOnClickListener(this);
        background16.setOnClickListener(this);
        background17.setOnClickListener(this);
        background18.setOnClickListener(this);
        background19.setOnClickListener(this);
        background20.setOnClickListener(this);

    }
}
