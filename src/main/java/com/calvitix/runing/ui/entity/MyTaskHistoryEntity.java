/*
 * Carries one task-history record as a plain BaseModel data object, covering activity figures,
 * coin profits, begin and end times, step count and the ids linking it to a member and a task.
 * Getter/setter pairs store and return values unchanged, with no validation or derived fields.
 */
package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;

public class MyTaskHistoryEntity extends BaseModel {

    /**
     * Activity values are doubles here, while MyEntity keeps activity as an int, so converting
     * between the two types can drop a fraction.
     */
    private double activity;
    private double activityadd;
    private double activitytotal;
    /**
     * The two profit fields are doubles, while coinget and coinprice below are ints, so only the
     * profits keep fractional parts.
     */
    private double addcoinprofit;
    private double basecoinprofit;
    /**
     * Begin and end are held as long values with no unit or zone conversion, and both read 0 when
     * unset.
     */
    private long begintime;
    private int coinget;
    private int coinprice;
    private long endtime;
    private int id;
    private int memberid;
    private String name;
    /**
     * A String identifier kept separate from the numeric id below, so both may be needed to name a
     * record.
     */
    private String no;
    private int steps;
    /**
     * Links this record to a task by its int id; 0 means never set.
     */
    private int taskid;
    private int type;

    public double getActivity() {
        return activity;
    }

    public void setActivity(double activity) {
        this.activity = activity;
    }

    public double getActivityadd() {
        return activityadd;
    }

    public void setActivityadd(double activityadd) {
        this.activityadd = activityadd;
    }

    public double getActivitytotal() {
        return activitytotal;
    }

    public void setActivitytotal(double activitytotal) {
        this.activitytotal = activitytotal;
    }

    public double getAddcoinprofit() {
        return addcoinprofit;
    }

    public void setAddcoinprofit(double addcoinprofit) {
        this.addcoinprofit = addcoinprofit;
    }

    public double getBasecoinprofit() {
        return basecoinprofit;
    }

    public void setBasecoinprofit(double basecoinprofit) {
        this.basecoinprofit = basecoinprofit;
    }

    public long getBegintime() {
        return begintime;
    }

    public void setBegintime(long begintime) {
        this.begintime = begintime;
    }

    public int getCoinget() {
        return coinget;
    }

    public void setCoinget(int coinget) {
        this.coinget = coinget;
    }

    public int getCoinprice() {
        return coinprice;
    }

    public void setCoinprice(int coinprice) {
        this.coinprice = coinprice;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
