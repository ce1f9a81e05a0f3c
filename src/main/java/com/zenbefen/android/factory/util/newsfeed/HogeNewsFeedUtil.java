/*
 * Reports a news item click to the "newsfeedClick" API with its id, channel tag and info type; no
 * listeners are given, so nothing handles the reply or a failure.
 */
package com.zenbefen.android.factory.util.newsfeed;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.util.HGLNet;

import java.util.HashMap;
import java.util.Map;

public class HogeNewsFeedUtil {
    public static void trackNewsClick(String id, String channelTag, String infoType) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("channelTag", channelTag);
        params.put("infoType", infoType);
        new HGLNet().request(ConfigureUtils.getUrl(ConfigureUtils.api_map, "newsfeedClick", params), null, null);
    }
}
