/*
 * Wraps a DataBean with a logo, a bound mobile number and a department id, each readable through a
 * getter and null until set by reflection.
 */
package com.example.administrator.yszsmanage.bean;

public class UserInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String logo;
        private String bindMobileNo;
        private String depId;

        public String getLogo() {
            return logo;
        }

        public String getBindMobileNo() {
            return bindMobileNo;
        }

        public String getDepId() {
            return depId;
        }
    }
}
