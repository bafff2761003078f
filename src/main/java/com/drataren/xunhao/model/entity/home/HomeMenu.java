/*
 * Holds one menu entry with a string ID, a name and a home flag, and is Serializable so it can be
 * passed whole.
 */
package com.drataren.xunhao.model.entity.home;

import java.io.Serializable;

/**
 * @description:首页菜单
 */

public class HomeMenu implements Serializable {

    /**
     * 类别ID号
     */
    private String id;

    /**
     * 1表示据此添加到首页，0则没有添加
     */
    private String isHome;

    /**
     * 名称
     */
    private String name;

    public String getId() {

        return id;
    }

    public String getIsHome() {

        return isHome;
    }

    public String getName() {

        return name;
    }

    /**
     * Putting the constant on the left means a null isHome gives false instead of throwing. Only
     * the exact string 1 gives true, so 0, blank or "true" all give false.
     */
    public boolean isHome() {

        return "1".equals(isHome);
    }

    public void setId(String id) {

        this.id = id;
    }

    public void setIsHome(String isHome) {

        this.isHome = isHome;
    }

    public void setName(String name) {

        this.name = name;
    }
}
