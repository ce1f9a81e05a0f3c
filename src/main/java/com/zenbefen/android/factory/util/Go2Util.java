/*
 * Builds app-internal links and starts activities for them. join assembles the scheme, sign,
 * optional page and query. goTo picks outlink over link, wraps it in a VIEW intent with the title
 * and extras, and starts it. goShareActivity chains the two to open a module's Share page.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

/**
 * Links between module pages: "zenbefen://sign/page?k=v", opened by a VIEW intent.
 */
public class Go2Util {

    public static String join(String sign, String page, Map<String, String> params) {
        StringBuilder link = new StringBuilder("zenbefen://").append(sign);
        if (!TextUtils.isEmpty(page)) {
            link.append('/').append(page);
        }
        if (params != null) {
            char separator = '?';
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Values are Uri-encoded but keys are not; a null value becomes empty, so
                // {id=null} yields ?id=.
                link.append(separator).append(param.getKey()).append('=').append(Uri.encode(param.getValue() == null ? "" : param.getValue()));
                separator = '&';
            }
        }
        return link.toString();
    }

    /**
     * Opens the outlink when there is one, else the link, with the title and extras.
     */
    public static void goTo(Context context, String link, String outlink, String title, Bundle extras) {
        String target = TextUtils.isEmpty(outlink) ? link : outlink;
        if (TextUtils.isEmpty(target)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        // Starting from a context that is not an activity needs a new task, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goShareActivity(Context context, String sign, Bundle bundle, Object extra) {
        goTo(context, join(sign, "Share", null), null, null, bundle);
    }
}
