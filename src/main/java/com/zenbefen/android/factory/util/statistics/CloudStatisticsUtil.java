/*
 * Reports one statistics event to the "statistics" API, passing the event name and the bean
 * serialized to JSON as request parameters; no listeners are given, so nothing reacts to the reply
 * or a failure.
 */
package com.zenbefen.android.factory.util.statistics;

import android.content.Context;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.HGLNet;

import java.util.HashMap;
import java.util.Map;

public class CloudStatisticsUtil {
    public static void sendContent(Context context, CloudStatisticsShareBean bean, String event) {
        Map<String, String> params = new HashMap<>();
        params.put("event", event);
        params.put("data", JsonUtil.getJsonString(bean));
        new HGLNet().request(ConfigureUtils.getUrl(ConfigureUtils.api_map, "statistics", params), null, null);
    }
}
