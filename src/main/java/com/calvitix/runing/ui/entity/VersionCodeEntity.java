/*
 * Holds the server's current app version with its download address and release text. All three are
 * plain strings; nothing here parses or compares versions.
 */
package com.calvitix.runing.ui.entity;

/**
 * Current app version (/userInfo/sysver): version name, download URL and release text.
 */
public class VersionCodeEntity {

    /**
     * A plain string; any check against ViewHolder.getVersionName is done by the caller.
     */
    private String ver;
    private String url;
    private String text;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
