/*
 * Holds a list of records, each with a Chinese name, a contact string and a creation time string,
 * all read-only. getData returns the stored list itself, which is null if never filled.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class SpotCheckRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nameCn;
        private String contact;
        private String createTime;

        public String getNameCn() {
            return nameCn;
        }

        public String getContact() {
            return contact;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
