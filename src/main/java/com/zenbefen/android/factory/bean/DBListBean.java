/*
 * List record type; it adds nothing to DBDetailBean's single data field.
 */
package com.zenbefen.android.factory.bean;

public class DBListBean extends DBDetailBean {
}
