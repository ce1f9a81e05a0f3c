package com.zenbefen.android.factory.util;

import java.util.Locale;

public class ShortVideo3Util {
    /** A count as shown: "0" when empty, "1.2w" from ten thousand on, else as given. */
    public static String getText(String num) {
        if (Util.isEmpty(num)) {
            return "0";
        }
        try {
            int count = Integer.parseInt(num);
            return count < 10000 ? num : String.format(Locale.US, "%.1fw", count / 10000f);
        } catch (NumberFormatException e) {
            return num;
        }
    }
}
