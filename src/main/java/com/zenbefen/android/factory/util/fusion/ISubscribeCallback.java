/*
 * Hears when a subscribe or unsubscribe request starts, succeeds or fails.
 */
package com.zenbefen.android.factory.util.fusion;

public interface ISubscribeCallback {
    void startSubscribe(boolean isSubscribe);

    void subscribeSuccess(boolean isSubscribe, String errorMessage);

    void subscribeError(boolean isSubscribe, String errorMessage);
}
