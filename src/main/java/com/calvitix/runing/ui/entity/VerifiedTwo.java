/*
 * Carries one user's real-name verification data as a plain holder of fields with get/set pairs:
 * name, id card, location ids, payout accounts, mobile and a face token. Values come in through
 * the setters or by binding and are kept unchanged, so absent ints and longs read 0 and absent
 * strings read null.
 */
package com.calvitix.runing.ui.entity;

import com.calvitix.runing.model.BaseModel;

public class VerifiedTwo extends BaseModel {


    /**
     * alipay : 支付宝账号
     * bankaccount : 银行卡账号
     * bankname : 银行卡银行名称
     * id : 用户ID
     * idcard : 身份证
     * idcardAreaid : 区县ID
     * idcardCityid : 市ID
     * idcardProid : 省ID
     * isaiface : 人脸验证标志
     * mobile : 手机号
     * realauthTime : 实名认证时间
     * truename : 姓名
     */

    private String faceToken;
    private String alipay;
    private String bankaccount;
    private String bankname;
    private int id;
    /**
     * idcard is a String here, whereas the trade profiles declare a field of the same name as
     * Object.
     */
    private String idcard;
    private int idcardAreaid;
    private int idcardCityid;
    private int idcardProid;
    /**
     * An int flag stored as received, 0 both when absent and when sent as 0.
     */
    private int isaiface;
    private String mobile;
    /**
     * A long that reads 0 when absent; no conversion is done here.
     */
    private long realauthTime;
    private String truename;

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

    public int getIsaiface() {
        return isaiface;
    }

    public void setIsaiface(int isaiface) {
        this.isaiface = isaiface;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getRealauthTime() {
        return realauthTime;
    }

    public void setRealauthTime(long realauthTime) {
        this.realauthTime = realauthTime;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    /**
     * faceToken is declared above the documented fields and does not appear in that list. Its
     * accessors sit last but behave like the others.
     */
    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }
}
