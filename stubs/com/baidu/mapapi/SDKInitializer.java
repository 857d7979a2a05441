// Stand-in for the map SDK's initializer: there is no native engine to load, so each call only takes its arguments.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    /**
     * The stand-in works in BD09LL throughout, the only type the app asks for.
     */
    public static void setCoordType(CoordType coordType) {
    }
}
