/*
 * Pairs a business type id and its Chinese name with an isCheck selection flag, which starts
 * false. The fields are public, so they can be used directly as well as through the accessors.
 */
package com.example.administrator.yszsmanage.bean;

public class IsLabelBean {
    public String businessTypeId ;

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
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
