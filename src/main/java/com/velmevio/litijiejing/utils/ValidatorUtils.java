/*
 * matches requires the whole string to fit the pattern. "13800138000" passes, while "23800138000"
 * and "+8613800138000" fail.
 */
package com.velmevio.litijiejing.utils;

public class ValidatorUtils {

    /**
     * True for a mainland mobile number: 11 digits starting with 1, and nothing else.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1[0-9]{10}");
    }
}
