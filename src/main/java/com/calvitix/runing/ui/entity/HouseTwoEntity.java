/*
 * Groups several nested value objects and a list into one model extending BaseModel: the outer
 * object holds one instance each of four static nested beans plus a list of MytasklistBean, and
 * every method only stores or returns a field. Because the nested classes are static, each can be
 * created on its own without an outer instance. Nothing is filled in by default, so any of the
 * five outer fields can be null and callers must check before reaching into a nested bean.
 */
package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;

import java.util.List;

public class HouseTwoEntity extends BaseModel {

    /**
     * A chained read such as getMyinfoMap().getCointotal() throws NullPointerException if that
     * bean was never set, so reading nested values needs a null check on the bean first.
     */
    private GetcoinunitMapBean getcoinunitMap;
    private MyinfoMapBean myinfoMap;
    private CoinandstepsMapBean coinandstepsMap;
    private MyactivityaddMapBean myactivityaddMap;
    /**
     * The list is stored and returned by reference, so code that changes the returned list changes
     * this object's contents too; it is neither copied nor wrapped.
     */
    private List<MytasklistBean> mytasklist;

    public GetcoinunitMapBean getGetcoinunitMap() {
        return getcoinunitMap;
    }

    public void setGetcoinunitMap(GetcoinunitMapBean getcoinunitMap) {
        this.getcoinunitMap = getcoinunitMap;
    }

    public MyinfoMapBean getMyinfoMap() {
        return myinfoMap;
    }

    public void setMyinfoMap(MyinfoMapBean myinfoMap) {
        this.myinfoMap = myinfoMap;
    }

    public CoinandstepsMapBean getCoinandstepsMap() {
        return coinandstepsMap;
    }

    public void setCoinandstepsMap(CoinandstepsMapBean coinandstepsMap) {
        this.coinandstepsMap = coinandstepsMap;
    }

    public MyactivityaddMapBean getMyactivityaddMap() {
        return myactivityaddMap;
    }

    public void setMyactivityaddMap(MyactivityaddMapBean myactivityaddMap) {
        this.myactivityaddMap = myactivityaddMap;
    }

    public List<MytasklistBean> getMytasklist() {
        return mytasklist;
    }

    public void setMytasklist(List<MytasklistBean> mytasklist) {
        this.mytasklist = mytasklist;
    }

    /**
     * Both values are strings, so comparing getcoinunit with oldgetcoinunit as numbers needs
     * parsing first; both are null until set.
     */
    public static class GetcoinunitMapBean {

        private String getcoinunit;
        private String oldgetcoinunit;

        public String getGetcoinunit() {
            return getcoinunit;
        }

        public void setGetcoinunit(String getcoinunit) {
            this.getcoinunit = getcoinunit;
        }

        public String getOldgetcoinunit() {
            return oldgetcoinunit;
        }

        public void setOldgetcoinunit(String oldgetcoinunit) {
            this.oldgetcoinunit = oldgetcoinunit;
        }
    }

    /**
     * Mixes numeric and text fields; ten of them (cointotal, contributionvalue, frozencointotal,
     * id, inviter, isrealauth, mobile, mywallet, onlineid, sex) have the same names and types as
     * in LoginEntity, so values can be copied across field by field without conversion.
     */
    public static class MyinfoMapBean {

        /**
         * activity is an int here while activityadd and activitytotal are doubles, so arithmetic
         * that mixes them widens to double, and a fractional activity value cannot be stored in
         * this field.
         */
        private int activity;
        private double activityadd;
        private double activitytotal;
        private double cointotal;
        private double contributionvalue;
        private double frozencointotal;
        private int id;
        private String inviter;
        /**
         * An int flag rather than a boolean, so callers compare it to a number; it reads as 0 when
         * never set.
         */
        private int isrealauth;
        /**
         * memberlevel and memberlevelcode are separate strings set independently, so nothing here
         * keeps them in step with each other.
         */
        private String memberlevel;
        private String memberlevelcode;
        private String mobile;
        private String mywallet;
        private double nextContributionvalue;
        private int onlineid;
        private String onlinemobile;
        private String sex;
        /**
         * stepstotal is an int, so a total above 2147483647 does not fit; the setter stores
         * whatever int it is given.
         */
        private int stepstotal;
        private double tradecharge;

        public double getCointotal() {
            return cointotal;
        }

        public void setCointotal(double cointotal) {
            this.cointotal = cointotal;
        }

        public double getActivityadd() {
            return activityadd;
        }

        public void setActivityadd(double activityadd) {
            this.activityadd = activityadd;
        }

        public double getNextContributionvalue() {
            return nextContributionvalue;
        }

        public void setNextContributionvalue(double nextContributionvalue) {
            this.nextContributionvalue = nextContributionvalue;
        }

        public String getMemberlevelcode() {
            return memberlevelcode;
        }

        public void setMemberlevelcode(String memberlevelcode) {
            this.memberlevelcode = memberlevelcode;
        }

        public int getActivity() {
            return activity;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }


        public String getMemberlevel() {
            return memberlevel;
        }

        public void setMemberlevel(String memberlevel) {
            this.memberlevel = memberlevel;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }


        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMywallet() {
            return mywallet;
        }

        public void setMywallet(String mywallet) {
            this.mywallet = mywallet;
        }

        public String getOnlinemobile() {
            return onlinemobile;
        }

