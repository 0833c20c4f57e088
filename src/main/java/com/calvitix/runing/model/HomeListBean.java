/*
 * Plain data holder with nested classes: the tag names sit under ret, then hotSearchList, and each
 * entry holds only tagName. There is no logic here. Any level may be null when the reply leaves it
 * out.
 */
package com.calvitix.runing.model;

import java.util.List;

/**
 * Reply of getHomeList (MainActivity): the hot search tags.
 */
public class HomeListBean {

    private RetBean ret;

    public RetBean getRet() {
        return ret;
    }

    public void setRet(RetBean ret) {
        this.ret = ret;
    }

    /**
     * Holds the hot search list.
     */
    public static class RetBean {

        /**
         * Null, not empty, until something sets it.
         */
        private List<HotSearchListBean> hotSearchList;

        public List<HotSearchListBean> getHotSearchList() {
            return hotSearchList;
        }

        public void setHotSearchList(List<HotSearchListBean> hotSearchList) {
            this.hotSearchList = hotSearchList;
        }
    }

    /**
     * One hot search tag.
     */
    public static class HotSearchListBean {

        private String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
