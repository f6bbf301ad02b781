package com.example.administrator.yszsmanage.bean;

/**
 * One banner picture. Type 0 loads url; type 1 loads the resource id held in path.
 */
public class AdvertisementBean {
    private int type;
    private String url;
    private String path;

    public AdvertisementBean(int type, String url, int res) {
        this.type = type;
        this.url = url;
        this.path = String.valueOf(res);
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
