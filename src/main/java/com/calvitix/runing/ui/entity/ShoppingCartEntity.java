/*
 * Represents one shopping-cart line as a BaseModel data object that is also Parcelable, adding a
 * local isSelected flag to the item data. The Parcel constructor reads in exactly the order
 * writeToParcel writes, and isSelected travels as a single byte at the end. A public no-argument
 * constructor lets code build an empty line and fill it through the setters.
 */
package com.calvitix.runing.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitix.runing.model.BaseModel;

public class ShoppingCartEntity extends BaseModel implements Parcelable {

    /**
     * Prices and the coin total are kept as Strings, so totals must be parsed before any
     * arithmetic, allowing for null.
     */
    private String cnyprice;
    private String cointotal;
    private int goodsid;
    private String goodsname;
    private int id;
    private String logo;
    private int memberid;
    private String price;
    /**
     * Quantity is an int and reads 0 until set.
     */
    private int qty;
    private int shopsid;
    private int type;

    /**
     * A selection state kept with the item; it defaults to false and is carried across parcelling.
     */
    private boolean isSelected;

    public String getCnyprice() {
        return cnyprice;
    }

    public void setCnyprice(String cnyprice) {
        this.cnyprice = cnyprice;
    }

    public String getCointotal() {
        return cointotal;
    }

    public void setCointotal(String cointotal) {
        this.cointotal = cointotal;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getShopsid() {
        return shopsid;
    }

    public void setShopsid(int shopsid) {
        this.shopsid = shopsid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Follows the boolean getter convention, so the bean property is "selected" even though the
     * field is isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Reads strings and ints in the same sequence writeToParcel emits, so the two methods must
     * change together.
     */
    protected ShoppingCartEntity(Parcel in) {
        cnyprice = in.readString();
        cointotal = in.readString();
        goodsid = in.readInt();
        goodsname = in.readString();
        id = in.readInt();
        logo = in.readString();
        memberid = in.readInt();
        price = in.readString();
        qty = in.readInt();
        shopsid = in.readInt();
        type = in.readInt();
        // Any nonzero byte becomes true; writeToParcel emits only 1 or 0.
        isSelected = in.readByte() != 0;
    }

    /**
     * Leaves every String null, every int 0 and isSelected false until the setters are called.
     */
    public ShoppingCartEntity(){

    }
    /**
     * The static CREATOR Android looks up by name to rebuild items from a Parcel.
     */
    public static final Creator<ShoppingCartEntity> CREATOR = new Creator<ShoppingCartEntity>() {
        @Override
        public ShoppingCartEntity createFromParcel(Parcel in) {
            return new ShoppingCartEntity(in);
        }

        @Override
        public ShoppingCartEntity[] newArray(int size) {
            // Returns a new empty array of the given size.
            return new ShoppingCartEntity[size];
        }
    };

    /**
     * Emits fields in the order the Parcel constructor expects, ignoring flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cnyprice);
        dest.writeString(cointotal);
        dest.writeInt(goodsid);
        dest.writeString(goodsname);
        dest.writeInt(id);
        dest.writeString(logo);
        dest.writeInt(memberid);
        dest.writeString(price);
        dest.writeInt(qty);
        dest.writeInt(shopsid);
        dest.writeInt(type);
        // Encodes the boolean as byte 1 or 0, which the constructor turns back into true or false.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Returns 0 because the parcel holds only strings, ints and a byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
