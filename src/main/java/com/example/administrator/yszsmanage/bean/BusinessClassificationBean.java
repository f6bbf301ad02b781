/*
 * Pairs a business category id and its Chinese name with an isCheck selection flag for lists where
 * items can be chosen. isCheck starts false, and setCheck toggles it. The fields are public, so
 * they can also be read or set directly, bypassing the accessors.
 */
package com.example.administrator.yszsmanage.bean;

public class BusinessClassificationBean {
    public String businessCategoryId ;

    public String getBusinessCategoryId() {
        return businessCategoryId;
    }

    public void setBusinessCategoryId(String businessCategoryId) {
        this.businessCategoryId = businessCategoryId;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String nameCn ;
    public boolean isCheck;

}
