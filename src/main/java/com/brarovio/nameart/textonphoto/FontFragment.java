/*
 * Lists the fonts of SharedImageStore.fontPaths, and draws each line in its own typeface. label
 * gives the text of a line and is the hook that FontStyleFragment overrides; a line's position is
 * its index into fontPaths. A tap records that index in MyNameArt.selectedFont and reports it
 * through StyleSelectionListener.onFontSelected. SharedImageStore.init must have filled fontPaths
 * before the view is created.
 */
package com.brarovio.nameart.textonphoto;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarovio.nameart.textonphoto.utils.SharedImageStore;

/**
 * Font page of AddStyleActivity: one line per font of SharedImageStore.fontPaths, in that font. A
 * tap stores the index in MyNameArt.selectedFont and reports it to the activity.
 */
public class FontFragment extends Fragment {

    /** The line shown for the font at index: its file name. */
    String label(int index) {
        String path = SharedImageStore.fontPaths[index];
        // Strips the folder and the extension, so "fonts/Roboto.ttf" gives "Roboto". The file name
        // must contain a dot, or the end index is -1 and substring throws.
        return path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] labels = new String[SharedImageStore.fontPaths.length];
        for (int i = 0; i < labels.length; i++)
            labels[i] = label(i);
        ListView fontList = new ListView(getActivity());
        fontList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView line = (TextView) super.getView(position, convertView, parent);
                // The typeface is loaded from assets every time a line is bound, and that includes
                // rows that are recycled while scrolling.
                line.setTypeface(Typeface.createFromAsset(getContext().getAssets(), SharedImageStore.fontPaths[position]));
                return line;
            }
        });
        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the callback, as on the colour page. The host activity must
                // implement StyleSelectionListener.
                MyNameArt.selectedFont = position;
                ((StyleSelectionListener) getActivity()).onFontSelected(position);
            }
        });
        return fontList;
    }
}
