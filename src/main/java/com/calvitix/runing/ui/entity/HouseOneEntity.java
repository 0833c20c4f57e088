package com.calvitix.runing.ui.entity;

import java.util.List;

/**
 * Home screen banner and notices (/message/indexFlsh). FlashListBean is also the item of
 * /mall/flash.
 */
public class HouseOneEntity {

    private List<FlashListBean> flashList;
    private List<NoticeListBean> noticeList;

    public List<FlashListBean> getFlashList() {
        return flashList;
    }

    public void setFlashList(List<FlashListBean> flashList) {
        this.flashList = flashList;
    }

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeListBean> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * One banner: image URL (logo) and the page it links to (url).
     */
    public static class FlashListBean {

        private String logo;
        private String url;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One notice shown in the scrolling title line.
     */
    public static class NoticeListBean {

        private String title;
        private String content;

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
    }
}
