/*
 * Launches the app from the manifest's launcher intent and checks the consent flow. Agreeing
 * stores isReadPrivacy and opens HomeActivity, disagreeing finishes without opening any screen,
 * and the links open the two policy pages. Every test calls startLauncher first. show prints a
 * screen's visible texts through printTexts and saves its drawing as a PNG.
 */
package com.velmevio.litijiejing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.superpanorama.net.net.util.SharePreferenceUtils;
import com.velmevio.litijiejing.ui.activity.HomeActivity;
import com.velmevio.litijiejing.ui.activity.PoiPanoramaActivity;
import com.velmevio.litijiejing.ui.activity.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import streetview.StreetViewServer;

/**
 * Starts the app as Android does: the launcher of the manifest, the consent dialog, the home screen,
 * with the street-view stand-in running. It is also the start harness of the README: it prints the visible texts of each screen it reaches
 * and saves a picture of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends TestSupport {

    private Activity startLauncher() throws Exception {
        // Started before the launch, so it is already running when a screen later needs it.
        StreetViewServer.start();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The launcher class comes from the manifest rather than from a name in the test.
        // asSubclass throws if that class is not an Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs work posted during start-up, such as showing the consent dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void agreeingOpensTheHomeScreen() throws Exception {
        Activity splash = startLauncher();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        show("1-consent", consent.getWindow().getDecorView());

        consent.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // This stored flag is what lets aLaterStartSkipsTheConsent go straight to the home screen.
        assertTrue((Boolean) SharePreferenceUtils.get("isReadPrivacy", false));
        assertTrue(splash.isFinishing());
        HomeActivity home = started(splash, HomeActivity.class);
        show("2-home", home.getWindow().getDecorView());
        assertTrue(home.findViewById(R.id.banner).isShown());
        assertNull(toast());

        // Opens the street view for a point given as latitude, longitude and a title.
        PoiPanoramaActivity.start(home, 39.915168, 116.403875, "天安门");
        PoiPanoramaActivity street = started(home, PoiPanoramaActivity.class);
        ViewGroup web = street.findViewById(R.id.ll_web_container);
        // The web view joins the container asynchronously, so the test waits for a child before
        // taking the picture.
        await(() -> web.getChildCount() > 0);
        show("3-street-view", street.getWindow().getDecorView());
    }

    @Test
    public void consentLinksOpenTheUserAgreementAndThePrivacyPolicy() throws Exception {
        Activity splash = startLauncher();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_user_protocol).performClick();
        // Type 1 is the user agreement and type 2 the privacy policy. A 0 here would mean the
        // extra is missing.
        assertEquals(1, started(splash, PrivacyPolicyActivity.class).getIntent().getIntExtra("type", 0));
        consent.findViewById(R.id.btn_user_privacy).performClick();
        assertEquals(2, started(splash, PrivacyPolicyActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        Activity splash = startLauncher();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();

        assertTrue(splash.isFinishing());
        // There is no next activity: disagreeing leaves without opening any screen, and consent
        // stays unset.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse((Boolean) SharePreferenceUtils.get("isReadPrivacy", false));
    }

    @Test
    public void aLaterStartSkipsTheConsent() throws Exception {
        SharePreferenceUtils.put("isReadPrivacy", true);
        Activity splash = startLauncher();

        // Robolectric clears dialogs between tests, so a null latest dialog means none was shown
        // in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Prints the texts that are shown on the screen and saves it as target/screens/NAME.png. */
    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        printTexts(root);
        // The root must already be laid out, because a width or height of zero makes createBitmap
        // throw. NATIVE graphics mode gives real pixels for the picture.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs creates target/screens relative to the working directory and does nothing if it
        // already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A hidden view skips its whole subtree, since none of its children can be shown either.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels print as well. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The walk is depth-first, so texts print in tree order, each parent before its
                // children.
                printTexts(group.getChildAt(i));
            }
        }
    }
}
