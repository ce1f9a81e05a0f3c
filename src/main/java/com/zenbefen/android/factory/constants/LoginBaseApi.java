/*
 * Reads the set-password url from the api config at userInfo/setPwdUrl, returning empty text when
 * absent.
 */
package com.zenbefen.android.factory.constants;

import com.zenbefen.android.factory.util.ConfigureUtils;

public class LoginBaseApi {
    public static String getSetPWDUrl() {
        return ConfigureUtils.getMultiValue(ConfigureUtils.api_map, "userInfo/setPwdUrl", "");
    }
}
