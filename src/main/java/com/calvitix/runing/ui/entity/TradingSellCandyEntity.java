/*
 * Holds one of the member's own open sale offers as the sale list reply fills it. Alongside the
 * seller's name and logo it carries the unit price, the amount offered and the trade count as
 * plain properties, with nothing computed here.
 */
package com.calvitix.runing.ui.entity;

/**
 * One of the member's own open sales (/coinTrade/mycoinmysalelist). volumes is the count of
 * completed trades in the last 30 days.
 */
public class TradingSellCandyEntity {

    private int id;
    private String nikename;
    private String logo;
    /**
     * Doubles for price and amount; StringTools.doubleToString2 formats such values to two places.
     */
    private double unitprice;
    private double cointotal;
    /**
     * Whole-number count of trades.
     */
    private int volumes;
    /**
     * Epoch milliseconds.
     */
    private long addtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getVolumes() {
        return volumes;
    }

    public void setVolumes(int volumes) {
        this.volumes = volumes;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

}
