/*
 * Base record holding a single text payload; DBFavorBean and DBListBean extend it.
 */
package com.zenbefen.android.factory.bean;

public class DBDetailBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
