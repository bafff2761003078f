/*
 * Holds two Category lists parsed by Gson from one response: the JSON key initList fills the
 * content list and the key list fills the directory list. The getters and setters pass the lists
 * through by reference, so a caller's change to a returned list shows in the wrapper.
 */
package com.drataren.xunhao.model.entity.category;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class CategoryWrapper {

    @SerializedName("initList")
    private ArrayList<Category> mLevelContentList;
    @SerializedName("list")
    private ArrayList<Category> mLevelDirectoryList;

    public ArrayList<Category> getLevelContentList() {

        return mLevelContentList;
    }

    public ArrayList<Category> getLevelDirectoryList() {

        return mLevelDirectoryList;
    }

    public void setLevelContentList(ArrayList<Category> mLevelContentList) {

        this.mLevelContentList = mLevelContentList;
    }

    public void setLevelDirectoryList(ArrayList<Category> mLevelDirectoryList) {

        this.mLevelDirectoryList = mLevelDirectoryList;
    }
}
