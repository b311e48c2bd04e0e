/*
 * Keeps FontFragment's list and tap handling, but labels every row with the editor's current text,
 * in that row's font.
 */
package com.brarovio.nameart.textonphoto;

import com.brarovio.nameart.textonphoto.utils.SharedImageStore;

/** The font page of the style button: the editor's current text, once in each font. */
public class FontStyleFragment extends FontFragment {
    @Override
    String label(int index) {
        return SharedImageStore.textSource.getText().toString();
    }
}
