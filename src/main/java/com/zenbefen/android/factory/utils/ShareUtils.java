package com.zenbefen.android.factory.utils;

import android.net.Uri;
import android.text.Html;

import com.zenbefen.android.factory.constants.ShareVariable;

public class ShareUtils {
    /** The share page of a piece of content under the configured prefix. */
    public static String getShareLink(String module_id, String id, String infoId, String infoType) {
        return ShareVariable.share_url_prefix + "?module_id=" + Uri.encode(module_id) + "&id=" + Uri.encode(id)
                + "&info_id=" + Uri.encode(infoId) + "&info_type=" + Uri.encode(infoType);
    }

    /** The shared text without markup. */
    public static String getShareContent(String content) {
        return Html.fromHtml(content).toString().trim();
    }
}
