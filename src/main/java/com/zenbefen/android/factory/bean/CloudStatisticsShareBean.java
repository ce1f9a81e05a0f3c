/*
 * Serializable holder for a content item's share statistics: site, content, column, bundle and
 * module identifiers, plus title, type and praise count, all as text. Only id can be read back
 * through a getter; every other field has a setter alone.
 */
package com.zenbefen.android.factory.bean;

import java.io.Serializable;

public class CloudStatisticsShareBean implements Serializable {
    private String id;
    private String site_id;
    private String content_id;
    private String content_fromid;
    private String title;
    private String column_id;
    private String column_name;
    private String bundle_id;
    private String content_type;
    private String module_id;
    /**
     * The praise count is kept as text, so nothing here parses or counts it.
     */
    private String praise_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_fromid(String content_fromid) {
        this.content_fromid = content_fromid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }
}
