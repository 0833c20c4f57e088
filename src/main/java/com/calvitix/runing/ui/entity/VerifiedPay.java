/*
 * Holds the reply of a verification fee payment. Depending on the way chosen, one group of fields
 * is filled: url for the Alipay order string, html for a page, codeUrl for a code to draw, or the
 * WeChat request parts. Unlike ShoppingOrderEntity.Data1Bean, it has html but no retMsg or sign2.
 * Nothing in the class marks which way was used, so the caller knows it from the request it made.
 */
package com.calvitix.runing.ui.entity;

/**
 * Reply of the verification fee payments (/pay/paysign, /pay/payOrder, /pay/wxpaysign,
 * /payhtml/chanpay): Alipay order string (url), HTML page, WeChat request parts or code URL.
 */
public class VerifiedPay {

    private String url;
    /**
     * A full HTML page to display as it stands, not a fragment for HtmlUtil.
     */
    private String html;
    /**
     * Text for QRCodeUtil.createQRCodeBitmap.
     */
    private String codeUrl;
    /**
     * The WeChat request parts start here, all kept as strings.
     */
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timeStamp;
    private String sign;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
