/*
 * Carries the market summary as ten String properties with plain getters and setters and no
 * parsing. A missing value reads as null, and any numeric use needs conversion by the caller. The
 * four tradeprice fields form two begin–end ranges.
 */
package com.calvitix.runing.ui.entity;

/**
 * Market summary (/coinTrade/coinsaleinfo): low, high and current price, volume, open buy total
 * and change, plus the allowed buy and sell price ranges. All are text.
 */
public class ExchangeOneEntity {

    /**
     * Because prices are text, they compare lexically: "10" sorts before "9". Parse them with
     * Double.parseDouble before comparing or doing arithmetic; a null or non-numeric value makes
     * parseDouble throw.
     */
    private String low;
    private String high;
    private String current;
    private String volume;
    private String buytotal;
    /**
     * Kept exactly as sent; no sign or format is fixed here.
     */
    private String percent;
    /**
     * The begin and end fields of each pair are separate strings, and nothing here checks that
     * begin is not above end.
     */
    private String tradepricebegin;
    private String tradepriceend;
    private String tradepricesalebegin;
    private String tradepricesaleend;

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getBuytotal() {
        return buytotal;
    }

    public void setBuytotal(String buytotal) {
        this.buytotal = buytotal;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getTradepricebegin() {
        return tradepricebegin;
    }

    public void setTradepricebegin(String tradepricebegin) {
        this.tradepricebegin = tradepricebegin;
    }

    public String getTradepriceend() {
        return tradepriceend;
    }

    public void setTradepriceend(String tradepriceend) {
        this.tradepriceend = tradepriceend;
    }

    public String getTradepricesalebegin() {
        return tradepricesalebegin;
    }

    public void setTradepricesalebegin(String tradepricesalebegin) {
        this.tradepricesalebegin = tradepricesalebegin;
    }

    public String getTradepricesaleend() {
        return tradepricesaleend;
    }

    public void setTradepricesaleend(String tradepricesaleend) {
        this.tradepricesaleend = tradepricesaleend;
    }

}
