package com.zenbefen.android.factory.listeners;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a repeated click coming within a second of the last one.
 */
public abstract class OnClickEffectiveListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return;
        }
        lastClickTime = now;
        onClickEffective(v);
    }

    public abstract void onClickEffective(View v);
}
