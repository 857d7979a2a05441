/*
 * Single static helper that adds the system status_bar_height dimension to a view's top padding.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.app.Activity;
import android.view.View;

/**
 * Status-bar helpers for screens drawn under a transparent status bar.
 */
public class StatusBarUtils {

    /**
     * Adds the status-bar height to the view's top padding. A view whose top padding already holds
     * that height is left as it is, so calling this on every onResume pads it only once.
     */
    public static void setPadding(View view, Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Without the resource the height is 0, and any padding passes the check below, so nothing
        // changes.
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        if (view == null || view.getPaddingTop() >= height) {
            return;
        }
        // Example: a 75px status bar turns top padding 0 into 75, and the next call sees 75 >= 75
        // and returns.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
