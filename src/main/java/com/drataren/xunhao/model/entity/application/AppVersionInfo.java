/*
 * Serializable description of one app release, as returned by an update check: whether an update
 * is needed, the version name and code, release notes, download link and publish date. isUpdate
 * takes the values NO_NEW_VERSION and HAS_NEW_VERSION and starts at 0, so an object whose flag was
 * never set reads as having no new version.
 */
package com.drataren.xunhao.model.entity.application;

import java.io.Serializable;

/**
 * app版本更新信息
 */

public class AppVersionInfo implements Serializable {
    /**
     * 不需要更新
     */
    public static final int NO_NEW_VERSION = 0;
    /**
     * 需要更新
     */
    public static final int HAS_NEW_VERSION = 1;
    /**
     * 标志是否需要更新;0:不需要;1:需要更新
     */
    private int isUpdate = 0;
    /**
     * 版本
     */
    private String version;
    /**
     * 版本Code
     */
    private String versionCode;
    /**
     * 软件版本描述信息;
     */
    private String description;
    /**
     * 下载地址
     */
    private String downloadUrl;
    /**
     * 发布日期
     */
    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Returns the raw int, and there is no boolean helper as in PagingList, so callers compare it
     * with HAS_NEW_VERSION themselves. Values other than 0 and 1 pass through unchanged.
     */
    public int getIsUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    /**
     * versionCode is a String that may be null, so comparing it numerically with an installed
     * version code needs a null check and parsing first.
     */
    public String getVersionCode() {
        return versionCode;
    }

    /**
     * createDate is also stored as an unparsed String.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "AppVersionInfo{" +
                "isUpdate=" + isUpdate +
                ", version='" + version + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", description='" + description + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
