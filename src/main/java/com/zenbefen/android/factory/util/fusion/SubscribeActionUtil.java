/*
 * Runs a subscription change and announces it. goSubscribe reverses the state read from the
 * bundle, calls startSubscribe before the request goes out, and reports the result through the
 * callback with that same direction. setSubscribeEvent posts the site id and the new state through
 * EventUtil under SUBSCRIBE_ACTION for the given sign.
 */
package com.zenbefen.android.factory.util.fusion;

import android.content.Context;
import android.os.Bundle;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.HGLNet;

import java.util.HashMap;
import java.util.Map;

public class SubscribeActionUtil {
    public static final String SUBSCRIBE_ACTION = "SUBSCRIBE_CHANGE";

    /**
     * Subscribes to the site "id" of the bundle, or unsubscribes when "isSubsbried" is set.
     */
    public static void goSubscribe(final Context mContext, Bundle bundle, final ISubscribeCallback callback) {
        // A bundle without the flag reads false, so the call subscribes.
        final boolean subscribe = !bundle.getBoolean("isSubsbried");
        callback.startSubscribe(subscribe);
        Map<String, String> params = new HashMap<>();
        params.put("id", bundle.getString("id"));
        // The server action is "create" to subscribe and "delete" to unsubscribe.
        params.put("a", subscribe ? "create" : "delete");
        params.put("access_token", Variable.SETTING_USER_TOKEN);
        new HGLNet().request(ConfigureUtils.getUrl(ConfigureUtils.api_map, "subscribe", params), new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                if (ValidateHelper.isHogeValidData(mContext, response)) {
                    callback.subscribeSuccess(subscribe, "");
                } else {
                    // isHogeValidData has already toasted any server error text; the callback gets
                    // the raw reply as its message.
                    callback.subscribeError(subscribe, response);
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                ValidateHelper.showFailureError(mContext, error);
                // The failure is toasted here as well, so the callback need not show it again.
                callback.subscribeError(subscribe, error);
            }
        });
    }

    public static void setSubscribeEvent(String sign, boolean fromDetail, boolean isSubscribe, String site_id) {
        Map<String, String> data = new HashMap<>();
        data.put("site_id", site_id);
        // is_subscribe carries "1" or "0".
        data.put("is_subscribe", isSubscribe ? "1" : "0");
        EventUtil.getInstance().post(sign, SUBSCRIBE_ACTION, data);
    }
}
