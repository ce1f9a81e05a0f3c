package com.zenbefen.android.factory.bean;

import java.io.Serializable;

/**
 * A platform the account is bound to: sina, weixin, qq, shouji (phone) or email.
 */
public class BindPlatBean implements Serializable {
    private String type;

    public String getType() {
        return type;
    }
}
