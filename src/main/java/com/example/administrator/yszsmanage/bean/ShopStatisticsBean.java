/*
 * Holds one area name with an int count, both read-only; num is 0 when never set.
 */
package com.example.administrator.yszsmanage.bean;

public class ShopStatisticsBean {

    private String area_name;
    private int num;

    public String getArea_name() {
        return area_name;
    }

    public int getNum() {
        return num;
    }
}
