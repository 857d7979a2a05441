/*
 * init keeps the application context in a static field. hideSoftInput uses that field to get the
 * InputMethodManager, so init must run first or the call fails on a null context.
 */
package com.velmevio.litijiejing.utils;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * Device helpers that need the application context kept at start-up.
 */
public class DeviceHelper {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * Hides the soft keyboard of the window, from its focused view or else its decor view.
     */
    public static void hideSoftInput(Window window) {
        if (window == null) {
            return;
        }
        View view = window.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view still carries the window's token, so the
            // keyboard can be hidden anyway.
            view = window.getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
