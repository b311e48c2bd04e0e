/*
 * Holds the palette and builds brushes from it. init parses the palette string array into colours,
 * and it must run before brush or any palette grid is used. brush returns a new round stroke Paint
 * in colors[brushId], and type 1 adds a blur.
 */
package com.brarovio.nameart.textonphoto.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;

import com.brarovio.nameart.textonphoto.R;

/**
 * The brushes that BrushFragment paints with: a colour of the palette by brushId, and by brushType
 * a solid stroke (0) or a soft glow stroke (1).
 */
public class DrawingInitializer {
    /** The palette, read once at start; ColorFragment shows the same colours. */
    public static int[] colors;

    public static void init(Context context) {
        String[] palette = context.getResources().getStringArray(R.array.palette);
        colors = new int[palette.length];
        for (int i = 0; i < palette.length; i++)
            colors[i] = Color.parseColor(palette[i]);
    }

    public static Paint brush(int brushId, int brushType) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colors[brushId]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12);
        if (brushType == 1)
            paint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
        return paint;
    }
}
