/*
 * Base class that resets shared static state before each test and drives Robolectric's paused main
 * looper. A test triggers work, await idles and sleeps until the expected state appears, and
 * started rebuilds the screen that the trigger's launcher recorded.
 */
package com.velmevio.litijiejing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.constants.FeatureEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: a fresh EventBus and no VIP grant for each test (both outlive the
 * test's application), idling the main looper, waiting for background work that posts back to it.
 */
public abstract class TestSupport {

    @Before
    public void freshState() throws Exception {
        // EventBus keeps its default instance in a private static field. Nulling it by reflection
        // makes the next getDefault create a new bus, so subscribers left by earlier tests'
        // screens are dropped.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Every test starts without the MAP_VR grant; tests that need it grant it themselves.
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, false);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for up to five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 25 ms give the five seconds. Sleeping lets background threads deliver
        // results, and each idle runs what they posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        // A last idle runs anything posted after the final check; then the condition must hold.
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity that FROM started last, created and resumed. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        return startedController(from, type).get();
    }

    public static <T extends Activity> ActivityController<T> startedController(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the expected type's name when nothing, or a different screen, was started.
        assertTrue("no " + type.getSimpleName() + " started",
                intent != null && type.getName().equals(intent.getComponent().getClassName()));
        // Building from the captured intent carries its extras to the new screen; setup drives it
        // to resumed.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }
}
