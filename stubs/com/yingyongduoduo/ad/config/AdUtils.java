// Stand-in for the maker's ad library setup: ads are off.
package com.yingyongduoduo.ad.config;

import android.app.Application;

public class AdUtils {

    public static void initAd(Application application) {
    }

    public static boolean isAdEnabled() {
        return false;
    }
}
