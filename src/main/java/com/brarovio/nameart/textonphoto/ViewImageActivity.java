/*
 * Displays an image file whose path arrives in the Image extra, loaded with Glide and
 * center-cropped, next to a banner ad, and lets the user share that file. onCreate reads the extra
 * into imagePath, wires the back and share buttons, starts the banner and loads the file.
 * shareImage turns imagePath into a FileProvider uri and passes it to a chooser.
 */
package com.brarovio.nameart.textonphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import c.a.a.a.PermissionActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.brarovio.nameart.textonphoto.View.MyTextView_Bold;

import java.io.File;

public class ViewImageActivity  extends PermissionActivity implements View.OnClickListener {
    ImageView shareButton;
    AdView bannerAdView;
    LinearLayout drawLayout;
    ImageView backButton;
    ImageView imgDisplay;
    MyTextView_Bold previewText;
    public static File currentImageFile;

    final Handler uiHandler = new Handler();
    /**
     * Set only when the Image extra is non-empty. shareImage needs it set, because new File with a
     * null path throws.
     */
    String imagePath;
    int counter = 0;

    /**
     * Same banner fallback as in PreviewActivity: Audience Network first, then a Google AdView on
     * error.
     */
    private void setupBannerAd() {
        bannerAdView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);

        bannerAdView.setAdListener(new AdListener() {

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(ViewImageActivity.this);
                adView.setAdUnitId(getString(R.string.banner_id));
                try {
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                } catch (Exception ex) {
                }
                com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
                adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                adView.loadAd(request);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adContainer != null)
                    adContainer.addView(bannerAdView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });

        bannerAdView.loadAd();

    }

    /**
     * Unlike PreviewActivity, this sends the existing file without copying it and without a catch.
     * FileProvider.getUriForFile throws IllegalArgumentException when the path lies outside the
     * provider's configured folders.
     */
    public void shareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        Uri shareImgUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.provider_name), new File(imagePath));

        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareImgUri);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    /**
     * Only back and share are handled; a click on any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share_image:
                shareImage();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewactivity);
        // Read before the views are found so that the two checks further down can decide whether
        // to load anything.
        String imageExtra = getIntent().getStringExtra("Image");
        drawLayout = (LinearLayout) findViewById(R.id.lnr_draw);
        imgDisplay = (ImageView) findViewById(R.id.img_display);
        shareButton = (ImageView) findViewById(R.id.iv_share_image);
        previewText = (MyTextView_Bold) findViewById(R.id.preview);
        shareButton.setOnClickListener(this);
        previewText.setVisibility(View.GONE);
        setupBannerAd();

        backButton = (ImageView) findViewById(R.id.back);

        // Reads the same extra a second time, so within this branch imagePath equals imageExtra.
        if (imageExtra != null && !"".equals(imageExtra)) {
            imagePath = getIntent().getStringExtra("Image");
            Log.e("File", "===" + imagePath);
        }

        backButton.setOnClickListener(this);


        // With a null or empty extra nothing is loaded and the screen stays open. Otherwise
        // imagePath holds the same non-empty value, and the image is loaded.
        if (imageExtra != null && !"".equals(imageExtra)) {
            if (imagePath == null || "".equals(imagePath)) {
                Toast.makeText(getApplicationContext(), "Please try again. \n Something Wrong.", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Uri uri = Uri.parse("file://" + imagePath);
                com.bumptech.glide.Glide.with(ViewImageActivity.this).load(uri).centerCrop().into(imgDisplay);
            }
        }


    }

}
