package com.zenbefen.android.factory.variable;

/**
 * App-wide values, filled from the display, config.json and the stored preferences at start.
 */
public class Variable {
    public static final String SETTING_USER_TOKEN_KEY = "user_token";
    public static final String SETTING_USER_ID_KEY = "user_id";
    public static final String NO_WIFI_NO_PIC_KEY = "no_wifi_no_pic";

    public static int WIDTH;
    public static float DESITY;
    public static int MAIN_COLOR;
    public static String SETTING_USER_TOKEN = "";
    public static String SETTING_USER_ID = "";
    public static boolean NO_WIFI_NO_PIC;
    public static String briefPrefix = "";
    public static String titlePostfix = "";
}
