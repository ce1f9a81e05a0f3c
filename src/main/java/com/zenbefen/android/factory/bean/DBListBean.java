package com.zenbefen.android.factory.bean;

/**
 * A cached list response, kept apart from the detail cache.
 */
public class DBListBean extends DBDetailBean {
}
