/*
 * One titled group of modules, which ModAppsStyle9Adapter shows as a single row.
 */
package com.zenbefen.android.factory.bean;

import java.util.ArrayList;

public class LifeModuleBean {
    private String title;
    private ArrayList<MXUDataBean> modules;

    public String getTitle() {
        return title;
    }

    public ArrayList<MXUDataBean> getModules() {
        return modules;
    }
}
