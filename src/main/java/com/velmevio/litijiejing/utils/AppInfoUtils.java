/*
 * Holds the application label in a static string that init fills and both getters read. Before
 * init, or when the label is null, both getters return an empty string.
 */
package com.velmevio.litijiejing.utils;

import android.app.Application;

/**
 * The app's name, read from the application label once at start-up, for the map's watermark
 * label.
 */
public class AppInfoUtils {

    private static String appName = "";

    public static void init(Application application) {
        CharSequence label = application.getApplicationInfo().loadLabel(application.getPackageManager());
        appName = label == null ? "" : label.toString();
    }

    public static String getAppName() {
        return appName;
    }

    /**
     * The text of the map screen's watermark label: the app name.
     */
    public static String getDisplayText() {
        return appName;
    }
}
