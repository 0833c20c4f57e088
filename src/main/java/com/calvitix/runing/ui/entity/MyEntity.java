/*
 * Holds one member's profile and account figures as a plain data object that extends BaseModel,
 * with no logic beyond getter/setter pairs that store and return values exactly as given.
 * Identifiers, contact fields, coin and activity totals, and several switches coded as strings or
 * ints all sit side by side. The @SerializedName on the nested CustomerListBean ties these objects
 * to Gson JSON mapping. CustomerListBean describes the entries of customerList and can be
 * serialized on its own. Nothing here checks ranges or nulls, so every consumer must handle absent
 * values itself.
 */
package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyEntity extends BaseModel {

    /**
     * Primitive ints such as id read as 0 when never set, so 0 cannot be told apart from a missing
     * value.
     */
    private int id;
    private String username;
    private String mobile;
    private String memberlevel;
    private String memberlevelcode;
    private String inviter;
    private String tradepwd;
    private String nikename;
    private String sex;
    private String logo;
    private String mywallet;
    /**
     * Held as an int, not a boolean, so callers compare against numeric codes; it is 0 until set.
     */
    private int isrealauth;
    /**
     * Coin and activity amounts are doubles and default to 0.0 when never set.
     */
    private double frozencointotal;
    private double activitytotal;
    private double activityadd;
    private int onlineid;
    private String onlinemobile;
    /**
     * Typed as Object, so under Gson this holds whatever JSON shape arrives (a map, list, string,
     * number or null), and callers must check the runtime type before casting.
     */
    private Object wxpay;
    /**
     * Also typed as Object, with the same need to check the runtime type before use.
     */
    private Object personality;
    private int stepstotal;
    private int isbind;
    private String braceletid;
    /**
     * An int here, while MyTaskHistoryEntity and MyTeamEntity hold a field of the same name as a
     * double.
     */
    private int activity;
    private String devicecode;
    private String hide_ios;
    private String third_transferIn;
    private double contributionvalue;
    private double nextContributionvalue;
    private double cointotal;
    /**
     * Stored as a String, so checks must compare against "0" and "1" as text rather than as
     * numbers; it is null if never set.
     */
    private String index_advertisement_status; //0 不展示，1 展示
    private double tradecharge;
    private String payTypeSign;
    /**
     * Null until set rather than an empty list, so iterate only after a null check.
     */
    private List<CustomerListBean> customerList;
    /**
     * A String flag as well, so test it with a text comparison against "1"; any other value,
     * including null, means no jump.
     */
    private String isWorkorder;//1是跳工单

    public double getCointotal() {
        return cointotal;
    }

    public void setCointotal(double cointotal) {
        this.cointotal = cointotal;
    }

    public String getIndex_advertisement_status() {
        return index_advertisement_status;
    }

    public void setIndex_advertisement_status(String index_advertisement_status) {
        this.index_advertisement_status = index_advertisement_status;
    }

    public double getNextContributionvalue() {
        return nextContributionvalue;
    }

    public void setNextContributionvalue(double nextContributionvalue) {
        this.nextContributionvalue = nextContributionvalue;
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

    public int getIsbind() {
        return isbind;
    }

    public void setIsbind(int isbind) {
        this.isbind = isbind;
    }

    public String getOnlinemobile() {
        return onlinemobile;
    }

    public void setOnlinemobile(String onlinemobile) {
        this.onlinemobile = onlinemobile;
    }

    public String getBraceletid() {
        return braceletid;
    }

    public void setBraceletid(String braceletid) {
        this.braceletid = braceletid;
    }

    public String getThird_transferIn() {
        return third_transferIn;
    }

    public void setThird_transferIn(String third_transferIn) {
        this.third_transferIn = third_transferIn;
    }

    /**
     * Returns the raw Object, so any use beyond a null check needs an instanceof test and a cast.
     */
    public Object getPersonality() {
        return personality;
    }

    public void setPersonality(Object personality) {
        this.personality = personality;
    }

    public String getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHide_ios() {
        return hide_ios;
    }

    public void setHide_ios(String hide_ios) {
        this.hide_ios = hide_ios;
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

    public String getTradepwd() {
        return tradepwd;
    }

    public void setTradepwd(String tradepwd) {
        this.tradepwd = tradepwd;
    }

    public double getActivityadd() {
        return activityadd;
    }

    public void setActivityadd(double activityadd) {
        this.activityadd = activityadd;
    }

    public Object getWxpay() {
        return wxpay;
    }

    public void setWxpay(Object wxpay) {
        this.wxpay = wxpay;
    }

    public String getMemberlevelcode() {
        return memberlevelcode;
    }

    public void setMemberlevelcode(String memberlevelcode) {
        this.memberlevelcode = memberlevelcode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPayTypeSign() {
        return payTypeSign;
    }

    public void setPayTypeSign(String payTypeSign) {
        this.payTypeSign = payTypeSign;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * object.
     */
    public List<CustomerListBean> getCustomerList() {
        return customerList;
    }

    /**
     * Stores the given reference as is, without copying it, and accepts null.
     */
    public void setCustomerList(List<CustomerListBean> customerList) {
        this.customerList = customerList;
    }

    public String getIsWorkorder() {
        return isWorkorder;
    }

    public void setIsWorkorder(String isWorkorder) {
        this.isWorkorder = isWorkorder;
    }

    /**
     * One entry of customerList, made Serializable independently of the outer class so a single
     * entry can be passed on alone.
     */
    public static class CustomerListBean implements Serializable {

        private String code;
        /**
         * Pins the JSON key to "id", so the Java field can keep the name idX without changing the
         * wire format; renaming the field is harmless, but changing this annotation value is not.
         */
        @SerializedName("id")
        private int idX;
        private String name;
        private int type;
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the value mapped from the "id" key through the annotation above.
         */
        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
