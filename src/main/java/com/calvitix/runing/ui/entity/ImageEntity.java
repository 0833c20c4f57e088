/*
 * Holds the same two image strings as IdentitiyInformationEntity but does not extend BaseModel; it
 * has plain accessors only.
 */
package com.calvitix.runing.ui.entity;

public class ImageEntity {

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
