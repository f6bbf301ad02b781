package com.example.administrator.yszsmanage.bean;

/**
 * One region of the area picker: its name, its code and whether it is the picked one.
 */
public class AddressBean {
    private String areaName;
    private String id;
    public boolean isCheck;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
