package com.example.administrator.yszsmanage.bean;

/**
 * One goods row of the goods picker of a notification: id, name, pictures and whether it is
 * picked.
 */
public class DocumentGoodsName {
    private String goodsId;
    private String goodsName;
    private String goodsUrl;
    private boolean check;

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

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
