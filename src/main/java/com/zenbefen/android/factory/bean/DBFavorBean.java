package com.zenbefen.android.factory.bean;

/**
 * A collected item, kept under its id by the collection action.
 */
public class DBFavorBean extends DBDetailBean {
}
