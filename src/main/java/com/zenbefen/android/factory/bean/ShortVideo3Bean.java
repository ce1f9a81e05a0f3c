/*
 * Data for one short-video item: the video url and cover image, view and interaction counts,
 * publisher and content identifiers, and link fields. Nearly every value is text, including the
 * counts and the publish time stamp. praise is the one boolean and subscribeBean the one nested
 * object. Most fields are read-only; praise_num and praise have both getter and setter.
 */
package com.zenbefen.android.factory.bean;

public class ShortVideo3Bean {
    private String id;
    private String title;
    private String video;
    private String imgUrl;
    private String duration;
    /**
     * The publish time is kept as unparsed text; nothing in this class converts it.
     */
    private String publish_time_stamp;
    private String source;
    /**
     * The click, praise, share and comment counts are all strings, so any arithmetic needs parsing
     * first.
     */
    private String click_num;
    private String praise_num;
    private String share_num;
    private String comment_num;
    private String module_id;
    private String infoId;
    private String infoType;
    private String content_url;
    private String brief;
    private String from;
    private String channelTag;
    private String outlink;
    private String site_id;
    private String content_id;
    private String content_fromid;
    private String column_id;
    private String column_name;
    private String bundle_id;
    private String special_outlink;
    private String cssid;
    private String user_id;
    private String watch_time;
    /**
     * Independent of praise_num: setting one leaves the other unchanged.
     */
    private boolean praise;
    /**
     * Publisher subscription data. It has no setter, and it stays null unless it is filled from
     * outside this class's methods.
     */
    private SubscribeBean subscribeBean;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getPublish_time_stamp() {
        return publish_time_stamp;
    }

    public String getSource() {
        return source;
    }

    public String getClick_num() {
        return click_num;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getBrief() {
        return brief;
    }

    public String getFrom() {
        return from;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public String getOutlink() {
        return outlink;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_fromid() {
        return content_fromid;
    }

    public String getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getBundle_id() {
        return bundle_id;
    }

    /**
     * special_outlink, cssid, user_id and watch_time are set-only; none of them has a getter.
     */
    public void setSpecial_outlink(String special_outlink) {
        this.special_outlink = special_outlink;
    }

    public void setCssid(String cssid) {
        this.cssid = cssid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public SubscribeBean getSubscribeBean() {
        return subscribeBean;
    }
}
