package com.calvitix.runing.ui.entity;

/**
 * One trade order of the member (/coinTrade/coinmyorderlist): the other party's name and logo,
 * status 1..5, and type 1 when the member sells, 2 when the member buys.
 */
public class TradingInEntity {

    private int id;
    private int type;
    private int status;
    private long addtime;
    private String nikename;
    private String logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