        public void setOnlinemobile(String onlinemobile) {
            this.onlinemobile = onlinemobile;
        }

        public int getIsrealauth() {
            return isrealauth;
        }

        public void setIsrealauth(int isrealauth) {
            this.isrealauth = isrealauth;
        }


        public double getFrozencointotal() {
            return frozencointotal;
        }

        public void setFrozencointotal(double frozencointotal) {
            this.frozencointotal = frozencointotal;
        }

        public double getActivitytotal() {
            return activitytotal;
        }

        public void setActivitytotal(double activitytotal) {
            this.activitytotal = activitytotal;
        }

        public int getOnlineid() {
            return onlineid;
        }

        public void setOnlineid(int onlineid) {
            this.onlineid = onlineid;
        }

        public int getStepstotal() {
            return stepstotal;
        }

        public void setStepstotal(int stepstotal) {
            this.stepstotal = stepstotal;
        }

        public String getInviter() {
            return inviter;
        }

        public void setInviter(String inviter) {
            this.inviter = inviter;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        public double getContributionvalue() {
            return contributionvalue;
        }

        public void setContributionvalue(double contributionvalue) {
            this.contributionvalue = contributionvalue;
        }


        public double getTradecharge() {
            return tradecharge;
        }

        public void setTradecharge(double tradecharge) {
            this.tradecharge = tradecharge;
        }
    }

    /**
     * Holds one reading of coins, distances and steps; the plain fields distanse and steps sit
     * beside Bracelet and Mobile variants, and no method here adds the variants up or checks that
     * they match the plain value.
     */
    public static class CoinandstepsMapBean {

        /**
         * coinnum is the only fractional value here; every distance and step field is an int and
         * reads 0 until set.
         */
        private double coinnum;
        /**
         * curDate is kept as a string, not parsed, so its format is whatever the setter was given.
         */
        private String curDate;
        private int distanse;
        private int distanseBracelet;
        private int distanseMobile;
        private int steps;
        private int stepsBracelet;
        private int stepsMobile;

        public int getDistanseMobile() {
            return distanseMobile;
        }

        public void setDistanseMobile(int distanseMobile) {
            this.distanseMobile = distanseMobile;
        }

        public int getDistanse() {
            return distanse;
        }

        public void setDistanse(int distanse) {
            this.distanse = distanse;
        }

        public int getDistanseBracelet() {
            return distanseBracelet;
        }

        public void setDistanseBracelet(int distanseBracelet) {
            this.distanseBracelet = distanseBracelet;
        }

        public String getCurDate() {
            return curDate;
        }

        public void setCurDate(String curDate) {
            this.curDate = curDate;
        }

        public int getStepsMobile() {
            return stepsMobile;
        }

        public void setStepsMobile(int stepsMobile) {
            this.stepsMobile = stepsMobile;
        }

        public double getCoinnum() {
            return coinnum;
        }

        public void setCoinnum(double coinnum) {
            this.coinnum = coinnum;
        }

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public int getStepsBracelet() {
            return stepsBracelet;
        }

        public void setStepsBracelet(int stepsBracelet) {
            this.stepsBracelet = stepsBracelet;
        }
    }

    /**
     * activityadd is a String here but a double in MyinfoMapBean and MytasklistBean, so moving a
     * value between them needs parsing or formatting.
     */
    public static class MyactivityaddMapBean {

        private String activityadd;
        private int steps;

        public String getActivityadd() {
            return activityadd;
        }

        public void setActivityadd(String activityadd) {
            this.activityadd = activityadd;
        }

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }
    }

    /**
     * Describes one entry of the task list; logo, name and no are its only text fields, begintime
     * and endtime are longs, coinprice and coinget are ints, and the profit and activity fields
     * are doubles.
     */
    public static class MytasklistBean {

        private double activity;
        private double activityadd;
        private double activitytotal;
        private double addcoinprofit;
        private double basecoinprofit;
        /**
         * begintime and endtime are separate longs; nothing here checks that begintime is not
         * after endtime.
         */
        private long begintime;
        private int coinget;
        /**
         * coinprice is an int while the profit fields are doubles, so a price with a fractional
         * part cannot be stored here.
         */
        private int coinprice;
        private long endtime;
        /**
         * id, taskid and memberid are three separate ints; setting one never changes the others.
         */
        private int id;
        /**
         * logo, name and no are null until set, so display code should check them before use.
         */
        private String logo;
        private int memberid;
        private String name;
        private String no;
        private int steps;
        private int taskid;
        private int type;

        public double getActivityadd() {
            return activityadd;
        }

        public void setActivityadd(double activityadd) {
            this.activityadd = activityadd;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }


        public double getAddcoinprofit() {
            return addcoinprofit;
        }

        public void setAddcoinprofit(double addcoinprofit) {
            this.addcoinprofit = addcoinprofit;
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

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public double getBasecoinprofit() {
            return basecoinprofit;
        }

        public void setBasecoinprofit(double basecoinprofit) {
            this.basecoinprofit = basecoinprofit;
        }

        public double getActivitytotal() {
            return activitytotal;
        }

        public void setActivitytotal(double activitytotal) {
            this.activitytotal = activitytotal;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public int getTaskid() {
            return taskid;
        }

        public void setTaskid(int taskid) {
            this.taskid = taskid;
        }

        /**
         * Same plain accessor pair as the rest: the setter accepts any int, including 0 or
         * negatives, without a check.
         */
        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }
    }
}
