/*
 * Lists the PNG files in the "Text on Photo Design" folder of external storage by file name. A
 * tapped row opens in ViewImageActivity, with its absolute path in the "Image" extra. The list is
 * built once in onCreate, so a file saved later appears only when the screen is opened again.
 */
package com.brarovio.nameart.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/**
 * Saved art: the PNG files of "Text on Photo Design" on external storage, where PreviewActivity
 * saves. A tap opens the file in ViewImageActivity.
 */
public class ViewSavedTextArt extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_saved_art);
        File[] files = new File(Environment.getExternalStorageDirectory(), "Text on Photo Design").listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".png");
            }
        });
        // listFiles returns null when the folder is missing or unreadable. The empty array then
        // leaves the list empty, so the empty view shows.
        final File[] pngs = files == null ? new File[0] : files;
        // File compares by path, so the rows are in alphabetical order. names and pngs share
        // indices, so a row's position picks its file.
        Arrays.sort(pngs);
        String[] names = new String[pngs.length];
        for (int i = 0; i < pngs.length; i++)
            names[i] = pngs[i].getName();
        ListView list = findViewById(R.id.saved_list);
        list.setEmptyView(findViewById(R.id.saved_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(ViewSavedTextArt.this, ViewImageActivity.class)
                        .putExtra("Image", pngs[position].getAbsolutePath()));
            }
        });
    }
}
