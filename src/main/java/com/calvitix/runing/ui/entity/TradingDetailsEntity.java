/*
 * Holds the details of one trade as three nested objects: the seller's profile, the coin order
 * itself and the buyer's profile. Each class declares only fields and their get/set pairs. Values
 * arrive through the setters or through reflective JSON binding, which the Gson @SerializedName on
 * the order's status field shows is expected. Nothing is checked or derived: totals, prices and
 * flags are kept exactly as supplied, and any part missing from the input stays null or zero.
 * Seller and buyer use separate types with identical fields, so a change to one profile's shape
 * must be repeated in the other.
 */
package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;
import com.google.gson.annotations.SerializedName;

/*交易详情*/
public class TradingDetailsEntity extends BaseModel {

    /**
     * Null until set or bound. A payload without a seller object leaves it null, so callers must
     * check it before reading seller fields.
     */
    private SellerBean seller;
    /**
     * The order part of the trade, under the same null rule when the input has no order object.
     */
    private CoinorderBean coinorder;
    /**
     * Buyer profile, shaped exactly like the seller profile but declared as its own type.
     */
    private BuyerBean buyer;

    /**
     * Returns the stored reference itself, so changes made through it are seen by everyone holding
     * this entity.
     */
    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    /**
     * May be null, as with the other two getters.
     */
    public CoinorderBean getCoinorder() {
        return coinorder;
    }

    public void setCoinorder(CoinorderBean coinorder) {
        this.coinorder = coinorder;
    }

    public BuyerBean getBuyer() {
        return buyer;
    }

    public void setBuyer(BuyerBean buyer) {
        this.buyer = buyer;
    }

    public static class SellerBean {

        /**
         * Fields typed Object accept whatever JSON shape arrives. Gson binds such a field to a
         * String, Boolean, Double, list, map or null, so readers must check the runtime type
         * before casting.
         */
        private Object aifaceid;
        private String alipay;
        private String bankaccount;
        private String bankname;
        private Object bankopening;
        private Object bindmobile;
        private Object bindtime;
        /**
         * Here cointotal is Object, while the order's cointotal is a primitive double, so the same
         * key name yields different Java types in the two classes.
         */
        private Object cointotal;
        /**
         * Primitive doubles default to 0.0, so a missing key and an explicit zero look the same to
         * callers.
         */
        private double contributionvalue;
        private double frozencointotal;
        private Object hide_ios;
        /**
         * Defaults to 0 when the key is absent, so a real id of 0 cannot be told apart from a
         * missing one by the value alone.
         */
        private int id;
        private Object idcard;
        /**
         * The three idcard location ids and the three reg ones below are plain ints with no lookup
         * done here. A value of 0 means either unset or a genuine 0.
         */
        private int idcardAreaid;
        private int idcardCityid;
        private int idcardProid;
        private Object idcardimg;
        private Object idcardphoto;
        private Object idcardphotobg;
        private Object idcode;
        private String inviter;
        /**
         * An int flag stored as received. This class defines no meaning for its values, so any
         * comparison belongs to the caller.
         */
        private int isaiface;
        private Object iscityagent;
        /**
         * Same as isaiface: an int kept as given, 0 by default.
         */
        private int isrealauth;
        private Object issys;
        private Object loginpwd;
        private Object logintime;
        private String logo;
        private String mobile;
        private Object mywallet;
        private String nikename;
        private Object onlineid;
        private Object personality;
        private Object prykey;
        private Object pubkey;
        /**
         * A long, so large time counts fit. No unit conversion or formatting happens in this
         * class.
         */
        private long realauthTime;
        private int regAreaid;
        private int regCityid;
        private int regProid;
        /**
         * regX and regY form a coordinate pair of doubles. Both read 0.0 when absent, and 0.0 is
         * also a valid coordinate, so absence can't be detected from the value.
         */
        private double regX;
        private double regY;
        /**
         * A long like realauthTime; it stays 0 if the input omits it.
         */
        private long regtime;
        private String sex;
        /**
         * An int level kept as received, with no range check.
         */
        private int starlevel;
        private Object tokening;
        /**
         * An int kept as received. Whatever a non-zero value means is decided outside this class.
         */
        private int tradefreeze;
        private Object tradepwd;
        private String truename;
        private Object unhindtrade;
        private String username;
        private String wxpay;

