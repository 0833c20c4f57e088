/*
 * Holds one sale offer as bean properties: record id, the poster's member id and nickname, trade
 * count, unit price and coin amount.
 */
package com.calvitix.runing.ui.entity;

/**
 * One open sale on the market (/coinTrade/coinmysalelist). volumes is the poster's count of
 * completed trades in the last 30 days.
 */
public class ExchangePayEntity {

    private int id;
    private int memberid;
    /**
     * The field is spelled nikename, and its getter and setter follow that spelling.
     */
    private String nikename;
    private int volumes;
    /**
     * unitprice and cointotal are doubles, so products of them carry binary rounding: 0.1 * 3
     * gives 0.30000000000000004, and such values need formatting before display.
     */
    private double unitprice;
    private double cointotal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public int getVolumes() {
        return volumes;
    }

    public void setVolumes(int volumes) {
        this.volumes = volumes;
    }

    public double getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(double unitprice) {
        this.unitprice = unitprice;
    }

    public double getCointotal() {
        return cointotal;
    }

    public void setCointotal(double cointotal) {
        this.cointotal = cointotal;
    }

}
