package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;

/**
 * Holds one team-member row as a plain BaseModel data object, with individual and team activity
 * figures, a count, contact fields and an auth value. Getter/setter pairs pass values through
 * unchanged, so nulls and zeros reach callers as they are.
 */
public class MyTeamEntity extends BaseModel {

    private int id;
    private double activity;
    private double teamactivity;
    private double activityadd;
    private double teambaseactivity;
    private int offlineCount;
    /**
     * Typed as Object here, unlike MyEntity's String nikename, so callers must check the runtime
     * type before treating it as text.
     */
    private Object nikename;
    /**
     * mobile and unhidemobile are independent Strings that are set separately; nothing keeps them
     * consistent.
     */
    private String mobile;
    private String logo;
    /**
     * An int code that reads 0 when never set.
     */
    private int isrealauth;
    private String unhidemobile;
    public double getTeamactivity() {
        return teamactivity;
    }

    public void setTeamactivity(double teamactivity) {
        this.teamactivity = teamactivity;
    }

    public double getActivityadd() {
        return activityadd;
    }

    public void setActivityadd(double activityadd) {
        this.activityadd = activityadd;
    }

    public double getTeambaseactivity() {
        return teambaseactivity;
    }

    public void setTeambaseactivity(double teambaseactivity) {
        this.teambaseactivity = teambaseactivity;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    public double getActivity() {
        return activity;
    }

    public void setActivity(double activity) {
        this.activity = activity;
    }

    public Object getNikename() {
        return nikename;
    }

    public void setNikename(Object nikename) {
        this.nikename = nikename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsrealauth() {
        return isrealauth;
    }

    public void setIsrealauth(int isrealauth) {
        this.isrealauth = isrealauth;
    }

    public String getUnhidemobile() {
        return unhidemobile;
    }

    public void setUnhidemobile(String unhidemobile) {
        this.unhidemobile = unhidemobile;
    }
}
