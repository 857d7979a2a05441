// Stand-in for the maker's network library event: the config was loaded.
package com.superpanorama.net.net.event;

public class ConfigEvent {
    private final boolean needVerificationCode;

    public ConfigEvent(boolean needVerificationCode) {
        this.needVerificationCode = needVerificationCode;
    }

    public boolean isNeedVerificationCode() {
        return needVerificationCode;
    }
}
