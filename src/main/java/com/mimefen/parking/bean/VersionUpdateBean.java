/*
 * Read-only update info from the version query: version name, release notes and the download
 * address of the install package.
 */
package com.mimefen.parking.bean;

/**
 * 版本更新信息 (versionUpdate 的 data)
 */
public class VersionUpdateBean {

    // 版本名, e.g. "1.2.000"
    private String versionname;
    // 更新说明
    private String versioninfo;
    // 安装包下载地址
    private String appurl;

    public String getVersionname() {
        return versionname;
    }

    public String getVersioninfo() {
        return versioninfo;
    }

    public String getAppurl() {
        return appurl;
    }
}
