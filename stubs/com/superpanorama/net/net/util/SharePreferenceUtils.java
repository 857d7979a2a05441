// Stand-in for the maker's network library preference helper.
package com.superpanorama.net.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.superpanorama.net.net.NetApplication;

/**
 * SharedPreferences 读写，布尔值原样保存和取回，其它值存为字符串。
 */
public class SharePreferenceUtils {
    private static SharedPreferences preferences() {
        return NetApplication.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /** 取值；没有该键时返回 defaultValue */
    public static Object get(String key, Object defaultValue) {
        Object value = preferences().getAll().get(key);
        return value == null ? defaultValue : value;
    }

    /** 存值；value 为 null 时删除该键 */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
