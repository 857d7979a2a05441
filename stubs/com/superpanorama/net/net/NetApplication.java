// Stand-in for the maker's network library application base class.
package com.superpanorama.net.net;

import android.app.Application;
import android.content.Context;

/**
 * 保存应用上下文，供 SharePreferenceUtils、CacheUtils 等静态工具使用。
 */
public class NetApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
