/*
 * Holds a sign, an action and any object in final fields, each set once by the constructor.
 */
package com.zenbefen.android.library;

public class EventBean {
    public final String sign;
    public final String action;
    public final Object object;

    public EventBean(String sign, String action, Object object) {
        this.sign = sign;
        this.action = action;
        this.object = object;
    }
}
