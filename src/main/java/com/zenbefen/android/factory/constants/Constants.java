package com.zenbefen.android.factory.constants;

public class Constants {
    /** Argument key: the height of the bottom menu, in dip. */
    public static final String MENU_HEIGHT = "menuHeight";
}
