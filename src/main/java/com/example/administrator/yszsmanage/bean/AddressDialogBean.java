/*
 * Plain holder for one picked address: a name and a code for each level (country, province, city,
 * area, stree), plus a china flag and an addressCode. There are only getters and setters and no
 * checks, so any field stays null, or false for china, until it is set. Levels below country are
 * filled only as far as the picker goes.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * The address picked in the address dialog: names and codes from country down to street.
 */
public class AddressDialogBean {
    private String country;
    /**
     * Codes are kept as strings, so leading zeros and non-numeric codes survive unchanged.
     */
    private String countryCode;
    /**
     * A primitive boolean, so it reads false until setChina(true) is called.
     */
    private boolean china;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String area;
    private String areaCode;
    /**
     * The lowest level, paired with streeCode below.
     */
    private String stree;
    private String streeCode;
    /**
     * Set through setAddressCode; this class offers no getter for it.
     */
    private String addressCode;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isChina() {
        return china;
    }

    public void setChina(boolean china) {
        this.china = china;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getStree() {
        return stree;
    }

    public void setStree(String stree) {
        this.stree = stree;
    }

    public String getStreeCode() {
        return streeCode;
    }

    public void setStreeCode(String streeCode) {
        this.streeCode = streeCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }
}
