package com.drataren.xunhao.model.entity.category;

import java.io.Serializable;

/**
 * Category with a text id, name and image, read through getters, and Serializable for Intent or
 * Bundle use.
 */
public class Category implements Serializable {

    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
