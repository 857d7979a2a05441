/*
 * Application subclass that keeps a static reference to itself and a shared PoiBean, and sets up
 * helper libraries when the process starts. attachBaseContext installs MultiDex before onCreate
 * runs. onCreate then initialises the cache, bootstrap, app-info, device and ad helpers in that
 * order. initMapSdk is not called here, so the map and location SDKs start only when other code
 * calls it after onCreate has set instance.
 */
package com.velmevio.litijiejing;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.NetApplication;
import com.superpanorama.net.net.util.PublicUtil;
import com.superpanorama.net.net.util.SharePreferenceUtils;
import com.velmevio.litijiejing.bean.PoiBean;
import com.velmevio.litijiejing.utils.AppInfoUtils;
import com.velmevio.litijiejing.utils.Bootstrapper;
import com.velmevio.litijiejing.utils.DeviceHelper;
import com.umeng.commonsdk.UMConfigure;
import com.yingyongduoduo.ad.config.AdUtils;

public class MyApplication extends NetApplication {

    /**
     * Set in onCreate, so getInstance returns null before that point.
     */
    private static MyApplication instance;
    public static MyApplication getInstance() {
        return instance;
    }
    public static PoiBean poi;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void initMapSdk() {
        // Passes instance, which is still null if this runs before onCreate.
        SDKInitializer.setAgreePrivacy(instance,true);
        LocationClient.setAgreePrivacy(true);
        // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        try {
            // If initialising with the application context throws, the call is retried once with
            // this object, and a second failure propagates to the caller.
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        // 设置百度地图SDK使用的坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        poi = new PoiBean();
        CacheUtils.init(this);
        Bootstrapper.init(this);
        AppInfoUtils.init(this);
        DeviceHelper.init(this);

        // The cast unboxes the stored value, so preInit runs only when isReadPrivacy is stored as
        // false or is absent, because the default of false covers the absent case.
        if (!(boolean) SharePreferenceUtils.get("isReadPrivacy",false)){
            UMConfigure.preInit(this,
                    PublicUtil.metadata(this, "UMENG_APPKEY"),
                    PublicUtil.metadata(this, "UMENG_CHANNEL"));
        }
        AdUtils.initAd(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

    }

}
