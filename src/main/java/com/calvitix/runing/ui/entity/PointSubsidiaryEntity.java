/*
 * Carries one coin log entry as a plain BaseModel data object: a long time and id, the amount as
 * text and a record string.
 */
package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;

public class PointSubsidiaryEntity extends BaseModel {

    private long addtime;
    /**
     * A long id here, where most sibling entities use an int.
     */
    private long id;
    /**
     * The amount is kept as a String, so any arithmetic needs parsing first and must allow for
     * null.
     */
    private String coinnum;
    private String logrecord;

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCoinnum() {
        return coinnum;
    }

    public void setCoinnum(String coinnum) {
        this.coinnum = coinnum;
    }

    public String getLogrecord() {
        return logrecord;
    }

    public void setLogrecord(String logrecord) {
        this.logrecord = logrecord;
    }
}
