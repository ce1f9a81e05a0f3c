/*
 * One module entry with id, title, module id, outlink and two image forms: a plain imageUrl string
 * and an indexpic object that carries its own url. The class has getters only, no setters.
 */
package com.zenbefen.android.factory.bean;

public class MXUDataBean {
    private String id;
    private String title;
    private String content_fromid;
    private String module_id;
    private String outlink;
    private String imageUrl;
    private ImageData indexpic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent_fromid() {
        return content_fromid;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getOutlink() {
        return outlink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageData getIndexpic() {
        return indexpic;
    }
}
