/*
 * Holds one order as the order list reply fills it: a shorter form of the detail record with an
 * id, the number, time, status and the two amount fields. Its DetailListBean lines carry only
 * name, image and quantity, so per-line amounts and the delivery address are not available from a
 * list row and need the detail reply. All members are plain properties without checks.
 */
package com.calvitix.runing.ui.entity;

import java.util.List;

/**
 * One shop order in the order lists (/mall/orderList), status 1 unpaid .. 6. A nonzero cointotal
 * means it was paid in points, else price is in yuan.
 */
public class OrderOneEntity {

    /**
     * Numeric id of the order, separate from the orderno text.
     */
    private int id;
    private String orderno;
    /**
     * Epoch milliseconds, ready for DateUtil.longToString.
     */
    private long addtime;
    private int status;
    /**
     * Text amount, shown as sent.
     */
    private String price;
    private double cointotal;
    /**
     * Null when the reply omits the list, so a row reading the first line checks it first.
     */
    private List<DetailListBean> detailList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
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

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * One goods line of the order; the list shows the first.
     */
    public static class DetailListBean {

        private String goodsname;
        private String logo;
        private int qty;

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
    }
}
