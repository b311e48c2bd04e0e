/*
 * A TextView for layouts that forces bold onto whatever typeface its attributes set; it has only
 * the inflation constructor.
 */
package com.brarovio.nameart.textonphoto.View;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView whose text is always bold. */
public class MyTextView_Bold extends TextView {
    public MyTextView_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
