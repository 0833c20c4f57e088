/*
 * Holds one set of coin and step values as plain fields with getters and setters on top of
 * BaseModel; no method here computes or checks anything, so unset numbers read as 0 and unset
 * strings as null.
 */
package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;

public class HouseThreeEntity extends BaseModel {

    private double cointotal;
    private double todayCoins;
    private String curDate;
    /**
     * These two step fields are strings while steps is an int, so callers must parse them before
     * doing arithmetic with them.
     */
    private String bracelet_steps;
    private int steps;
    private String mobile_steps;

    public double getCointotal() {
        return cointotal;
    }

    public void setCointotal(double cointotal) {
        this.cointotal = cointotal;
    }

    public double getTodayCoins() {
        return todayCoins;
    }

    public void setTodayCoins(double todayCoins) {
        this.todayCoins = todayCoins;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getBracelet_steps() {
        return bracelet_steps;
    }

    public void setBracelet_steps(String bracelet_steps) {
        this.bracelet_steps = bracelet_steps;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public String getMobile_steps() {
        return mobile_steps;
    }

    public void setMobile_steps(String mobile_steps) {
        this.mobile_steps = mobile_steps;
    }
}
