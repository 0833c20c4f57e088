package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;

/**
 * Holds three share-related strings (a URL and two image references) as a plain BaseModel data
 * object, with getters and setters that pass them through unchanged.
 */
public class MyTeamShareEntity extends BaseModel{

    /**
     * Each value stays null until set, so callers must check before loading or sharing it.
     */
    private String reg_shareurl;
    private String article_sharetopimg;
    private String teamrecruit_sharebgimg;

    public String getReg_shareurl() {
        return reg_shareurl;
    }

    public void setReg_shareurl(String reg_shareurl) {
        this.reg_shareurl = reg_shareurl;
    }

    public String getArticle_sharetopimg() {
        return article_sharetopimg;
    }

    public void setArticle_sharetopimg(String article_sharetopimg) {
        this.article_sharetopimg = article_sharetopimg;
    }

    public String getTeamrecruit_sharebgimg() {
        return teamrecruit_sharebgimg;
    }

    public void setTeamrecruit_sharebgimg(String teamrecruit_sharebgimg) {
        this.teamrecruit_sharebgimg = teamrecruit_sharebgimg;
    }
}
