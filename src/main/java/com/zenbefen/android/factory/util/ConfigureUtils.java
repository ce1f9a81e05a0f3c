package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The app's settings from assets/config.json. Each map holds one level of the file; nested
 * objects are kept as JSON text and read through "a/b" paths.
 */
public class ConfigureUtils {
    public static Map<String, String> config_map = new HashMap<>();
    public static Map<String, String> baseset_map = new HashMap<>();
    public static Map<String, String> api_map = new HashMap<>();
    private static Map<String, String> modules_map = new HashMap<>();
    private static String host = "";

    public static void init(Context context) {
        try {
            Map<String, String> root = toMap(new Scanner(context.getAssets().open("config.json"), "UTF-8").useDelimiter("\\A").next());
            host = root.get("host");
            config_map = toMap(root.get("config"));
            baseset_map = toMap(root.get("baseset"));
            api_map = toMap(root.get("api"));
            modules_map = toMap(root.get("modules"));
        } catch (IOException e) {
            throw new IllegalStateException("assets/config.json cannot be read", e);
        }
        SharedPreferenceService prefs = new SharedPreferenceService(context);
        Variable.MAIN_COLOR = getMultiColor(config_map, "attrs/colorScheme", "#FD5056");
        Variable.briefPrefix = getMultiValue(config_map, "attrs/briefPrefix", "");
        Variable.titlePostfix = getMultiValue(config_map, "attrs/titlePostfix", "");
        Variable.SETTING_USER_TOKEN = prefs.get(Variable.SETTING_USER_TOKEN_KEY, "");
        Variable.SETTING_USER_ID = prefs.get(Variable.SETTING_USER_ID_KEY, "");
        Variable.NO_WIFI_NO_PIC = ConvertUtils.toBoolean(prefs.get(Variable.NO_WIFI_NO_PIC_KEY, "0"));
        ShareVariable.share_url_prefix = getMultiValue(config_map, "attrs/share_url_prefix", "");
    }

    /** The keys of a JSON object and their values as text; empty when the text is no object. */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json == null ? "" : json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, String.valueOf(object.get(key)));
            }
        } catch (JSONException e) {
            // no object: no keys
        }
        return map;
    }

    /**
     * Walks "a/b/c" through the map and the JSON objects below it; the default when a step is
     * missing.
     */
    public static String getMultiValue(Map<String, String> map, String path, String defaultValue) {
        String[] keys = path.split("/");
        String value = map == null ? null : map.get(keys[0]);
        for (int i = 1; i < keys.length && value != null; i++) {
            value = toMap(value).get(keys[i]);
        }
        return value == null ? defaultValue : value;
    }

    public static int getMultiNum(Map<String, String> map, String path, int defaultValue) {
        try {
            return (int) Double.parseDouble(getMultiValue(map, path, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getMultiColor(Map<String, String> map, String path, String defaultColor) {
        return ColorUtil.getColor(getMultiValue(map, path, defaultColor));
    }

    /** The module of this sign (its attrs, api and solidify as JSON text). */
    public static Map<String, String> getModuleData(String sign) {
        return toMap(sign == null ? null : modules_map.get(sign));
    }

    public static List<String> readModuleSolidify(Map<String, String> module_data) {
        List<String> list = new ArrayList<>();
        try {
            String solidify = module_data.get("solidify");
            JSONArray array = new JSONArray(solidify == null ? "" : solidify);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // no solidify list
        }
        return list;
    }

    /** A module opened from the "more" page rather than the bottom menu. */
    public static boolean isMoreModule(String sign) {
        return ConvertUtils.toBoolean(getMultiValue(getModuleData(sign), "attrs/isMoreModule", "0"));
    }

    /** Joins a relative path to the host and opens a query, so "&k=v" can follow. */
    public static String getUrl(String url) {
        if (!url.startsWith("http")) {
            url = host + url;
        }
        return url.contains("?") ? url : url + "?";
    }

    public static String getUrl(Map<String, String> map, String key) {
        return getUrl(getMultiValue(map, key, ""));
    }

    public static String getUrl(Map<String, String> map, String key, Map<String, String> params) {
        StringBuilder url = new StringBuilder(getUrl(map, key));
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.append('&').append(param.getKey()).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.toString();
    }
}
