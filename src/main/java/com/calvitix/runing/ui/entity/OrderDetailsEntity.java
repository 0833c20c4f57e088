/*
 * Holds one shop order in full as the order detail reply fills it. The order-level fields carry
 * the numbers, time, status, amount and delivery contact, and detailList carries one
 * DetailListBean per goods line. Amounts come in two forms: price as text and cointotal as a
 * double, and the same pair appears again on each line. All members are plain properties with no
 * checks or derived values, so any rule about status or amounts lives with the code that reads
 * them.
 */
package com.calvitix.runing.ui.entity;

import java.util.List;

/**
 * One shop order in full (/mall/orderDetail): goods, numbers, amounts, address and status (1
 * unpaid .. 6). A nonzero cointotal means it was paid in points, else price is in yuan.
 */
public class OrderDetailsEntity {

    private String orderno;
    /**
     * A second order number kept apart from orderno; the class only stores it.
     */
    private String unorderno;
    /**
     * Creation time in epoch milliseconds, ready for DateUtil.longToString.
     */
    private long addtime;
    /**
     * Defaults to 0 when the reply leaves it out, which is outside the 1 to 6 range.
     */
    private int status;
    /**
     * Kept as text rather than a number, so it is shown as sent, with no rounding here.
     */
    private String price;
    /**
     * A double that defaults to 0 when absent, which puts the order on the yuan reading of price.
     */
    private double cointotal;
    private String name;
    /**
     * The contact number; AppUtil.diallPhone can take a string like this to open the dialer.
     */
    private String mobile;
    /**
     * Province, city and area names and the street address are four separate strings; nothing here
     * joins them.
     */
    private String proname;
    private String cityname;
    private String areaname;
    private String address;
    /**
     * Null when the reply has no line list, so readers check it before iterating.
     */
    private List<DetailListBean> detailList;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getUnorderno() {
        return unorderno;
    }

    public void setUnorderno(String unorderno) {
        this.unorderno = unorderno;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getCointotal() {
        return cointotal;
    }

    public void setCointotal(double cointotal) {
        this.cointotal = cointotal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * One goods line of the order.
     */
    public static class DetailListBean {

        private String goodsname;
        private String logo;
        private int qty;
        /**
         * Each line has its own text price and cointotal, apart from the order totals.
         */
        private String price;
        private double cointotal;

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getCointotal() {
            return cointotal;
        }

        public void setCointotal(double cointotal) {
            this.cointotal = cointotal;
        }
    }
}
