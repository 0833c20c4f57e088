/*
 * Describes one product as a BaseModel data object that Android can also move between components
 * as a Parcelable. The Parcel constructor and writeToParcel mirror each other field by field in
 * the same fixed order, and CREATOR is how the platform rebuilds instances from a Parcel. Only
 * fields declared in this class go into the parcel. To add a field, the write call and the read
 * call must be added at matching positions, or every later value is read into the wrong field.
 */
package com.calvitix.runing.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitix.runing.model.BaseModel;

public class ProductEntity extends BaseModel implements Parcelable {

    private double currentCoinPrice;
    /**
     * Kept apart from benifit_price below; the two are separate fields with their own accessors
     * and are parcelled one after the other.
     */
    private double benifitPrice;
    private int recommend;
    private double coinqty;
    private double benifit_price;
    /**
     * Likewise separate from benifit_coinqty, and both are written to the parcel.
     */
    private double benifitCoinqty;
    private int shopsid;
    private String content;
    private String unit;
    private double price;
    private int cateid;
    private long addtime;
    private int currentCoinUsd;
    private String intro;
    private int qty;
    private String name;
    private String logo;
    private int id;
    private int saleqty;
    private int attr;
    /**
     * Parcelled near the end, after attr and before goodstype.
     */
    private double benifit_coinqty;
    private String goodstype;
    private int memberid;

    public double getCurrentCoinPrice() {
        return currentCoinPrice;
    }

    public void setCurrentCoinPrice(double currentCoinPrice) {
        this.currentCoinPrice = currentCoinPrice;
    }

    public double getBenifitPrice() {
        return benifitPrice;
    }

    public void setBenifitPrice(double benifitPrice) {
        this.benifitPrice = benifitPrice;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public double getCoinqty() {
        return coinqty;
    }

    public void setCoinqty(double coinqty) {
        this.coinqty = coinqty;
    }

    public double getBenifit_price() {
        return benifit_price;
    }

    public void setBenifit_price(double benifit_price) {
        this.benifit_price = benifit_price;
    }

    public double getBenifitCoinqty() {
        return benifitCoinqty;
    }

    public void setBenifitCoinqty(double benifitCoinqty) {
        this.benifitCoinqty = benifitCoinqty;
    }

    public int getShopsid() {
        return shopsid;
    }

    public void setShopsid(int shopsid) {
        this.shopsid = shopsid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getCurrentCoinUsd() {
        return currentCoinUsd;
    }

    public void setCurrentCoinUsd(int currentCoinUsd) {
        this.currentCoinUsd = currentCoinUsd;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSaleqty() {
        return saleqty;
    }

    public void setSaleqty(int saleqty) {
        this.saleqty = saleqty;
    }

    public int getAttr() {
        return attr;
    }

    public void setAttr(int attr) {
        this.attr = attr;
    }

    public double getBenifit_coinqty() {
        return benifit_coinqty;
    }

    public void setBenifit_coinqty(double benifit_coinqty) {
        this.benifit_coinqty = benifit_coinqty;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    /**
     * Rebuilds a product by reading in exactly the order writeToParcel wrote, for example double,
     * double, int, double for the first four fields; a single reordered or mismatched type call
     * shifts every following read.
     */
    protected ProductEntity(Parcel in) {
        currentCoinPrice = in.readDouble();
        benifitPrice = in.readDouble();
        recommend = in.readInt();
        coinqty = in.readDouble();
        benifit_price = in.readDouble();
        benifitCoinqty = in.readDouble();
        shopsid = in.readInt();
        // Strings written as null by writeString come back as null from readString, so nullable
        // text survives the round trip.
        content = in.readString();
        unit = in.readString();
        price = in.readDouble();
        cateid = in.readInt();
        // addtime is the only long, so it must use readLong to match writeLong; an int read here
        // would misalign the rest.
        addtime = in.readLong();
        currentCoinUsd = in.readInt();
        intro = in.readString();
        qty = in.readInt();
        name = in.readString();
        logo = in.readString();
        id = in.readInt();
        saleqty = in.readInt();
        attr = in.readInt();
        benifit_coinqty = in.readDouble();
        goodstype = in.readString();
        // The last read; it must match the last write so the parcel is fully consumed for this
        // object.
        memberid = in.readInt();
    }


    /**
     * Writes the fields in the declared order that the Parcel constructor reads back, and ignores
     * flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(currentCoinPrice);
        dest.writeDouble(benifitPrice);
        dest.writeInt(recommend);
        dest.writeDouble(coinqty);
        dest.writeDouble(benifit_price);
        dest.writeDouble(benifitCoinqty);
        dest.writeInt(shopsid);
        dest.writeString(content);
        dest.writeString(unit);
        dest.writeDouble(price);
        dest.writeInt(cateid);
        // Writes the single long value; its position between cateid and currentCoinUsd must match
        // the constructor.
        dest.writeLong(addtime);
        dest.writeInt(currentCoinUsd);
        dest.writeString(intro);
        dest.writeInt(qty);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeInt(id);
        dest.writeInt(saleqty);
        dest.writeInt(attr);
        dest.writeDouble(benifit_coinqty);
        dest.writeString(goodstype);
        // The final write, mirrored by the final read of memberid.
        dest.writeInt(memberid);
    }

    /**
     * Reports no special contents such as file descriptors, since only primitives and strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by the exact field name CREATOR when unparcelling, so it must stay
     * public, static and named as is.
     */
    public static final Creator<ProductEntity> CREATOR = new Creator<ProductEntity>() {
        @Override
        public ProductEntity createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, the only constructor this class
            // declares.
            return new ProductEntity(in);
        }

        @Override
        public ProductEntity[] newArray(int size) {
            // Allocates an empty typed array of the requested size for the platform to fill.
            return new ProductEntity[size];
        }
    };
}
