/*
 * Filled through setters only, and nothing in this class reads the values back. Gson by default
 * leaves out null fields, so a field that is never set is missing from the JSON body rather than
 * sent as null.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * A feedback message as sent to the backend (Gson writes these fields as the JSON body).
 */
public class FeedBackBean {
    private String nameCn;
    private String tel;
    private String channel;
    private String content;
    private String ipAddress;
    /**
     * Each entry carries one photo url. A null list is left out of the body like any other null
     * field.
     */
    private List<PhotoListBean> photoList;

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        this.photoList = photoList;
    }

    public static class PhotoListBean {
        private String url;

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
