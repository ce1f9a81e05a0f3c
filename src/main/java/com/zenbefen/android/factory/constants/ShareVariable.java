package com.zenbefen.android.factory.constants;

public class ShareVariable {
    /** Base of generated share links; empty when config.json sets none. */
    public static String share_url_prefix = "";
}
