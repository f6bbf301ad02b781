/*
 * Wraps a list of seal entries two levels deep: the outer object holds a DataBean, whose list
 * holds DataBeans. Each entry has a seal id, a url and an int select value. Only select has a
 * setter, so it is the one field callers can change afterwards.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class SealBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBeans> data;

        public List<DataBeans> getData() {
            return data;
        }

        public static class DataBeans {

            private String sealId;
            private String url;
            private int select;

            public String getSealId() {
                return sealId;
            }

            public String getUrl() {
                return url;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }
        }
    }
}
