package com.calvitix.runing.ui.entity;

/**
 * One shop category (/mall/cateList): id and tab title.
 */
public class MallCateEntity {

    private int id;
    private String cate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

}
