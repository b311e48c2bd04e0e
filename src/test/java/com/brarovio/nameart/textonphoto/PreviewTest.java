/*
 * Robolectric tests for the preview that the editor opens when Done is tapped, and for its save,
 * share and back buttons. setUp clears FileProvider's root cache, points SharedImageStore at the
 * test application, resets savedImagePath to null, builds MyNameArt, taps Done and opens
 * PreviewActivity from the intent that click started. SharedImageStore is static and keeps its
 * state across tests, and a savedImagePath still null is how a test sees that nothing was saved.
 * assertSaved checks a finished save: the file sits in folder, its name has the timestamp pattern,
 * and its PNG is as tall as the preview's drawLayout.
 */
package com.brarovio.nameart.textonphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import com.brarovio.nameart.textonphoto.utils.SharedImageStore;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * The request is compared as an array, so the screen must ask for read before write.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MyNameArt editor;
    private PreviewActivity preview;
    /**
     * Each test gets fresh external storage, so this folder does not exist when a test begins.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Text on Photo Design");

    @Before
    public void setUp() throws Exception {
        // Must run before any share, or FileProvider keeps roots that point into an earlier test's
        // storage.
        Screens.clearProviderCache();
        SharedImageStore.init(RuntimeEnvironment.getApplication());
        SharedImageStore.savedImagePath = null;
        editor = Robolectric.buildActivity(MyNameArt.class).setup().get();
        editor.findViewById(R.id.btn_done).performClick();
        preview = Screens.open(editor);
    }

    private void assertSaved() {
        File saved = new File(SharedImageStore.savedImagePath);
        assertEquals(folder, saved.getParentFile());
        // The name must be IMG_, eight digits, an underscore, six digits and .png; any other form
        // fails.
        assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.png"));
        // Only the height is compared, against the layout the preview draws the art in.
        assertEquals(preview.drawLayout.getHeight(), BitmapFactory.decodeFile(saved.getPath()).getHeight());
    }

    @Test
    public void doneShowsTheArtAndSaveWritesItWhenAllowed() throws Exception {
        // Done must capture the art view itself, so the shared bitmap has that view's width.
        assertEquals(editor.findViewById(R.id.art).getWidth(), SharedImageStore.editedBitmap.getWidth());
        // assertSame requires the preview to show the very bitmap object the editor stored, not a
        // copy or a re-decoded image.
        assertSame(SharedImageStore.editedBitmap, ((BitmapDrawable) preview.imgDisplay.getDrawable()).getBitmap());
        assertTrue(((ViewGroup) preview.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        preview.findViewById(R.id.iv_save).performClick();
        // The write finishes off the main thread; settle gives it time to post its result back.
        Screens.settle();
        assertSaved();
        // The first broadcast the app sent must be the media-scan request for the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(SharedImageStore.savedImagePath)), scan.getData());
        assertEquals("Image saved Successfully", ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void saveWithoutPermissionAsksAndWritesOnlyOnceGranted() throws Exception {
        preview.findViewById(R.id.iv_save).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(preview).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The request's own code is reused so the screen takes the answer as its own; two denials
        // must leave nothing saved.
        preview.onRequestPermissionsResult(request.requestCode, STORAGE, denied);
        assertNull(SharedImageStore.savedImagePath);
        preview.findViewById(R.id.iv_save).performClick();
        // Granting in the shadow before delivering the answer keeps any later permission check
        // consistent with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        preview.onRequestPermissionsResult(request.requestCode, STORAGE, granted);
        assertSaved();
    }

    @Test
    public void failedSaveIsNotReportedAsSaved() throws Exception {
        // A plain file at the folder's path keeps the folder from being made, so the write must
        // fail; createNewFile returning true proves the path was free.
        assertTrue(folder.createNewFile());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        preview.findViewById(R.id.iv_save).performClick();
        Screens.settle();
        assertEquals("Please try again. \n Something Wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheArtThroughTheFileProvider() throws Exception {
        preview.findViewById(R.id.iv_share).performClick();
        // Share must leave IMG_SHARE.png in the folder and offer exactly those bytes through the
        // app's provider.
        assertArrayEquals(Files.readAllBytes(new File(folder, "IMG_SHARE.png").toPath()), Screens.sharedBytes(preview));
    }
}
