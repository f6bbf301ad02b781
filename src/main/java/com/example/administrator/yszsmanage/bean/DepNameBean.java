/*
 * Response holder for the name of the user's department, read through getData().getNameCn(); data
 * is null when the response lacks it.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * The name of the user's department.
 */
public class DepNameBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nameCn;

        public String getNameCn() {
            return nameCn;
        }
    }
}
