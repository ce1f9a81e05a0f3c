package com.zenbefen.android.library;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on EventBus as an {@link EventBean}: the module's sign, the action and its data.
 */
public class EventUtil {
    private static final EventUtil instance = new EventUtil();

    public static EventUtil getInstance() {
        return instance;
    }

    public void post(String sign, String action, Object data) {
        EventBus.getDefault().post(new EventBean(sign, action, data));
    }
}
