/*
 * Holds named groups: each DataBean gives a name and a list of ListBean items, each with an id and
 * a plan name, so callers walk two list levels to reach each plan. The getters return the stored
 * lists directly and yield null for any list that was never filled.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class ShopInspectionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String planName;

            public String getId() {
                return id;
            }

            public String getPlanName() {
                return planName;
            }
        }
    }
}
