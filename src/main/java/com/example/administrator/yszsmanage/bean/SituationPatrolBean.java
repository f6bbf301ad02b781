/*
 * Holds a list of records, each with a Chinese name, a creation date, a creation time and a
 * status, all Strings. Date and time come as separate fields, and nothing here parses or joins
 * them.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class SituationPatrolBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String nameCn;
        private String createDate;
        private String createTime;
        private String status;

        public String getNameCn() {
            return nameCn;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
