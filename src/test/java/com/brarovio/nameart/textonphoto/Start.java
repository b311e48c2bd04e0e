/*
 * Boots the app the way a device launcher would and reports what the first real screen looks like.
 * start resolves the launcher intent from the package manager and builds that activity. It then
 * lets the main looper's clock pass the splash delay and builds whatever the splash started, with
 * that intent. activityOf turns an intent's component name into a class for both steps, and print
 * walks the view tree depth first. NATIVE graphics mode makes draw produce real pixels, so the
 * saved picture shows the screen as it was laid out.
 */
package com.brarovio.nameart.textonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a device would: the manifest's application, its launcher activity, the
 * splash's 3.1 s, then the screen that follows. Prints that screen's views and saves its picture
 * as target/start.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Null when the manifest declares no launcher activity, which then fails in activityOf.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity splash = Robolectric.buildActivity(activityOf(launch), launch).setup().get();
        // 3100 ms is just past the splash delay, which MenuScreenTest pins as over 3000 ms and at
        // most 3100 ms.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        // Null if the splash started nothing within that time.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityOf(next), next).setup().get();
        // Runs only tasks already due, so work the new screen posted while starting is done before
        // its views are read.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + (splash.isFinishing() ? " (splash finished)" : ""));
        View root = screen.getWindow().getDecorView();
        print(root);
        // Uses the decor view's laid-out size; createBitmap throws IllegalArgumentException if
        // either side is zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory; the target folder must already exist, or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Only views with a positive id are printed. Each line holds an indent, the id's entry
        // name, the class, width x height and, for a TextView or a subclass such as Button, its
        // text in quotes.
        if (view.getId() != View.NO_ID && view.getId() > 0)
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " " + view.getClass().getSimpleName()
                    + " " + view.getWidth() + "x" + view.getHeight() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        // Children are visited in index order, so the output follows the layout's order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
