/*
 * Holds two image strings, imgpath and imgrul, on top of BaseModel, with plain getters and setters
 * and no checks on either value.
 */
package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;

public class IdentitiyInformationEntity extends BaseModel {

    private String imgpath;
    private String imgrul;

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getImgrul() {
        return imgrul;
    }

    public void setImgrul(String imgrul) {
        this.imgrul = imgrul;
    }
}
