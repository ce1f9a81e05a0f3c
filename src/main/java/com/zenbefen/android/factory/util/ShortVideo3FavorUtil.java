/*
 * A short video is a favorite when the shared database's DBFavorBean table holds a row under its
 * id.
 */
package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.DBFavorBean;
import com.zenbefen.android.factory.bean.ShortVideo3Bean;

public class ShortVideo3FavorUtil {
    public static boolean checkFavorite(ShortVideo3Bean bean) {
        return Util.find(Util.getFinalDb(), DBFavorBean.class, bean.getId()) != null;
    }
}
