/*
 * Shows the edited picture from SharedImageStore.editedBitmap in a square preview with a banner
 * ad, and lets the user save or share it. Save first asks for the storage permissions.
 * SaveImageTask then captures the drawing layout into drawnBitmap and writes it as a time-stamped
 * PNG. After that a second permission request leads to notifyGallery registering the file. Share
 * writes editedBitmap to a fixed file and hands a FileProvider uri to a chooser.
 */
package com.brarovio.nameart.textonphoto;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import c.a.a.a.PermissionActivity;
import c.a.a.a.PermissionCallback;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.brarovio.nameart.textonphoto.View.MyTextView_Bold;
import com.brarovio.nameart.textonphoto.utils.SharedImageStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PreviewActivity extends PermissionActivity implements View.OnClickListener {
    /**
     * Set by saveToExternalStorage and read by notifyGallery; being static, it keeps the last
     * saved file across instances of this screen.
     */
    public static File savedImageFile;
    ImageView saveButton;
    ImageView shareButton;
    AdView bannerAdView;
    /**
     * Filled by captureDrawing and compressed by saveToExternalStorage, so a save depends on the
     * capture running first.
     */
    Bitmap drawnBitmap;
    LinearLayout drawLayout;
    public ProgressDialog progressDialog;
    ImageView backButton;
    ImageView imgDisplay;

    MyTextView_Bold previewText;
    final Handler uiHandler = new Handler();
    int counter = 0;

    /**
     * Tries an Audience Network banner first. On error, a Google AdView with the banner_id unit
     * takes over the container and is loaded instead.
     */
    private void setupBannerAd() {
        bannerAdView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

        // adContainer may be null, and every listener below checks it before touching it.
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);

        bannerAdView.setAdListener(new AdListener() {

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            // The Google view replaces whatever the container holds; an exception during the swap
            // is ignored and the request is still made. Size and unit id are set before loadAd,
            // which the Google AdView needs.
            @Override
            public void onError(Ad ad, AdError error) {
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(PreviewActivity.this);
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

            // The Audience Network view is attached only once it has an ad, so a failed load
            // leaves the container to the fallback.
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
     * Announces savedImageFile to the media scanner, and before Android 11 inserts a MediaStore row,
     * so gallery apps list it. savedImageFile must already be set.
     */
    private void notifyGallery() {

        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(savedImageFile);
        mediaScanIntent.setData(fileContentUri);
        // The scan broadcast goes out on every version, and the two steps below add to it only on
        // older releases.
        sendBroadcast(mediaScanIntent);

        // Only the system may send this broadcast from Android 4.4.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, fileContentUri));

        // From Android 11 the provider refuses DATA from this app, and the scan adds the row.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, savedImageFile.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Always writes to the same IMG_SHARE.png, replacing the previous one, then offers it through
     * the FileProvider. Any exception ends the share with a message.
     */
    public void shareImage() {
        try {
            // Same folder that saveToExternalStorage uses; the file is opened without checking
            // mkdirs, so a folder that cannot be made ends in the catch below.
            String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Text on Photo Design/";
            File dir = new File(directoryPath);
            dir.mkdirs();
            File imageFile = new File(dir, "IMG_SHARE" + ".png");
            // try-with-resources closes the stream before the uri is shared, so the receiving app
            // reads the complete file.
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                int quality = 100;
                // Shares editedBitmap as it is, not the drawLayout capture that save uses; PNG is
                // lossless, so the quality value has no effect.
                SharedImageStore.editedBitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            // getUriForFile throws if the provider named provider_name does not cover this
            // directory, and the catch below then ends the share with a message.
            Uri shareImgUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.provider_name), imageFile);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareImgUri);
            startActivity(Intent.createChooser(shareIntent, "Share image using"));

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Please try again. \n Something Wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * SaveImageTask starts only from the callback's onGranted(); onDenied() and onPermanentlyDenied()
     * do nothing.
     */
    public void checkPermissionAndSave() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                new SaveImageTask().execute();
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onPermanentlyDenied() {

            }
        });
    }

    /**
     * Returns true only after the PNG is written and the gallery step has been requested. Any
     * exception is logged and gives false, which SaveImageTask turns into the retry message.
     */
    public boolean saveToExternalStorage() {
        try {
            String formattedDate = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Text on Photo Design/";
            try {
                File dir = new File(directoryPath);
                if (!dir.exists())
                    dir.mkdirs();

                // The name is IMG_ plus a 15-character stamp: 8 date digits, an underscore and 6
                // time digits. Two saves in the same second get the same name; createNewFile then
                // returns false and the stream below overwrites the earlier file.
                savedImageFile = new File(directoryPath, "IMG_" + formattedDate + ".png");
                savedImageFile.createNewFile();
                SharedImageStore.savedImagePath = savedImageFile.getAbsolutePath();
                OutputStream fOut = new FileOutputStream(savedImageFile);
                drawnBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                // The gallery step goes through a second permission request that only calls
                // notifyGallery from onGranted; true is returned without waiting for it.
                scanImageWithPermission();
                return true;
            } catch (Exception error) {
                Log.e("saveToExternalStorage()", error.getMessage());
                return false;
            }
        } catch (Exception error) {
            Log.e("saveToExternalStorage()", error.getMessage());
            return false;
        }
    }

    /**
     * Renders drawLayout through its drawing cache and returns the bitmap built from it. The
     * layout must already be measured, since a view of zero size has no cache to copy.
     */
    public Bitmap captureDrawing() {
        drawLayout.setDrawingCacheEnabled(true);
        drawLayout.buildDrawingCache();
        drawnBitmap = null;
        drawnBitmap = Bitmap.createBitmap(drawLayout.getDrawingCache(true));
        drawLayout.destroyDrawingCache();
        drawLayout.setWillNotCacheDrawing(false);
        return drawnBitmap;
    }

    /**
     * Asks again for the same storage permissions. Only onGranted leads to notifyGallery; a denial
     * leaves the file saved but not announced.
     */
    public void scanImageWithPermission() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                notifyGallery();
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onPermanentlyDenied() {

            }
        });
    }

    /**
     * Routes the three buttons wired in onCreate. Save goes through the permission request, while
     * share writes its own copy without one.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_save:
                checkPermissionAndSave();
                break;
            case R.id.iv_share:
                shareImage();
                break;
        }
    }

    /**
     * Capture and save both run in onPreExecute on the main thread. doInBackground does nothing
     * and hands null to onPostExecute, which reports whether the save worked.
     */
    public class SaveImageTask extends AsyncTask<String, Integer, String> {
        /**
         * Set in onPreExecute and read in onPostExecute, both of which run on the main thread.
         */
        boolean saved;

        protected void onPreExecute() {
            captureDrawing();
            saved = saveToExternalStorage();
        }

        protected String doInBackground(String... sUrl) {
            return null;
        }

        /**
         * Shows the success toast when the save returned true, and otherwise the same retry
         * message that shareImage uses.
         */
        protected void onPostExecute(String path) {
            if (saved)
                showSaveSuccess(path);
            else
                Toast.makeText(getApplicationContext(), "Please try again. \n Something Wrong.", Toast.LENGTH_SHORT).show();
        }

        protected void showSaveSuccess(String path) {
            Toast.makeText(getApplicationContext(), "Image saved Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageactivity);
        drawLayout = (LinearLayout) findViewById(R.id.lnr_draw);
        imgDisplay = (ImageView) findViewById(R.id.img_display);
        previewText = (MyTextView_Bold) findViewById(R.id.preview);
        previewText.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.back);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        shareButton = (ImageView) findViewById(R.id.iv_share);

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Height equals the screen width, so with full width the view is close to square; on a
        // 1080-pixel-wide screen it gets 1080 pixels of height, less nothing, and 10-pixel margins
        // all round.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, displayMetrics.widthPixels);
        params.setMargins(10, 10, 10, 10);
        imgDisplay.setLayoutParams(params);
        // The banner starts loading before the picture is set. editedBitmap has to be filled
        // before this screen opens, because nothing here creates it.
        setupBannerAd();
        imgDisplay.setImageBitmap(SharedImageStore.editedBitmap);


    }
}
