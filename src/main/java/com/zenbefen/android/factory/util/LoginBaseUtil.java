/*
 * Logs the user out. When asked, it first sends the current token to the logout url. It then
 * clears the token and user id both in memory and in preferences, and finally notifies the
 * listener.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.net.Uri;

import com.zenbefen.android.factory.callback.LoginOutListener;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.HGLNet;

public class LoginBaseUtil {
    public static void loginOut(Context context, boolean notifyServer, LoginOutListener listener) {
        if (notifyServer) {
            // The url is built before the token is cleared below, so the server receives the old
            // token.
            new HGLNet().request(ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/logoutUrl")
                    + "&access_token=" + Uri.encode(Variable.SETTING_USER_TOKEN), null, null);
        }
        SharedPreferenceService preferences = new SharedPreferenceService(context);
        Variable.SETTING_USER_TOKEN = "";
        Variable.SETTING_USER_ID = "";
        preferences.put(Variable.SETTING_USER_TOKEN_KEY, "");
        preferences.put(Variable.SETTING_USER_ID_KEY, "");
        listener.loginOutSuccess();
    }
}
