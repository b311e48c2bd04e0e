/*
 * Robolectric tests that walk the app from its splash through the menu to each screen the menu
 * opens. Each test builds the menu through its whole lifecycle with menu(), acts on it by clicking
 * a view or calling a callback directly, and then reads what it started. Screens.open builds the
 * next started activity, and nextUri reads the data URI of an external intent. Both pop the
 * shadow's queue of started intents, so each started activity is read once and in the order it was
 * started. The ad classes on the test classpath never load an ad, and the tests depend on that for
 * which views and screens appear.
 */
package com.brarovio.nameart.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.LinearLayout;

import com.brarovio.nameart.textonphoto.utils.SharedImageStore;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

    /**
     * setup() runs create, start, post-create, resume and visible, so views are laid out and
     * attached and performClick reaches the screen's listeners.
     */
    private MenuScreen menu() {
        return Robolectric.buildActivity(MenuScreen.class).setup().get();
    }

    private String nextUri(Activity activity) {
        // Pops the oldest started intent. If the click started nothing, getNextStartedActivity
        // gives null and this fails with a NullPointerException instead of an assertion.
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    @Test
    public void splashOpensMenuAfterItsDelayAndCountsTheLaunch() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advancing 3000 ms and then 100 ms more pins the splash delay: nothing is started at 3000
        // ms and the menu is started by 3100 ms, so the delay is over 3000 ms and at most 3100 ms.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(Screens.open(splash) instanceof MenuScreen);
        assertTrue(splash.isFinishing());
        assertTrue(SharedImageStore.fontPaths.length > 0);
        // Splash and MenuScreen each count one launch.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("AppLaunchTracker", 0).getInt("launch_count", 0));
    }

    @Test
    public void failedNativeAdFallsBackToGoogleBanner() {
        // NativeAd.loadAd always answers with NO_FILL, so the screen must put exactly one Google
        // AdView in the container in its place.
        LinearLayout adContainer = menu().findViewById(R.id.adContainer);
        assertEquals(1, adContainer.getChildCount());
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void fancyArtOpensEditorAtOnce() throws Exception {
        MenuScreen menu = menu();
        // Google's InterstitialAd.isLoaded is always false here, so no ad can come between the
        // click and the editor, which must be the very next started activity.
        menu.findViewById(R.id.btn_fancy_art).performClick();
        assertTrue(Screens.open(menu) instanceof MyNameArt);
    }

    @Test
    public void storeLinksUseMarketScheme() {
        MenuScreen menu = menu();
        menu.findViewById(R.id.rate_app).performClick();
        // The two checks read the queue in click order: the rate link first, then more apps.
        assertEquals("market://details?id=com.brarovio.nameart.textonphoto", nextUri(menu));
        menu.findViewById(R.id.more_apps).performClick();
        assertEquals("market://search?q=pub:Example Studio", nextUri(menu));
    }

    @Test
    public void privacyItemOpensPolicyPageAndUpClosesIt() throws Exception {
        MenuScreen menu = menu();
        // A RoboMenuItem carrying only the id must be enough, so the handler has to dispatch on
        // the item id alone.
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.privacy));
        PivacyPolicy policy = Screens.open(menu);
        // The page must already be loading once the screen has opened; getLastLoadedUrl gives the
        // URL of the last loadUrl call.
        ShadowWebView webView = shadowOf(policy.webView);
        assertEquals("https://policy-host.example/2019/07/privacy-policy.html", webView.getLastLoadedUrl());
        // android.R.id.home is the id the action bar gives its Up button.
        policy.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(policy.isFinishing());
    }

    @Test
    public void backOpensRecAppsWhoseExitClosesTheApp() throws Exception {
        MenuScreen menu = menu();
        // Back must not finish the menu; it starts RecApps instead, which the next line opens.
        menu.onBackPressed();
        assertTrue(!menu.isFinishing());
        RecApps recApps = Screens.open(menu);
        recApps.findViewById(R.id.rec_more_apps).performClick();
        assertEquals("market://search?q=pub:Example Studio", nextUri(recApps));
        recApps.findViewById(R.id.rec_exit).performClick();
        assertTrue(recApps.isFinishing());
    }

    @Test
    public void myArtAsksForStorageThenOpensSavedArt() throws Exception {
        MenuScreen menu = menu();
        menu.findViewById(R.id.btn_fancy_myart).performClick();
        // Runs any work the click posted to the main thread before the permission request is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric both records the request and starts the system's request-permissions intent,
        // which is the next started activity here.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(menu).getNextStartedActivity().getAction());
        // The grant goes into the shadow application first, so a permission check made while
        // handling the result also sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The answer is handed to the screen under request code 123, so the screen's own request
        // must use that code for it to act.
        menu.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(Screens.open(menu) instanceof ViewSavedTextArt);
    }

    @Test
    public void permanentDenialShowsAppSettingsDialog() {
        MenuScreen menu = menu();
        // A denial delivered this way must lead the screen to EasyPermissions' app-settings
        // dialog, which is shown through its own holder activity as the next started one.
        menu.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", next.getComponent().getClassName());
    }
}
