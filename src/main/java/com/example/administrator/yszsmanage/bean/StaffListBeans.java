/*
 * Holds a list of staff entries, each with staff, user and organization ids, a real name, a
 * Chinese name, a mobile number, a logo and a sex string, all read-only through getters. getData
 * returns the stored list itself, so it is null when never filled, and changes made through it
 * alter this object.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class StaffListBeans {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String staffId;
        private String userId;
        private String orgId;
        private String realname;
        private String nameCn;
        private String mobileNo;
        private String logo;
        private String sex;

        public String getStaffId() {
            return staffId;
        }

        public String getUserId() {
            return userId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getRealname() {
            return realname;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getLogo() {
            return logo;
        }

        public String getSex() {
            return sex;
        }
    }
}
