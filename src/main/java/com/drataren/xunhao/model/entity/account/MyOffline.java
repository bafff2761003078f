/*
 * One downline member as shown in a list row: a username and a registration time, both kept as
 * unparsed strings.
 */
package com.drataren.xunhao.model.entity.account;

/**
 * 我的下线
 */

public class MyOffline {

    /**
     * 用户名
     */
    private String username;
    /**
     * 注册时间
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getUsername() {
        return username;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
