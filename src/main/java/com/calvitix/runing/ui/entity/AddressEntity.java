/*
 * Plain bean for one address, with getters and setters and no logic. It holds the recipient's name
 * and mobile, the province, city and area each as an id and a name, the address line, and a
 * default marker. Nothing here checks that an id matches its name or that any field is set.
 */
package com.calvitix.runing.ui.entity;

/**
 * One shipping address (/address/list, /address/defaultlist). The region ids and names are those
 * of the province, city and area picked.
 */
public class AddressEntity {

    /**
     * id and isdefault are the only numeric fields; all the others, region ids included, are text.
     */
    private int id;
    private String name;
    private String mobile;
    /**
     * Region ids are text, so compare them with equals, not ==.
     */
    private String proid;
    private String proname;
    private String cityid;
    private String cityname;
    private String areaid;
    private String areaname;
    private String address;
    /**
     * An int whose values this class does not define; callers compare it themselves.
     */
    private int isdefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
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

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

}
