package com.drataren.xunhao.model.entity.search;

import java.io.Serializable;

/**
 * Search type with a numeric id and a name, read-only and Serializable.
 */
public class Type implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
