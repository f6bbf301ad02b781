/*
 * Mutable row model for a member list: name, id, image url, address and sort letter, plus two
 * boolean flags. PinyinComparatorModel orders instances by sortLetters. Every field starts null or
 * false until it is set.
 */
package com.example.administrator.yszsmanage.ssearchlist;

/**
 * 添加群成员列表的一项。转成 JSON 交回上一页时字段名即键名（isCheck、goodsId、detailAddress 等）。
 */
public class GoodsSortModel {
    private String goodsName;
    private String goodsId;
    private String goodsImgUrl;
    private String detailAddress;
    private String sortLetters;
    /**
     * The accessors are named isCheck and setCheck, so tools that read JavaBean properties see the
     * property name check, not isCheck.
     */
    private boolean isCheck;
    /**
     * Same naming as isCheck: tools that read bean properties see this as the property show.
     */
    private boolean isShow;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
