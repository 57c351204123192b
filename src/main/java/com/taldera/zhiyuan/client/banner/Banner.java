/*
 * Holds one banner entry as a plain data bean. Gson fills the fields from JSON, mapping the
 * snake_case keys named in the SerializedName annotations, and callers read them back through the
 * getters. The setters do no checks, so any value, null strings included, can be stored.
 */
package com.taldera.zhiyuan.client.banner;

import com.google.gson.annotations.SerializedName;

public class Banner {
    /**
     * Values meant for status. A freshly built Banner has status 0, which equals STATUS_DISABLE
     * until Gson or setStatus overwrites it.
     */
    public static final int STATUS_DISABLE = 0;
    public static final int STATUS_AVAILABLE = 1;

    private String desc;
    /**
     * The annotation lets the JSON key end_time fill this camel-case field; the other annotated
     * fields work the same way.
     */
    @SerializedName("end_time")
    private long endTime;
    private String image;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("link_id")
    private int linkId;
    @SerializedName("link_type")
    private int linkType;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("start_time")
    private long startTime;
    /**
     * Compare against STATUS_DISABLE and STATUS_AVAILABLE; nothing here rejects other numbers.
     */
    private int status;
    private String title;

    public String getDesc() {
        return desc;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImage() {
        return image;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getLinkId() {
        return linkId;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
