/*
 * Holds data used when the initial screen is set up; it carries only the default hint text for the
 * in-app search box, which stays null until set.
 */
package com.drataren.xunhao.model.entity.application;

/**
 * 初始化界面要用到的实体类
 */

public class InitData {

    /**
     * 站内搜索文字提示
     */
    private String searchDefHint;

    public String getSearchDefHint() {
        return searchDefHint;
    }

    public void setSearchDefHint(String searchDefHint) {
        this.searchDefHint = searchDefHint;
    }
}
