/*
 * Holds one account's details as flat fields extending BaseModel, each with a getter and a setter
 * and no logic, so a value is read back exactly as it was set. Unset strings read as null and
 * unset numbers as 0, so a 0 id or time may mean the field was never filled rather than a real
 * value.
 */
package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;

public class LoginEntity extends BaseModel {

    /**
     * alipay, bankaccount and bankname are independent strings; nothing here requires them to be
     * set together.
     */
    private String alipay;
    private String bankaccount;
    private String bankname;
    private String bindmobile;
    /**
     * These three coin values are doubles, so sums carry binary rounding: 0.1 + 0.2 concatenated
     * into text reads as 0.30000000000000004.
     */
    private double cointotal;
    private double contributionvalue;
    private double frozencointotal;
    private String hide_ios;
    /**
     * id is an int, like the id in HouseTwoEntity.MyinfoMapBean, so the two can be compared
     * directly.
     */
    private int id;
    private String idcard;
    /**
     * The three idcard location ids are ints that default to 0, which cannot be told apart from a
     * real id of 0.
     */
    private int idcardAreaid;
    private int idcardCityid;
    private int idcardProid;
    private String idcode;
    private String inviter;
    /**
     * isaiface and isrealauth are int flags, so tests compare them to numbers instead of reading a
     * boolean.
     */
    private int isaiface;
    private int isrealauth;
    private String loginpwd;
    private String mobile;
    private String mywallet;
    private int onlineid;
    private String prykey;
    /**
     * realauthTime and regtime are longs stored unconverted, so any date formatting happens in the
     * caller.
     */
    private long realauthTime;
    /**
     * The reg location ids follow the same pattern as the idcard ones: three ints that default to
     * 0 and are set independently.
     */
    private int regAreaid;
    private int regCityid;
    private int regProid;
    /**
     * regX and regY are a separate pair of doubles; each setter changes only its own field, so
     * updating a position needs both calls.
     */
    private double regX;
    private double regY;
    private long regtime;
    private String sex;
    /**
     * tokening is a plain string with no format or expiry check here.
     */
    private String tokening;
    /**
     * starlevel and tradefreeze are ints read back exactly as set; no range is enforced.
     */
    private int starlevel;
    private int tradefreeze;
    private String tradepwd;
    private String truename;
    /**
     * hide_ios and unhindtrade are strings, not booleans, so checks on them compare text.
     */
    private String unhindtrade;


    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBindmobile() {
        return bindmobile;
    }

    public void setBindmobile(String bindmobile) {
        this.bindmobile = bindmobile;
    }

    public double getCointotal() {
        return cointotal;
    }

    public void setCointotal(double cointotal) {
        this.cointotal = cointotal;
    }

    public double getContributionvalue() {
        return contributionvalue;
    }

    public void setContributionvalue(double contributionvalue) {
        this.contributionvalue = contributionvalue;
    }

    public double getFrozencointotal() {
        return frozencointotal;
    }

    public void setFrozencointotal(double frozencointotal) {
        this.frozencointotal = frozencointotal;
    }

    public String getHide_ios() {
        return hide_ios;
    }

    public void setHide_ios(String hide_ios) {
        this.hide_ios = hide_ios;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getIdcardAreaid() {
        return idcardAreaid;
    }

    public void setIdcardAreaid(int idcardAreaid) {
        this.idcardAreaid = idcardAreaid;
    }

    public int getIdcardCityid() {
        return idcardCityid;
    }

    public void setIdcardCityid(int idcardCityid) {
        this.idcardCityid = idcardCityid;
    }

    public int getIdcardProid() {
        return idcardProid;
    }

    public void setIdcardProid(int idcardProid) {
        this.idcardProid = idcardProid;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public int getIsaiface() {
        return isaiface;
    }

    public void setIsaiface(int isaiface) {
        this.isaiface = isaiface;
    }

    public int getIsrealauth() {
        return isrealauth;
    }

    public void setIsrealauth(int isrealauth) {
        this.isrealauth = isrealauth;
    }

    public String getLoginpwd() {
        return loginpwd;
    }

    public void setLoginpwd(String loginpwd) {
        this.loginpwd = loginpwd;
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

    public int getOnlineid() {
        return onlineid;
    }

    public void setOnlineid(int onlineid) {
        this.onlineid = onlineid;
    }

    public String getPrykey() {
        return prykey;
    }

    public void setPrykey(String prykey) {
        this.prykey = prykey;
    }

    public long getRealauthTime() {
        return realauthTime;
    }

    public void setRealauthTime(long realauthTime) {
        this.realauthTime = realauthTime;
    }

    public int getRegAreaid() {
        return regAreaid;
    }

    public void setRegAreaid(int regAreaid) {
        this.regAreaid = regAreaid;
    }

    public int getRegCityid() {
        return regCityid;
    }

    public void setRegCityid(int regCityid) {
        this.regCityid = regCityid;
    }

    public int getRegProid() {
        return regProid;
    }

    public void setRegProid(int regProid) {
        this.regProid = regProid;
    }

    public double getRegX() {
        return regX;
    }

    public void setRegX(double regX) {
        this.regX = regX;
    }

    public double getRegY() {
        return regY;
    }

    public void setRegY(double regY) {
        this.regY = regY;
    }

    public long getRegtime() {
        return regtime;
    }

    public void setRegtime(long regtime) {
        this.regtime = regtime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTokening() {
        return tokening;
    }

    public void setTokening(String tokening) {
        this.tokening = tokening;
    }

    public int getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(int starlevel) {
        this.starlevel = starlevel;
    }

    public int getTradefreeze() {
        return tradefreeze;
    }

    public void setTradefreeze(int tradefreeze) {
        this.tradefreeze = tradefreeze;
    }

    public String getTradepwd() {
        return tradepwd;
    }

    public void setTradepwd(String tradepwd) {
        this.tradepwd = tradepwd;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    /**
     * Like every other accessor here, it neither trims nor validates the string it holds.
     */
    public String getUnhindtrade() {
        return unhindtrade;
    }

    public void setUnhindtrade(String unhindtrade) {
        this.unhindtrade = unhindtrade;
    }
}
