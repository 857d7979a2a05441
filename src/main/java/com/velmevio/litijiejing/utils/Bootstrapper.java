/*
 * init stores the application context in a static field that showToast uses. Before init that
 * field is null, so showToast has to come after init.
 */
package com.velmevio.litijiejing.utils;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * Keeps the application context from start-up for toasts shown outside a screen's own context.
 */
public class Bootstrapper {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * Shows a short toast; call on the main thread after init.
     */
    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
