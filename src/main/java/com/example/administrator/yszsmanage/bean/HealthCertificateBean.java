/*
 * Represents one selectable health-certificate item, made from a Chinese name. isCheck starts
 * false, and isCold stays null until it is set.
 */
package com.example.administrator.yszsmanage.bean;

public class HealthCertificateBean {
    public HealthCertificateBean(String nameCn) {
        this.nameCn = nameCn;
    }

    public String nameCn ;
    public boolean isCheck ;
    /**
     * Kept as a String flag, not a boolean, so callers compare its text value.
     */
    public String isCold ;

    public String getIsCold() {
        return isCold;
    }

    public void setIsCold(String isCold) {
        this.isCold = isCold;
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
}
