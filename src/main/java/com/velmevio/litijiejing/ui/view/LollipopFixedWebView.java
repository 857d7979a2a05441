/*
 * Each constructor passes the caller's context through getFixedContext before super runs. On API
 * 21 and 22 the view is built on a context made from an empty Configuration; on every other level
 * it gets the caller's context unchanged.
 */
package com.velmevio.litijiejing.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that inflates on Android 5.0 and 5.1, where a WebView in an AppCompat context crashes on
 * its resources: there it is given a context of a fresh configuration.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * Static because it runs inside the super call, before the instance exists. Only these two SDK
     * levels get the new context.
     */
    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
