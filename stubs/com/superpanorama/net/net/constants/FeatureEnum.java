// Stand-in for the maker's network library paid-feature constants.
package com.superpanorama.net.net.constants;

public enum FeatureEnum {
    /** 会员功能：VR 全景、高倍缩放 */
    MAP_VR
}
