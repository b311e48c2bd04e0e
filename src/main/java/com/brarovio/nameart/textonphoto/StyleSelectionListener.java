/*
 * The callback through which the font and colour pages report a tapped index to their hosting
 * activity.
 */
package com.brarovio.nameart.textonphoto;

/** Implemented by AddStyleActivity: its font and colour pages report a choice through it. */
public interface StyleSelectionListener {
    void onFontSelected(int typefaceIndex);

    void onColorSelected(int colorIndex);
}
