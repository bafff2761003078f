/*
 * Wraps a list of strings that Gson reads from the JSON key "keyword"; the getter and setter pass
 * it through, and toString shows it.
 */
package com.drataren.xunhao.model.entity.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotTagSet {
    /**
     * This is null when the response has no "keyword" key.
     */
    @SerializedName("keyword") private ArrayList<String> hotTags;

    public ArrayList<String> getHotTags() {
        return hotTags;
    }

    public void setHotTags(ArrayList<String> hotTags) {
        this.hotTags = hotTags;
    }

    @Override
    public String toString() {
        return "HotTagSet{" +
                "hotTags=" + hotTags +
                '}';
    }
}
