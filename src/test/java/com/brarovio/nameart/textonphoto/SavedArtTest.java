/*
 * Robolectric tests for the saved-art list and the image screen it opens. The first test writes
 * two blank 40x30 PNGs and a text file into the app's folder and expects the list to hold only the
 * PNGs. It then taps the second row, follows the started intent to ViewImageActivity, and checks
 * that screen's path extra, banner, loaded image and shared bytes. The second test runs with
 * nothing saved and expects the empty-state view.
 */
package com.brarovio.nameart.textonphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SavedArtTest {
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Text on Photo Design");

    @Before
    public void setUp() throws Exception {
        // Clears FileProvider's roots so the share in this test resolves against this test's
        // storage.
        Screens.clearProviderCache();
    }

    @Test
    public void listsSavedPngsAndShowsAndSharesTheOneTapped() throws Exception {
        folder.mkdirs();
        for (String name : new String[]{"IMG_1.png", "IMG_2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // A non-PNG file must be left out: the count of 2 covers only the two images.
        new File(folder, "notes.txt").createNewFile();
        ViewSavedTextArt saved = Robolectric.buildActivity(ViewSavedTextArt.class).setup().get();
        ListView list = saved.findViewById(R.id.saved_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 must be IMG_2.png, so the list has to keep IMG_1 before IMG_2.
        list.performItemClick(null, 1, 1);
        ViewImageActivity image = Screens.open(saved);
        File tapped = new File(folder, "IMG_2.png");
        assertEquals(tapped.getAbsolutePath(), image.getIntent().getStringExtra("Image"));
        assertTrue(((ViewGroup) image.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);
        // The image loads in the background, so the drawable is only set after settle lets that
        // load post back.
        Screens.settle();
        assertNotNull(image.imgDisplay.getDrawable());
        image.findViewById(R.id.iv_share_image).performClick();
        assertArrayEquals(Files.readAllBytes(tapped.toPath()), Screens.sharedBytes(image));
    }

    @Test
    public void emptyFolderShowsItsWord() {
        // No file or folder is made here, and storage is new for each test, so the folder is
        // absent rather than empty.
        ViewSavedTextArt saved = Robolectric.buildActivity(ViewSavedTextArt.class).setup().get();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.saved_empty).getVisibility());
    }
}
