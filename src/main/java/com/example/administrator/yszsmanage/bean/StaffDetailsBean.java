/*
 * Holds one staff detail record under data: account and real names, mobile and landline numbers,
 * an ID card, department and role ids and names, an email, a staff code and two address strings,
 * all read-only through getters.
 */
package com.example.administrator.yszsmanage.bean;

public class StaffDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        private String realname;
        /**
         * mobileNo and tel are both Strings, so leading zeros and plus signs are kept as given.
         */
        private String mobileNo;
        private String idCard;
        /**
         * depIds is a single String that nothing here splits, so any list it holds stays in one
         * value.
         */
        private String depIds;
        private String depName;
        private String roleId;
        private String roleName;
        private String tel;
        private String email;
        private String staffCode;
        /**
         * currentAddress and specificAddress are separate Strings and are never joined here.
         */
        private String currentAddress;
        private String specificAddress;

        public String getUsername() {
            return username;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getDepIds() {
            return depIds;
        }

        public String getDepName() {
            return depName;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getTel() {
            return tel;
        }

        public String getEmail() {
            return email;
        }

        public String getStaffCode() {
            return staffCode;
        }

        public String getCurrentAddress() {
            return currentAddress;
        }

        public String getSpecificAddress() {
            return specificAddress;
        }
    }
}
