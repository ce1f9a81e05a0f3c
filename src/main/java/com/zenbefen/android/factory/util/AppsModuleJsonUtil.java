/*
 * Parses JSON arrays into module data with Gson, using a TypeToken to keep the generic element
 * type. The result is either a flat list of modules or a list of titled groups that each hold
 * modules.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbefen.android.factory.bean.LifeModuleBean;
import com.zenbefen.android.factory.bean.MXUDataBean;

import java.util.ArrayList;
import java.util.List;

public class AppsModuleJsonUtil {
    public static List<MXUDataBean> getIndexList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<MXUDataBean>>() {
        }.getType());
    }

    public static ArrayList<LifeModuleBean> getLifeModuleList(String json, Context context) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<LifeModuleBean>>() {
        }.getType());
    }
}
