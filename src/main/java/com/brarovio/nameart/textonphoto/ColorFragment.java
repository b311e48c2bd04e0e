/*
 * Shows the colours of DrawingInitializer.colors as a five-column grid of swatches. paletteGrid is
 * shared. onCreateView passes a listener that records the colour in MyNameArt.selectedColor and
 * calls the host's StyleSelectionListener.onColorSelected, and MyNameArt's background dialog
 * passes its own listener. The adapter reads colors on every call, so DrawingInitializer.init must
 * have run first.
 */
package com.brarovio.nameart.textonphoto;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.brarovio.nameart.textonphoto.drawing.DrawingInitializer;

/**
 * Colour page of AddStyleActivity: the palette as swatches. A tap stores the colour in
 * MyNameArt.selectedColor and reports its index to the activity.
 */
public class ColorFragment extends Fragment {

    /** A grid of the palette's swatches; the editor's colour background shows it too. */
    static GridView paletteGrid(final Context context, AdapterView.OnItemClickListener listener) {
        GridView grid = new GridView(context);
        // Each swatch fills its column's width and is 120 pixels tall.
        grid.setNumColumns(5);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return DrawingInitializer.colors.length;
            }

            public Object getItem(int position) {
                return DrawingInitializer.colors[position];
            }

            public long getItemId(int position) {
                // The id equals the position, so a click listener can index colors with either
                // one.
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View swatch = new View(context);
                swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
                swatch.setBackgroundColor(DrawingInitializer.colors[position]);
                return swatch;
            }
        });
        grid.setOnItemClickListener(listener);
        return grid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return paletteGrid(getActivity(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The colour is stored before the callback runs, so the activity already sees it
                // when it reacts. The host activity must implement StyleSelectionListener, or the
                // cast throws ClassCastException.
                MyNameArt.selectedColor = DrawingInitializer.colors[position];
                ((StyleSelectionListener) getActivity()).onColorSelected(position);
            }
        });
    }
}
