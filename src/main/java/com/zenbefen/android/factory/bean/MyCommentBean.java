/*
 * One comment by the user: its text, its creation time as text, the title it was made on, and the
 * link opened on tap.
 */
package com.zenbefen.android.factory.bean;

public class MyCommentBean {
    private String content;
    private String create_time;
    private String title;
    private String link;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
