// Stand-in for the analytics SDK's configuration entry: it keeps what it is given and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static boolean initialized;

    /** 预初始化：只记下应用标识与渠道 */
    public static void preInit(Context context, String appkey, String channelName) {
        appKey = appkey;
        channel = channelName;
    }

    /** 正式初始化：记下参数，不采集也不上报任何数据 */
    public static void init(Context context, String appkey, String channelName, int type, String pushSecret) {
        preInit(context, appkey, channelName);
        deviceType = type;
        initialized = true;
    }
}
