package com.calvitix.runing.ui.entity;

/**
 * One row of the contribution value log (/userInfo/contributionvaluelog): source, time in ms and
 * the amount added.
 */
public class ContributionValueEntity {

    private String source;
    private long addtime;
    private double contributionvalue;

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

    public double getContributionvalue() {
        return contributionvalue;
    }

    public void setContributionvalue(double contributionvalue) {
        this.contributionvalue = contributionvalue;
    }

}
