/*
 * Holds the server's reply after an order is submitted or paid. payTypeSign selects the pay way,
 * and data1 holds only the values that way needs, so a reader first switches on payTypeSign and
 * then reads the matching fields of data1. The fields are plain properties with no checks. Any
 * field the reply omits stays null, or 0 for payTypeSign, which matches none of the four ways.
 */
package com.calvitix.runing.ui.entity;

/**
 * Reply of /mall/orderSubmit and /payhtml/payed: the pay way (payTypeSign 1 points, 2 Alipay, 3
 * WeChat, 4 code URL) and, in data1, what that way needs.
 */
public class ShoppingOrderEntity {

    /**
     * Decides which of data1's fields carry values; the others are expected to be empty.
     */
    private int payTypeSign;
    /**
     * Null when the reply has no data1 object, so it is checked before use, even when payTypeSign
     * is known.
     */
    private Data1Bean data1;

    public int getPayTypeSign() {
        return payTypeSign;
    }

    public void setPayTypeSign(int payTypeSign) {
        this.payTypeSign = payTypeSign;
    }

    public Data1Bean getData1() {
        return data1;
    }

    public void setData1(Data1Bean data1) {
        this.data1 = data1;
    }

    /**
     * Alipay order string (url), WeChat request parts, or the code URL with the server's message
     * (retMsg).
     */
    public static class Data1Bean {

        /**
         * For the Alipay way, the order string passed on as a whole, not a page address to open.
         */
        private String url;
        /**
         * For the code-URL way, the text that QRCodeUtil.createQRCodeBitmap can draw as a
         * scannable code.
         */
        private String codeUrl;
        private String retMsg;
        /**
         * From here on, the parts of a WeChat pay request, all kept as strings, the timestamp
         * included.
         */
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private String timeStamp;
        private String sign;
        /**
         * A second signature string, kept as sent beside sign.
         */
        private String sign2;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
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

        public String getSign2() {
            return sign2;
        }

        public void setSign2(String sign2) {
            this.sign2 = sign2;
        }
    }
}