        public Object getAifaceid() {
            return aifaceid;
        }

        public void setAifaceid(Object aifaceid) {
            this.aifaceid = aifaceid;
        }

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

        public Object getBankopening() {
            return bankopening;
        }

        public void setBankopening(Object bankopening) {
            this.bankopening = bankopening;
        }

        public Object getBindmobile() {
            return bindmobile;
        }

        public void setBindmobile(Object bindmobile) {
            this.bindmobile = bindmobile;
        }

        public Object getBindtime() {
            return bindtime;
        }

        public void setBindtime(Object bindtime) {
            this.bindtime = bindtime;
        }

        /**
         * Returns Object. A caller wanting a number should test instanceof Number, since Gson
         * yields a Double for a JSON number and a String for a quoted one.
         */
        public Object getCointotal() {
            return cointotal;
        }

        public void setCointotal(Object cointotal) {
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

        public Object getHide_ios() {
            return hide_ios;
        }

        public void setHide_ios(Object hide_ios) {
            this.hide_ios = hide_ios;
        }

        /**
         * Returns 0 for a profile bound without an id key.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIdcard() {
            return idcard;
        }

        public void setIdcard(Object idcard) {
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

        public Object getIdcardimg() {
            return idcardimg;
        }

        public void setIdcardimg(Object idcardimg) {
            this.idcardimg = idcardimg;
        }

        public Object getIdcardphoto() {
            return idcardphoto;
        }

        public void setIdcardphoto(Object idcardphoto) {
            this.idcardphoto = idcardphoto;
        }

        public Object getIdcardphotobg() {
            return idcardphotobg;
        }

        public void setIdcardphotobg(Object idcardphotobg) {
            this.idcardphotobg = idcardphotobg;
        }

        public Object getIdcode() {
            return idcode;
        }

        public void setIdcode(Object idcode) {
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

        public Object getIscityagent() {
            return iscityagent;
        }

        public void setIscityagent(Object iscityagent) {
            this.iscityagent = iscityagent;
        }

        public int getIsrealauth() {
            return isrealauth;
        }

        public void setIsrealauth(int isrealauth) {
            this.isrealauth = isrealauth;
        }

        public Object getIssys() {
            return issys;
        }

        public void setIssys(Object issys) {
            this.issys = issys;
        }

        public Object getLoginpwd() {
            return loginpwd;
        }

        public void setLoginpwd(Object loginpwd) {
            this.loginpwd = loginpwd;
        }

        public Object getLogintime() {
            return logintime;
        }

        public void setLogintime(Object logintime) {
            this.logintime = logintime;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getMywallet() {
            return mywallet;
        }

        public void setMywallet(Object mywallet) {
            this.mywallet = mywallet;
        }

        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        public Object getOnlineid() {
            return onlineid;
        }

        public void setOnlineid(Object onlineid) {
            this.onlineid = onlineid;
        }

        public Object getPersonality() {
            return personality;
        }

        public void setPersonality(Object personality) {
            this.personality = personality;
        }

        public Object getPrykey() {
            return prykey;
        }

        public void setPrykey(Object prykey) {
            this.prykey = prykey;
        }

        public Object getPubkey() {
            return pubkey;
        }

        public void setPubkey(Object pubkey) {
            this.pubkey = pubkey;
        }

        /**
         * Returns the raw long; turning it into a date is left to the caller.
         */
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

        public int getStarlevel() {
            return starlevel;
        }

        public void setStarlevel(int starlevel) {
            this.starlevel = starlevel;
        }

        public Object getTokening() {
            return tokening;
        }

        public void setTokening(Object tokening) {
            this.tokening = tokening;
        }

        public int getTradefreeze() {
            return tradefreeze;
        }

        public void setTradefreeze(int tradefreeze) {
            this.tradefreeze = tradefreeze;
        }

        public Object getTradepwd() {
            return tradepwd;
        }

        public void setTradepwd(Object tradepwd) {
            this.tradepwd = tradepwd;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public Object getUnhindtrade() {
            return unhindtrade;
        }

        public void setUnhindtrade(Object unhindtrade) {
            this.unhindtrade = unhindtrade;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getWxpay() {
            return wxpay;
        }

        public void setWxpay(String wxpay) {
            this.wxpay = wxpay;
        }
    }

    /**
     * The trade order itself: amounts, prices, fee, timestamps, appeal data and status. Every
     * value is stored as supplied and none is computed from the others.
     */
    public static class CoinorderBean {

        /**
         * addtime and updatetime are longs that read 0 when absent. Nothing checks that updatetime
         * is not earlier than addtime.
         */
        private long addtime;
        private Object appealphoto;
        private Object appealremark;
        /**
         * An int code kept as received, 0 when absent.
         */
        private int appealstatus;
        /**
         * cnyunitprice and unitprice are separate inputs, and neither is derived from the other
         * here.
         */
        private double cnyunitprice;
        private int coinmysaleid;
        /**
         * Both hour values are strings, not numbers. Arithmetic on them needs parsing by the
         * caller, which fails on non-numeric text or null.
         */
        private String coinsale_paytimehour;
        private String coinsale_sendcoinhour;
        /**
         * Unlike the profiles' cointotal, this one is a primitive double and reads 0.0 when
         * absent.
         */
        private double cointotal;
        /**
         * The fee is kept as given. Nothing adds it to or subtracts it from pricetotal.
         */
        private double handlingfee;
        private int id;
        private int memberid;
        /**
         * The order number is held as text, with no format check.
         */
        private String orderno;
        /**
         * An Object field like those in the profiles. It may bind to null, a String or a Double
         * depending on the input.
         */
        private Object paydatetime;
        /**
         * Stored as supplied, not computed. With cointotal 10 and unitprice 2.5, pricetotal holds
         * whatever the input gave, which need not be 25.
         */
        private double pricetotal;
        /**
         * Gson reads and writes this field under the JSON key "status". The Java name can change
         * freely, but without the annotation Gson would match the key "statusX" instead, leaving
         * the field at 0 for inputs that send "status".
         */
        @SerializedName("status")
        private int statusX;
        /**
         * tradenumber and tradescreenshot are plain strings, null when absent.
         */
        private String tradenumber;
        private String tradescreenshot;
        /**
         * An int code with no meaning assigned in this class.
         */
        private int type;
        private double unitprice;
        /**
         * The later of the two order timestamps by name only; both are kept as received.
         */
        private long updatetime;

        /**
         * The accessors here follow a different order from the fields, so match each accessor to
         * its field by name.
         */
        public double getCointotal() {
            return cointotal;
        }

        public void setCointotal(double cointotal) {
            this.cointotal = cointotal;
        }

        public double getCnyunitprice() {
            return cnyunitprice;
        }

        public void setCnyunitprice(double cnyunitprice) {
            this.cnyunitprice = cnyunitprice;
        }

        public String getCoinsale_paytimehour() {
            return coinsale_paytimehour;
        }

        public void setCoinsale_paytimehour(String coinsale_paytimehour) {
            this.coinsale_paytimehour = coinsale_paytimehour;
        }

        public int getCoinmysaleid() {
            return coinmysaleid;
        }

        public void setCoinmysaleid(int coinmysaleid) {
            this.coinmysaleid = coinmysaleid;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public double getHandlingfee() {
            return handlingfee;
        }

        public void setHandlingfee(double handlingfee) {
            this.handlingfee = handlingfee;
        }

        public Object getPaydatetime() {
            return paydatetime;
        }

        public void setPaydatetime(Object paydatetime) {
            this.paydatetime = paydatetime;
        }

        public String getTradescreenshot() {
            return tradescreenshot;
        }

        public void setTradescreenshot(String tradescreenshot) {
            this.tradescreenshot = tradescreenshot;
        }

        public String getTradenumber() {
            return tradenumber;
        }

        public void setTradenumber(String tradenumber) {
            this.tradenumber = tradenumber;
        }

        public String getCoinsale_sendcoinhour() {
            return coinsale_sendcoinhour;
        }

        public void setCoinsale_sendcoinhour(String coinsale_sendcoinhour) {
            this.coinsale_sendcoinhour = coinsale_sendcoinhour;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(double unitprice) {
            this.unitprice = unitprice;
        }

        public Object getAppealphoto() {
            return appealphoto;
        }

        public void setAppealphoto(Object appealphoto) {
            this.appealphoto = appealphoto;
        }

        public Object getAppealremark() {
            return appealremark;
        }

        public void setAppealremark(Object appealremark) {
            this.appealremark = appealremark;
        }

        public double getPricetotal() {
            return pricetotal;
        }

        public void setPricetotal(double pricetotal) {
            this.pricetotal = pricetotal;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public int getAppealstatus() {
            return appealstatus;
        }

        public void setAppealstatus(int appealstatus) {
            this.appealstatus = appealstatus;
        }

        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }

        /**
         * The accessor keeps the Java name statusX, so callers use getStatusX while the input key
         * stays "status".
         */
        public int getStatusX() {
            return statusX;
        }

        /**
         * Writes the same field Gson fills from "status", so a value set here is written out under
         * that key when serialized.
         */
        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }
    }

    /**
     * Buyer profile with the same field names and types as SellerBean. Because it is a separate
     * type, code written for one profile does not accept the other, and edits to one must be
     * mirrored by hand.
     */
    public static class BuyerBean {

        /**
         * Object-typed fields follow the same binding rule as in SellerBean: their runtime type
         * depends on the input.
         */
        private Object aifaceid;
        private String alipay;
        private String bankaccount;
        private String bankname;
        private Object bankopening;
        private Object bindmobile;
        private Object bindtime;
        /**
         * Object here but double in the order, so reading it as a number needs a Number check
         * first.
         */
        private Object cointotal;
        /**
         * A primitive double, 0.0 when absent, like the other doubles in this class.
         */
        private double contributionvalue;
        private double frozencointotal;
        private Object hide_ios;
        /**
         * 0 when the buyer object lacks an id key.
         */
        private int id;
        private Object idcard;
        private int idcardAreaid;
        private int idcardCityid;
        private int idcardProid;
        private Object idcardimg;
        private Object idcardphoto;
        private Object idcardphotobg;
        private Object idcode;
        private String inviter;
        /**
         * An int flag kept as received, 0 by default.
         */
        private int isaiface;
        private Object iscityagent;
        private int isrealauth;
        private Object issys;
        private Object loginpwd;
        private Object logintime;
        private String logo;
        private String mobile;
        private Object mywallet;
        private String nikename;
        private Object onlineid;
        private Object personality;
        private Object prykey;
        private Object pubkey;
        /**
         * A raw long with no conversion, 0 when absent.
         */
        private long realauthTime;
        private int regAreaid;
        private int regCityid;
        private int regProid;
        /**
         * Both coordinates read 0.0 when absent, just as in SellerBean.
         */
        private double regX;
        private double regY;
        private long regtime;
        private String sex;
        private int starlevel;
        private Object tokening;
        private int tradefreeze;
        private Object tradepwd;
        private String truename;
        private Object unhindtrade;
        private String username;
        private String wxpay;

        public Object getAifaceid() {
            return aifaceid;
        }

        public void setAifaceid(Object aifaceid) {
            this.aifaceid = aifaceid;
        }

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

        public Object getBankopening() {
            return bankopening;
        }

        public void setBankopening(Object bankopening) {
            this.bankopening = bankopening;
        }

        public Object getBindmobile() {
            return bindmobile;
        }

        public void setBindmobile(Object bindmobile) {
            this.bindmobile = bindmobile;
        }

        public Object getBindtime() {
            return bindtime;
        }

        public void setBindtime(Object bindtime) {
            this.bindtime = bindtime;
        }

        /**
         * Same Object return as the seller's getCointotal, so it needs a type check before use.
         */
        public Object getCointotal() {
            return cointotal;
        }

        public void setCointotal(Object cointotal) {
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

        public Object getHide_ios() {
            return hide_ios;
        }

        public void setHide_ios(Object hide_ios) {
            this.hide_ios = hide_ios;
        }

        /**
         * Returns 0 for a buyer bound without an id.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIdcard() {
            return idcard;
        }

        public void setIdcard(Object idcard) {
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

        public Object getIdcardimg() {
            return idcardimg;
        }

        public void setIdcardimg(Object idcardimg) {
            this.idcardimg = idcardimg;
        }

        public Object getIdcardphoto() {
            return idcardphoto;
        }

        public void setIdcardphoto(Object idcardphoto) {
            this.idcardphoto = idcardphoto;
        }

        public Object getIdcardphotobg() {
            return idcardphotobg;
        }

        public void setIdcardphotobg(Object idcardphotobg) {
            this.idcardphotobg = idcardphotobg;
        }

        public Object getIdcode() {
            return idcode;
        }

        public void setIdcode(Object idcode) {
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

        public Object getIscityagent() {
            return iscityagent;
        }

        public void setIscityagent(Object iscityagent) {
            this.iscityagent = iscityagent;
        }

        public int getIsrealauth() {
            return isrealauth;
        }

        public void setIsrealauth(int isrealauth) {
            this.isrealauth = isrealauth;
        }

        public Object getIssys() {
            return issys;
        }

        public void setIssys(Object issys) {
            this.issys = issys;
        }

        public Object getLoginpwd() {
            return loginpwd;
        }

        public void setLoginpwd(Object loginpwd) {
            this.loginpwd = loginpwd;
        }

        public Object getLogintime() {
            return logintime;
        }

        public void setLogintime(Object logintime) {
            this.logintime = logintime;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getMywallet() {
            return mywallet;
        }

        public void setMywallet(Object mywallet) {
            this.mywallet = mywallet;
        }

        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        public Object getOnlineid() {
            return onlineid;
        }

        public void setOnlineid(Object onlineid) {
            this.onlineid = onlineid;
        }

        public Object getPersonality() {
            return personality;
        }

        public void setPersonality(Object personality) {
            this.personality = personality;
        }

        public Object getPrykey() {
            return prykey;
        }

        public void setPrykey(Object prykey) {
            this.prykey = prykey;
        }

        public Object getPubkey() {
            return pubkey;
        }

        public void setPubkey(Object pubkey) {
            this.pubkey = pubkey;
        }

        /**
         * Returns the raw long; formatting is left to the caller.
         */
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

        public int getStarlevel() {
            return starlevel;
        }

        public void setStarlevel(int starlevel) {
            this.starlevel = starlevel;
        }

        public Object getTokening() {
            return tokening;
        }

        public void setTokening(Object tokening) {
            this.tokening = tokening;
        }

        public int getTradefreeze() {
            return tradefreeze;
        }

        public void setTradefreeze(int tradefreeze) {
            this.tradefreeze = tradefreeze;
        }

        public Object getTradepwd() {
            return tradepwd;
        }

        public void setTradepwd(Object tradepwd) {
            this.tradepwd = tradepwd;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public Object getUnhindtrade() {
            return unhindtrade;
        }

        public void setUnhindtrade(Object unhindtrade) {
            this.unhindtrade = unhindtrade;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Returns null when the input had no wxpay key, as with every String field here.
         */
        public String getWxpay() {
            return wxpay;
        }

        public void setWxpay(String wxpay) {
            this.wxpay = wxpay;
        }
    }
}
