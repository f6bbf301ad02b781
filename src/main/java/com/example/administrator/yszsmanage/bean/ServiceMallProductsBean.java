/*
 * Mutable product record with a goods id, a name, an image url, a sales count and two prices, each
 * set through its own setter.
 */
package com.example.administrator.yszsmanage.bean;

public class ServiceMallProductsBean {

    private String goodsId;
    private String goodsName;
    private String goodsImgurl;
    /**
     * sellNum is held as a String while the prices are doubles, so any arithmetic on it needs the
     * caller to parse it first.
     */
    private String sellNum;
    /**
     * Both prices are doubles, so adding several of them can carry binary rounding error; for
     * example, 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double sellPrice;
    private double totalPrice;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImgurl() {
        return goodsImgurl;
    }

    public void setGoodsImgurl(String goodsImgurl) {
        this.goodsImgurl = goodsImgurl;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
