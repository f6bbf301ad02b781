/*
 * Wraps a single image URL, given at construction and kept in a public field.
 */
package com.example.administrator.yszsmanage.bean;

public class DataBean {
    public String imageUrl;
    public DataBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
