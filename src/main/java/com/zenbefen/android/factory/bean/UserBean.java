/*
 * Serializable user data that carries only the list of platforms the account is bound to.
 */
package com.zenbefen.android.factory.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBean implements Serializable {
    private ArrayList<BindPlatBean> bindPlats;

    public ArrayList<BindPlatBean> getBindPlats() {
        return bindPlats;
    }
}
