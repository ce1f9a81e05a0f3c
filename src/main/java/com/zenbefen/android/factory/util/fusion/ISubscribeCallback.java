package com.zenbefen.android.factory.util.fusion;

/**
 * Hears how a subscribe (true) or unsubscribe (false) request goes.
 */
public interface ISubscribeCallback {
    void startSubscribe(boolean isSubscribe);

    void subscribeSuccess(boolean isSubscribe, String errorMessage);

    void subscribeError(boolean isSubscribe, String errorMessage);
}
