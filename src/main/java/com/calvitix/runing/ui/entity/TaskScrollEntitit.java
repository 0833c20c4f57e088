/*
 * Holds one task template that the member can buy, as the task list reply fills it. Its price,
 * yield, step and activity fields match MyTaskEntity, but an id takes the place of the task number
 * and begin and end times. All members are plain properties.
 */
package com.calvitix.runing.ui.entity;

/**
 * One task template on offer (/task/list): price in points, points it yields, daily steps and
 * activity.
 */
public class TaskScrollEntitit {

    /**
     * Numeric id of the template, as opposed to the text no a bought task carries.
     */
    private int id;
    private String name;
    /**
     * Whole-number points, so any comparison with a balance needs no rounding here.
     */
    private int coinprice;
    private int coinget;
    private int steps;
    /**
     * Double, like MyTaskEntity.activity.
     */
    private double activity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

}
