package com.example.administrator.yszsmanage.bean;

/**
 * One picture of a goods banner: the image URL, a title and the view type.
 */
public class GoodsBannerDataBean {

    public String imageUrl;
    public String title;
    public int viewType;

    public GoodsBannerDataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }
}
