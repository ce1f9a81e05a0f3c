package com.zenbefen.android.factory.bean;

/**
 * A cached response: the text the server gave for a url.
 */
public class DBDetailBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
