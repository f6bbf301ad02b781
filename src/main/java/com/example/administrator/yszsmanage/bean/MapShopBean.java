/*
 * A shop point for a map, built through the single constructor that sets all eight fields. It has
 * no setters, and only org_name, lng and lat are public.
 */
package com.example.administrator.yszsmanage.bean;

public class MapShopBean {

    private String org_id;
    public String org_name;
    /**
     * Public and mutable, so code can read or move a point without getters. lng comes before lat
     * in the constructor, so swapping the two arguments still compiles but places the shop
     * wrongly.
     */
    public double lng;
    public double lat;
    private String logo;
    private int stock_num;
    private int goods_num;
    private String parent_name;

    public MapShopBean(String org_id, String org_name, double lng, double lat, String logo, int stock_num, int goods_num, String parent_name) {
        this.org_id = org_id;
        this.org_name = org_name;
        this.lng = lng;
        this.lat = lat;
        this.logo = logo;
        this.stock_num = stock_num;
        this.goods_num = goods_num;
        this.parent_name = parent_name;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getLogo() {
        return logo;
    }

    public int getStock_num() {
        return stock_num;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getParent_name() {
        return parent_name;
    }
}
