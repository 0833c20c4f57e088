/*
 * Holds one running task of the member as the task list reply fills it. Each field is a plain
 * property with no checks, so values stay exactly as the server sent them, and a missing field
 * keeps Java's default of 0 or null.
 */
package com.calvitix.runing.ui.entity;

/**
 * One of the member's running tasks (/task/mytasklist). begintime and endtime are in ms.
 */
public class MyTaskEntity {

    private String no;
    private String name;
    private int steps;
    /**
     * A double, so unlike the whole-number step target it can hold a fractional activity value.
     */
    private double activity;
    /**
     * The points paid to take the task, kept next to coinget, the points it yields; both are whole
     * numbers.
     */
    private int coinprice;
    private int coinget;
    /**
     * Epoch milliseconds, the form DateUtil.longToString formats; 0 when the reply omits it.
     */
    private long begintime;
    private long endtime;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public double getActivity() {
        return activity;
    }

    public void setActivity(double activity) {
        this.activity = activity;
    }

    public int getCoinprice() {
        return coinprice;
    }

    public void setCoinprice(int coinprice) {
        this.coinprice = coinprice;
    }

    public int getCoinget() {
        return coinget;
    }

    public void setCoinget(int coinget) {
        this.coinget = coinget;
    }

    public long getBegintime() {
        return begintime;
    }

    public void setBegintime(long begintime) {
        this.begintime = begintime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

}
