/*
 * Holds a list of organization entries with an id, a Chinese name, a level, a logo, a type
 * attribute, an area code and an address. Every value, level included, is a String, so ordering or
 * comparing levels as numbers needs the caller to convert them. getData returns the stored list
 * itself.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class ShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String orgId;
        private String nameCn;
        private String level;
        private String logo;
        private String orgTypeAttr;
        private String levelAreaCode;
        private String address;

        public String getOrgId() {
            return orgId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getLevel() {
            return level;
        }

        public String getLogo() {
            return logo;
        }

        public String getOrgTypeAttr() {
            return orgTypeAttr;
        }

        public String getLevelAreaCode() {
            return levelAreaCode;
        }

        public String getAddress() {
            return address;
        }
    }
}
