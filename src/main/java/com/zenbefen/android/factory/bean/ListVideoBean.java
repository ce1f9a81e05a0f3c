package com.zenbefen.android.factory.bean;

/**
 * The play data a list row hands to the player: its position, video url and title.
 */
public class ListVideoBean {
    private int position;
    private String url;
    private String title;
    private boolean isVertical;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setIsVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }
}
