/*
 * Lets the user paint on a copy of the editor's background. newInstance packs the brush choice
 * into the fragment arguments. onCreateView builds a Pad from SharedImageStore.editedBitmap and
 * the Paint that DrawingInitializer.brush returns, so editedBitmap must already be set, as
 * MyNameArt does before it opens the brush screen. Pad commits each finished stroke into its own
 * mutable copy. Done puts that copy back into editedBitmap and finishes the host activity with
 * RESULT_OK and the brush extras, which MyNameArt reads in onActivityResult.
 */
package com.brarovio.nameart.textonphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brarovio.nameart.textonphoto.drawing.DrawingInitializer;
import com.brarovio.nameart.textonphoto.utils.SharedImageStore;

/**
 * Brush pad: shows the editor's background from SharedImageStore.editedBitmap, and finger strokes
 * paint on it with the brush given to newInstance. Done puts the painted bitmap back there and
 * returns the brush in the "brushId" and "brushType" extras.
 */
public class BrushFragment extends Fragment {

    public static BrushFragment newInstance(int brushId, int brushType) {
        // The brush goes into the arguments, which the fragment manager keeps when it recreates
        // the fragment, so onCreateView reads it from there rather than from fields.
        Bundle args = new Bundle();
        args.putInt("brushId", brushId);
        args.putInt("brushType", brushType);
        BrushFragment fragment = new BrushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Paints each stroke into its bitmap, which it shows at the bitmap's own size. */
    static class Pad extends View {
        final Bitmap bitmap;
        final Canvas canvas;
        final Paint brush;
        /**
         * The stroke still in progress. It is only drawn on screen until ACTION_UP writes it into
         * the bitmap.
         */
        final Path stroke = new Path();

        Pad(Context context, Bitmap background, Paint brush) {
            super(context);
            // A mutable ARGB_8888 copy, because a Canvas can only draw into a mutable bitmap; the
            // shared source stays unchanged until Done.
            bitmap = background.copy(Bitmap.Config.ARGB_8888, true);
            canvas = new Canvas(bitmap);
            this.brush = brush;
        }

        @Override
        protected void onDraw(Canvas viewCanvas) {
            viewCanvas.drawBitmap(bitmap, 0, 0, null);
            // Finished strokes are already in the bitmap; the live path is drawn on top so the
            // finger's line shows while it moves.
            viewCanvas.drawPath(stroke, brush);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touch coordinates are in view space, which matches bitmap pixels because the pad is
            // laid out at the bitmap's size and draws it at 0,0.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stroke.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    stroke.lineTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    stroke.lineTo(event.getX(), event.getY());
                    // Commits the stroke and clears the path for the next one. Example: down at
                    // (10,10), move to (60,60), up at (60,60) leaves a diagonal line in the
                    // bitmap.
                    canvas.drawPath(stroke, brush);
                    stroke.reset();
                    break;
            }
            invalidate();
            // Returning true claims the gesture, so the MOVE and UP events of the same touch keep
            // coming to the pad.
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int brushId = getArguments().getInt("brushId");
        final int brushType = getArguments().getInt("brushType");
        final Pad pad = new Pad(getActivity(), SharedImageStore.editedBitmap, DrawingInitializer.brush(brushId, brushType));
        Button done = new Button(getActivity());
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The painted copy replaces the shared bitmap, and the BRUSH result tells
                // MyNameArt to show it.
                SharedImageStore.editedBitmap = pad.bitmap;
                Intent result = new Intent();
                result.putExtra("brushId", brushId);
                result.putExtra("brushType", brushType);
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
            }
        });
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(done);
        // Done is child 0 and the pad child 1. The pad gets the bitmap's exact size, so touch
        // positions and bitmap pixels line up.
        layout.addView(pad, new LinearLayout.LayoutParams(pad.bitmap.getWidth(), pad.bitmap.getHeight()));
        return layout;
    }
}
