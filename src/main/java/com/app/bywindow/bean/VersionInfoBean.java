/*
 * Describes the newest release as strings: id, version number, notes text in demo and the download
 * address; comparing with the installed version is left to the caller.
 */
package com.app.bywindow.bean;

/**
 * Latest app version (Bbedu/version_info).
 */
public class VersionInfoBean extends BaseBean {
    private String version_id;
    private String version_no;
    private String demo;
    private String down_url;

    public String getVersion_id() {
        return version_id;
    }

    public String getVersion_no() {
        return version_no;
    }

    public String getDemo() {
        return demo;
    }

    public String getDown_url() {
        return down_url;
    }
}
