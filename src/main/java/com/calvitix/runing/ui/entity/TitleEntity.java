/*
 * Holds one notice: its title, its HTML body and the time it was added, all as plain properties.
 */
package com.calvitix.runing.ui.entity;

/**
 * One notice (/message/noticeList); content is HTML.
 */
public class TitleEntity {

    private String title;
    /**
     * An HTML fragment with no page wrapper; HtmlUtil.htmlContect turns such a fragment into a
     * full page.
     */
    private String content;
    /**
     * Epoch milliseconds.
     */
    private long addtime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

}
