/*
 * Static fields that connect the screens: the editor's text view, the font asset paths, the bitmap
 * passed between the editor, the brush screen and the preview, and the last saved path. The values
 * last only as long as the process.
 */
package com.brarovio.nameart.textonphoto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;

/**
 * State shared between the screens: the editor's text view, the font assets, the art being
 * edited and the path of the last saved file.
 */
public class SharedImageStore {
    public static TextView textSource;
    public static String[] fontPaths;
    public static Bitmap editedBitmap;
    public static String savedImagePath;

    /** Fills fontPaths with the asset paths of the fonts under assets/fonts, sorted by name. */
    public static void init(Context context) {
        try {
            String[] names = context.getAssets().list("fonts");
            // Sorting fixes the index order that selectedFont relies on. A missing folder gives an
            // empty array, and an IOException sets fontPaths to an empty array.
            Arrays.sort(names);
            fontPaths = new String[names.length];
            for (int i = 0; i < names.length; i++)
                fontPaths[i] = "fonts/" + names[i];
        } catch (IOException e) {
            fontPaths = new String[0];
        }
    }
}
