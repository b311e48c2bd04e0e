/*
 * Helpers the screen tests share for following the app from one activity to the next. open pops
 * the next started intent and builds that activity with the very same intent, so extras and data
 * reach it as on a device. returnTo hands a finished screen's result back to its caller, settle
 * waits for background work, and sharedBytes reads a share through the app's FileProvider.
 * clearProviderCache must run at the start of any test that shares, before the provider is first
 * asked for a root.
 */
package com.brarovio.nameart.textonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.Assert;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Moves between screens as the app does: the next started screen, and a screen's result back. */
class Screens {

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Runs whatever the new screen posted to the main thread while it was starting.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static void returnTo(Activity caller, Activity screen) {
        // The screen's own starting intent serves as the request intent, which the caller's shadow
        // matches against its startActivityForResult calls to find the request code.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Lets background work (AsyncTask, Glide) post back to the main looper. */
    static void settle() throws InterruptedException {
        // Twenty rounds of idle plus a 25 ms sleep give background threads about half a second of
        // real time; work that takes longer is not waited for.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** FileProvider keeps its roots in a static cache, while each test has a new storage folder. */
    static void clearProviderCache() throws Exception {
        // The name must match the support library's private static field, or getDeclaredField
        // throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The bytes behind the content:// URI that the screen's share chooser carries, as the app's FileProvider serves them. */
    static byte[] sharedBytes(Activity activity) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's scheme must be content and its authority the one named by
        // R.string.provider_name.
        Assert.assertEquals("content://" + activity.getString(R.string.provider_name), uri.getScheme() + "://" + uri.getAuthority());
        ProviderInfo info = new ProviderInfo();
        info.authority = uri.getAuthority();
        // FileProvider.attachInfo throws SecurityException unless the provider grants URI
        // permissions and is not exported; a new ProviderInfo is not exported by default.
        info.grantUriPermissions = true;
        // Registers a provider under that authority, through which the content resolver then opens
        // the URI.
        Robolectric.buildContentProvider(FileProvider.class).create(info);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }
}
