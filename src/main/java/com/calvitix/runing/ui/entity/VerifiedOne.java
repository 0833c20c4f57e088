/*
 * Holds the member's verification state and the identity details given so far. The two flags are
 * ints, not booleans, and default to 0 when the reply leaves them out, which reads as not yet
 * passed. The remaining four fields are plain strings.
 */
package com.calvitix.runing.ui.entity;

/**
 * Verification state (/userInfo/verifiedinfo): isaiface 1 once the face check passed, isrealauth 1
 * once verified, and the identity data given.
 */
public class VerifiedOne {

    /**
     * Compared with 1; any other value, including the default 0, means the face check has not
     * passed.
     */
    private int isaiface;
    private int isrealauth;
    private String truename;
    /**
     * An 18-character number of the form StringTools.validator checks, though this class stores it
     * as given.
     */
    private String idcard;
    private String bankaccount;
    /**
     * A separate payee account string beside bankaccount.
     */
    private String alipay;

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

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

}
