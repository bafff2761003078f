/*
 * Holds one banner read from the JSON keys content, img and type, and is Serializable so an
 * instance can be passed whole. The four TYPE_ constants take the values 1 to 4, and none of them
 * is 0. So when the JSON has no type key, the byte keeps its default 0 and matches no constant.
 */
package com.drataren.xunhao.model.entity.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {

    public static final byte TYPE_TO_COMMODITY_DETAIL = 1;

    public static final byte TYPE_TO_SEARCH_RESULT = 2;

    public static final byte TYPE_WEB = 3;

    public static final byte TYPE_NO_ACTION = 4;

    @SerializedName("content")
    private String content;

    @SerializedName("img")
    private String imgUrl;

    @SerializedName("type")
    private byte type;

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public byte getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Banner{" +
                "type=" + type +
                ", imgUrl='" + imgUrl + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
