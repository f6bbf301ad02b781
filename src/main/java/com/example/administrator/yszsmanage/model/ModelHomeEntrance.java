/*
 * Immutable holder for one home menu entry: a name, an int image value and a url, fixed at
 * construction and Serializable through standard Java serialization.
 */
package com.example.administrator.yszsmanage.model;

import java.io.Serializable;

/**
 * 首页菜单项
 */
public class ModelHomeEntrance implements Serializable {
    private String name;
    private int img;
    private String url;

    public ModelHomeEntrance(String name, int img, String url) {
        this.name = name;
        this.img = img;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
