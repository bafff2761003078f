package com.drataren.xunhao.model.entity.home;

import java.io.Serializable;

/**
 * Brand with a numeric id, name and logo URL, read through getters, and Serializable for Intent or
 * Bundle use.
 */
public class Brand implements Serializable {

    private int id;
    private String name;
    private String logoUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
