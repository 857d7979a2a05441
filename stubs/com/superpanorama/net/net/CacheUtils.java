// Stand-in for the maker's network library cache: config, login state and paid features.
package com.superpanorama.net.net;

import android.content.Context;

import com.superpanorama.net.net.common.vo.UserVO;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.superpanorama.net.net.constants.SysConfigEnum;
import com.superpanorama.net.net.event.ConfigEvent;
import com.superpanorama.net.net.event.UserInfoChangedEvent;
import com.superpanorama.net.net.util.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.Properties;
import java.util.Set;

/**
 * 配置来自 config.properties；登录状态保存在 SharedPreferences，会员权益只在内存中。
 * 付费模式始终开启，会员权益只有 setCanUse 能授予（仅供测试调用，应用本身不调用）。
 */
public class CacheUtils {
    static final String KEY_LOGIN_USER = "login_user";
    private static Properties config;
    /** 测试授予的会员权益，只在内存中 */
    private static final Set<FeatureEnum> GRANTED = EnumSet.noneOf(FeatureEnum.class);

    /** 加载配置，并在后台线程发出 ConfigEvent */
    public static void init(Context context) {
        AppExecutors.runNetworkIO(() ->
                EventBus.getDefault().post(new ConfigEvent(getConfigBoolean(SysConfigEnum.NEED_SMS))));
    }

    private static synchronized Properties config() {
        if (config == null) {
            config = new Properties();
            try (InputStream in = CacheUtils.class.getResourceAsStream("config.properties")) {
                config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return config;
    }

    public static String getConfig(String key, String defaultValue) {
        return config().getProperty(key, defaultValue);
    }

    public static int getConfigInt(SysConfigEnum configEnum) {
        return Integer.parseInt(getConfig(configEnum.getKey(), "0"));
    }

    public static boolean getConfigBoolean(SysConfigEnum configEnum) {
        return Boolean.parseBoolean(getConfig(configEnum.getKey(), "false"));
    }

    /** 付费模式始终开启 */
    public static boolean isNeedPay() {
        return true;
    }

    public static boolean canUse(FeatureEnum feature) {
        return GRANTED.contains(feature);
    }

    /** 授予或收回会员权益，仅供测试调用 */
    public static void setCanUse(FeatureEnum feature, boolean canUse) {
        if (canUse) {
            GRANTED.add(feature);
        } else {
            GRANTED.remove(feature);
        }
    }

    public static boolean isLogin() {
        return getLoginData() != null;
    }

    /** 当前登录用户，未登录时为 null */
    public static UserVO getLoginData() {
        String userName = (String) SharePreferenceUtils.get(KEY_LOGIN_USER, null);
        return userName == null ? null : new UserVO(userName);
    }

    /** 退出登录（立即生效），随后发出 UserInfoChangedEvent */
    public static void exitLogin() {
        SharePreferenceUtils.put(KEY_LOGIN_USER, null);
        AppExecutors.runNetworkIO(() -> EventBus.getDefault().post(new UserInfoChangedEvent()));
    }
}
