/*
 * Holds a list of organization entries, each with an id, a Chinese name and an int isSelect value.
 * Unlike the other fields, isSelect has a setter, so it can be changed after the entry is built.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class ReportBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orgId;
        private String nameCn;
        private int isSelect;

        public String getOrgId() {
            return orgId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
