/*
 * Body of the feedback request. Gson serializes contact and content under those keys. The class
 * offers only setters, so it is filled in and sent without being read back here.
 */
package com.taldera.zhiyuan.client.request;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈
 */
public class FeedbackRequest {
    /**
     * 联系方式: a phone number or a 5 to 10 digit number
     */
    @SerializedName("contact")
    private String contact;
    @SerializedName("content")
    private String content;

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
