/*
 * Plain holder for one goods row of a search result. It has getters and setters for the goods id,
 * name, shop name, detail address and picture, with no checks, so unset fields read null.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * One goods row of the goods search: id, name, shop, place of origin and pictures.
 */
public class CommodityBean {
    /**
     * The key of the row; the other fields are only for display.
     */
    private String goodsId;
    private String goodsName;
    private String orgName;
    private String detailAddress;
    /**
     * Kept exactly as given; nothing here splits or checks it.
     */
    private String goodsImgUrl;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }
}
