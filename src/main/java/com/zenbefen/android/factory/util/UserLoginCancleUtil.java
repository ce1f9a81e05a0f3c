/*
 * Builds the "cancellation" url from the given api data, adds the user token and sends it with
 * HGLNet. Error handling stays in ValidateHelper: isHogeValidData toasts a server ErrorText
 * itself, and showFailureError toasts transport failures with a fallback text, so the listener
 * needs none of its own.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.net.Uri;

import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.HGLNet;

import java.util.Map;

public class UserLoginCancleUtil {

    public interface LoginCancleListense {
        void succsee();
    }

    /**
     * Asks the server to cancel the user's account; the listener hears only of success, an
     * error is shown.
     */
    public static void loginCancle(final Context context, Map<String, String> api_data, final LoginCancleListense listener) {
        // Uri.encode escapes the token, so characters such as & or = in it cannot break the query.
        String url = ConfigureUtils.getUrl(api_data, "cancellation") + "&access_token=" + Uri.encode(Variable.SETTING_USER_TOKEN);
        new HGLNet().request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                if (ValidateHelper.isHogeValidData(context, response)) {
                    listener.succsee();
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                ValidateHelper.showFailureError(context, error);
            }
        });
    }
}
