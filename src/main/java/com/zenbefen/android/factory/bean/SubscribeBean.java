/*
 * Publisher subscription state, with name, image, site id and is_subscribe held as text. Only
 * is_subscribe has a setter, so it alone can change after creation.
 */
package com.zenbefen.android.factory.bean;

public class SubscribeBean {
    private String name;
    private String indexpic;
    private String site_id;
    private String is_subscribe;

    public String getName() {
        return name;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }
}
