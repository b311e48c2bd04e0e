/*
 * Runs the name-art editor: an image background with a text view over it, and buttons that open
 * other screens for a result. onClick starts each screen with a request code. onActivityResult
 * acts only on RESULT_OK and applies the choices, which it reads from the static fields the other
 * screens set or from the result extras. SharedImageStore links the screens: textSource points at
 * the text view, and editedBitmap carries the captured background to the brush screen and the
 * captured art to the preview. A BACKGROUND result can lead on to the camera, the gallery or a
 * colour dialog.
 */
package com.brarovio.nameart.textonphoto;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovio.nameart.textonphoto.drawing.DrawingInitializer;
import com.brarovio.nameart.textonphoto.utils.SharedImageStore;

import java.io.FileNotFoundException;

/**
 * The editor: a background with the text over it. Each button opens a screen for a result, and
 * the choices come back through the static fields below and the result extras.
 */
public class MyNameArt extends AppCompatActivity implements View.OnClickListener {
    /**
     * These are static, so the values outlive any one editor instance. Other screens write them
     * before they finish, and the editor reads them when their result arrives.
     */
    public static int fontMode, selectedColor, selectedBackground, selectedFont;
    public static boolean fontChanged, colorChanged;
    public static String enteredText;

    /**
     * Request codes. CAMERA and GALLERY are started by applyBackground after a BACKGROUND result,
     * not by a button.
     */
    static final int TEXT = 1, VOICE = 2, BACKGROUND = 3, STICKERS = 4, BRUSH = 5, CAMERA = 6, GALLERY = 7;

    ImageView artBackground;
    TextView artText;
    /**
     * The last brush returned. It is passed back to the brush screen so that it opens with the
     * same choice; both values start at 0.
     */
    int brushId, brushType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_name_art);
        artBackground = findViewById(R.id.art_background);
        artText = findViewById(R.id.art_text);
        // Published so that FontStyleFragment can label its rows with the text shown here.
        SharedImageStore.textSource = artText;
        for (int id : new int[]{R.id.btn_text, R.id.btn_style, R.id.btn_voice, R.id.btn_background,
                R.id.btn_stickers, R.id.btn_brush, R.id.btn_done})
            findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_text:
            case R.id.btn_style:
                // Tells AddStyleActivity which button opened it: 0 for text, 1 for style.
                fontMode = view.getId() == R.id.btn_text ? 0 : 1;
                startActivityForResult(new Intent(this, AddStyleActivity.class), TEXT);
                break;
            case R.id.btn_voice:
                startActivityForResult(new Intent(this, ImageClass.class), VOICE);
                break;
            case R.id.btn_background:
                startActivityForResult(new Intent(this, BgsActivity.class), BACKGROUND);
                break;
            case R.id.btn_stickers:
                startActivityForResult(new Intent(this, StickersActivity.class), STICKERS);
                break;
            case R.id.btn_brush:
                // Only the background view is captured, so brush strokes never cover the text
                // view.
                SharedImageStore.editedBitmap = capture(artBackground);
                startActivityForResult(new Intent(this, BrushSelectActivity.class)
                        .putExtra("brushId", brushId).putExtra("brushType", brushType), BRUSH);
                break;
            case R.id.btn_done:
                // The whole art view, text included, is flattened into the bitmap that the preview
                // shows.
                SharedImageStore.editedBitmap = capture(findViewById(R.id.art));
                startActivity(new Intent(this, PreviewActivity.class));
                break;
        }
    }

    /** The view as drawn on screen, in a bitmap of its size. */
    private Bitmap capture(View view) {
        // The bitmap has the view's laid-out size. A zero width or height, as before layout, makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Background codes of BgsActivity: 1 to 20 a tile, 21 white, 111 camera, 222 gallery, 333 colour. */
    private void applyBackground() {
        switch (selectedBackground) {
            case 111:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
                break;
            case 222:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY);
                break;
            case 333:
                pickBackgroundColor();
                break;
            default:
                // 21 and 0 both give white; any other code is a tile number, so 7 shows bg7.
                showTile(selectedBackground == 21 ? 0 : selectedBackground);
        }
    }

    /** Tile N shows the image bgN; 0 is white, as StickersActivity codes it. */
    private void showTile(int n) {
        if (n == 0)
            artBackground.setImageDrawable(new ColorDrawable(0xFFFFFFFF));
        else
            artBackground.setImageResource(getResources().getIdentifier("bg" + n, "drawable", getPackageName()));
    }

    private void pickBackgroundColor() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(ColorFragment.paletteGrid(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets a flat colour as the background and closes the dialog. No activity result
                // is involved.
                artBackground.setImageDrawable(new ColorDrawable(DrawingInitializer.colors[position]));
                dialog.dismiss();
            }
        }));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen changes nothing, and its data, which may be null, is never read.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case TEXT:
            case VOICE:
                // The text is always replaced. Font and colour change only when their flags are
                // set, so a style edit that only picks a colour keeps the current typeface.
                artText.setText(enteredText);
                if (fontChanged)
                    artText.setTypeface(Typeface.createFromAsset(getAssets(), SharedImageStore.fontPaths[selectedFont]));
                if (colorChanged)
                    artText.setTextColor(selectedColor);
                break;
            case BACKGROUND:
                applyBackground();
                break;
            case STICKERS:
                // StickersActivity leaves a tile code in selectedBackground; it goes straight to
                // showTile, without the camera, gallery or colour codes.
                showTile(selectedBackground);
                break;
            case CAMERA:
                // The camera result carries a bitmap under the "data" extra.
                artBackground.setImageBitmap((Bitmap) data.getExtras().get("data"));
                break;
            case GALLERY:
                try {
                    artBackground.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
                } catch (FileNotFoundException e) {
                }
                break;
            case BRUSH:
                brushId = data.getIntExtra("brushId", 0);
                brushType = data.getIntExtra("brushType", 0);
                // Shows the bitmap that BrushFragment painted and stored back in SharedImageStore.
                artBackground.setImageBitmap(SharedImageStore.editedBitmap);
                break;
        }
    }
}
