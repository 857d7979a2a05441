// Stand-in for the maker's network library system config keys.
package com.superpanorama.net.net.constants;

/**
 * 配置项，键为小写的常量名（见 config.properties）。
 */
public enum SysConfigEnum {
    /** 注册是否需要短信验证码 */
    NEED_SMS,
    /** 景点国家列表中中国的 id */
    MAPVR_CHINA_ID;

    public String getKey() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
