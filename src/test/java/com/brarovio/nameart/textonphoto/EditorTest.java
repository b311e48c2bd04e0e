/*
 * Robolectric tests that drive the editor end to end. Each test clicks an editor button, uses
 * Screens to get the screen the editor started, acts on that screen, and uses Screens.returnTo to
 * hand the result back. It then checks the editor's text and background views. setUp reloads the
 * font paths and builds a fresh editor. The static fields of MyNameArt and the rest of
 * SharedImageStore keep their values from one test to the next.
 */
package com.brarovio.nameart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovio.nameart.textonphoto.drawing.DrawingInitializer;
import com.brarovio.nameart.textonphoto.utils.SharedImageStore;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private MyNameArt editor;
    private TextView text;

    @Before
    public void setUp() {
        // Fonts must be loaded before the style screen builds its lists, and before
        // onActivityResult indexes fontPaths.
        SharedImageStore.init(RuntimeEnvironment.getApplication());
        // setup runs create, start and resume, so the editor's views and click listeners are in
        // place.
        editor = Robolectric.buildActivity(MyNameArt.class).setup().get();
        text = editor.findViewById(R.id.art_text);
    }

    private AddStyleActivity styleScreen(int button) throws Exception {
        editor.findViewById(button).performClick();
        return Screens.open(editor);
    }

    private AdapterView<?> page(AddStyleActivity screen, int index) {
        // Page 0 is the font list and page 1 the palette grid. Each fragment's root view is its
        // AdapterView.
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(index);
        return (AdapterView<?>) fragment.getView();
    }

    private void pickBackground(int button, int tile) throws Exception {
        editor.findViewById(button).performClick();
        Activity picker = Screens.open(editor);
        picker.findViewById(tile).performClick();
        // The picker's result reaches the editor, which then runs applyBackground or showTile.
        Screens.returnTo(editor, picker);
    }

    private Drawable background() {
        return ((ImageView) editor.findViewById(R.id.art_background)).getDrawable();
    }

    private int backgroundResId() {
        // Robolectric records the resource id each drawable was created from, so a tile can be
        // checked by its id.
        return shadowOf(background()).getCreatedFromResId();
    }

    @Test
    public void textScreenReturnsTextInChosenFontAndColour() throws Exception {
        AddStyleActivity screen = styleScreen(R.id.btn_text);
        assertEquals(0, MyNameArt.fontMode);
        assertEquals("Your Name", screen.previewText.getText().toString());
        screen.previewText.setText("Anna");
        // performItemClick takes a view, a position and an id: font index 1, then colour index 2.
        page(screen, 0).performItemClick(null, 1, 1);
        page(screen, 1).performItemClick(null, 2, 2);
        screen.addTextButton.performClick();
        Screens.returnTo(editor, screen);
        assertEquals("Anna", text.getText().toString());
        // The legacy shadow typeface records the asset path as its family name, which shows that
        // fontPaths[1] was loaded.
        assertEquals(SharedImageStore.fontPaths[1], ((ShadowLegacyTypeface) Shadow.extract(text.getTypeface())).getFontDescription().getFamilyName());
        assertEquals(DrawingInitializer.colors[2], text.getCurrentTextColor());
    }

    @Test
    public void styleScreenShowsTextInEachFontAndAppliesOnlyWhatChanged() throws Exception {
        Typeface font = text.getTypeface();
        AddStyleActivity screen = styleScreen(R.id.btn_style);
        // In style mode the font rows carry the editor's current text, which is "Your Name" at the
        // start.
        assertEquals("Your Name", page(screen, 0).getAdapter().getItem(0));
        page(screen, 1).performItemClick(null, 3, 3);
        screen.addTextButton.performClick();
        Screens.returnTo(editor, screen);
        // Only a colour was picked, so the editor keeps the very same Typeface object.
        assertSame(font, text.getTypeface());
        assertEquals(DrawingInitializer.colors[3], text.getCurrentTextColor());
    }

    @Test
    public void emptyTextReturnsNothing() throws Exception {
        AddStyleActivity screen = styleScreen(R.id.btn_text);
        screen.previewText.setText("");
        screen.addTextButton.performClick();
        // With empty text the screen finishes without RESULT_OK, so the editor keeps its text.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        Screens.returnTo(editor, screen);
        assertEquals("Your Name", text.getText().toString());
    }

    @Test
    public void voiceAppendsFirstResultClearEmptiesAndCopyReturnsIt() throws Exception {
        editor.findViewById(R.id.btn_voice).performClick();
        ImageClass voice = Screens.open(editor);
        TextView speech = voice.findViewById(R.id.txtSpeechInput);
        // The voice screen places an ad view as the first child of its ad container.
        assertTrue(((ViewGroup) voice.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);
        voice.findViewById(R.id.btnSpeak).performClick();
        Intent recognizer = shadowOf(voice).getNextStartedActivity();
        assertEquals("te-IN", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hello world", "yellow word")));
        // Two candidates are delivered; the screen takes the first one, "hello world".
        shadowOf(voice).receiveResult(recognizer, Activity.RESULT_OK, heard);
        voice.findViewById(R.id.clearText).performClick();
        // Clear empties the field, and the second delivery then fills it again.
        assertEquals("", speech.getText().toString());
        shadowOf(voice).receiveResult(recognizer, Activity.RESULT_OK, heard);
        voice.findViewById(R.id.copyText).performClick();
        Screens.returnTo(editor, voice);
        // The expected text has three trailing spaces, which is how the voice screen appends a
        // result.
        assertEquals("hello world   ", text.getText().toString());
    }

    @Test
    public void backgroundPickerTileAndWhite() throws Exception {
        pickBackground(R.id.btn_background, R.id.bg7);
        // Tile code 7 shows drawable bg7, and white arrives as a ColorDrawable.
        assertEquals(R.drawable.bg7, backgroundResId());
        pickBackground(R.id.btn_background, R.id.bgWhite);
        assertEquals(Color.WHITE, ((ColorDrawable) background()).getColor());
    }

    @Test
    public void cameraShotBecomesBackground() throws Exception {
        pickBackground(R.id.btn_background, R.id.bgCamera);
        // Choosing the camera makes the editor start the capture intent itself.
        Intent camera = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        // The same bitmap object, not a copy, becomes the background.
        assertSame(shot, ((BitmapDrawable) background()).getBitmap());
    }

    @Test
    public void galleryPickBecomesBackground() throws Exception {
        // A real 40 by 30 PNG, so the gallery path decodes an actual file URI; a width of 40 shows
        // it was decoded.
        File png = new File(editor.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickBackground(R.id.btn_background, R.id.bgGallery);
        Intent gallery = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(40, ((BitmapDrawable) background()).getBitmap().getWidth());
    }

    @Test
    public void colourBackgroundFromPaletteDialog() throws Exception {
        pickBackground(R.id.btn_background, R.id.bgColor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content is the palette grid built by ColorFragment.paletteGrid.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ((AdapterView<?>) content.getChildAt(0)).performItemClick(null, 4, 4);
        assertEquals(DrawingInitializer.colors[4], ((ColorDrawable) background()).getColor());
        // Picking a colour dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelledPicksChangeNothing() throws Exception {
        pickBackground(R.id.btn_background, R.id.bg7);
        editor.findViewById(R.id.btn_background).performClick();
        BgsActivity picker = Screens.open(editor);
        // Finishing without setResult returns RESULT_CANCELED. The cancelled camera result with
        // null data below is ignored too, so bg7 stays.
        picker.finish();
        Screens.returnTo(editor, picker);
        pickBackground(R.id.btn_background, R.id.bgCamera);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.bg7, backgroundResId());
    }

    @Test
    public void secondPickerWhiteAndImages() throws Exception {
        pickBackground(R.id.btn_stickers, R.id.bg21);
        assertEquals(R.drawable.bg21, backgroundResId());
        pickBackground(R.id.btn_stickers, R.id.bg23);
        // On the second picker the tile codes don't match the view numbers: tapping bg23 shows
        // bg22.
        assertEquals(R.drawable.bg22, backgroundResId());
        pickBackground(R.id.btn_stickers, R.id.bgWhite);
        assertEquals(Color.WHITE, ((ColorDrawable) background()).getColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void brushStrokesLandOnBackground() throws Exception {
        editor.findViewById(R.id.btn_brush).performClick();
        BrushSelectActivity brush = Screens.open(editor);
        // The fragment's root is the LinearLayout, with Done as child 0 and the pad as child 1.
        ViewGroup pad = (ViewGroup) brush.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // Each event uses the same value for x and y, so the stroke runs diagonally from (10,10)
        // to (60,60).
        int[][] stroke = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 60}};
        for (int[] touch : stroke)
            pad.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], touch[1], 0));
        pad.getChildAt(0).performClick();
        // The editor starts with brush type 0 and gets it back unchanged.
        assertEquals(0, shadowOf(brush).getResultIntent().getIntExtra("brushType", -1));
        Screens.returnTo(editor, brush);
        Bitmap painted = ((BitmapDrawable) background()).getBitmap();
        // (35,35) lies on the diagonal, so it has colors[0], the default brush id. (10,60) is off
        // the line and stays white.
        assertEquals(DrawingInitializer.colors[0], painted.getPixel(35, 35));
        assertEquals(Color.WHITE, painted.getPixel(10, 60));
    }

    @Test
    public void brushScreenKeepsOnePadWhenRecreated() {
        editor.findViewById(R.id.btn_brush).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // recreate destroys and rebuilds the activity. Afterwards the fragment manager holds
        // exactly one fragment.
        BrushSelectActivity brush = Robolectric.buildActivity(BrushSelectActivity.class, intent).setup().recreate().get();
        assertEquals(1, brush.getSupportFragmentManager().getFragments().size());
    }
}
