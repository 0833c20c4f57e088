package com.calvitix.runing.ui.entity;

/**
 * One row of the activity log (/userInfo/activitylog): source, time in ms, and the change as
 * signed text such as "+3" or "-5".
 */
public class ActivityDetatilsEntity {

    private String source;
    private long addtime;
    private String activity;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

}
