/*
 * Callback that LoginBaseUtil.loginOut calls after it clears the stored login.
 */
package com.zenbefen.android.factory.callback;

public interface LoginOutListener {
    void loginOutSuccess();
}
