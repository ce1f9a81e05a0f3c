/*
 * Builds share links under ShareVariable.share_url_prefix, and turns HTML content into plain text
 * for sharing with surrounding whitespace trimmed.
 */
package com.zenbefen.android.factory.utils;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.zenbefen.android.factory.constants.ShareVariable;

public class ShareUtils {
    /** The share page of a piece of content under the configured prefix. */
    public static String getShareLink(String module_id, String id, String infoId, String infoType) {
        String[] keys = {"module_id", "id", "info_id", "info_type"};
        String[] values = {module_id, id, infoId, infoType};
        Uri.Builder link = Uri.parse(ShareVariable.share_url_prefix).buildUpon();
        for (int i = 0; i < keys.length; i++) {
            // Only non-empty values are added, in a fixed order: module_id "m", an empty id,
            // info_id "5" and a null info_type give the prefix plus ?module_id=m&info_id=5, with
            // values encoded by appendQueryParameter.
            if (!TextUtils.isEmpty(values[i])) {
                link.appendQueryParameter(keys[i], values[i]);
            }
        }
        return link.toString();
    }

    /** The shared text without markup. */
    public static String getShareContent(String content) {
        return Html.fromHtml(content).toString().trim();
    }
}
