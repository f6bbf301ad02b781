/*
 * Holds one organisation record under data: an id, a name, an address and area, a contact and
 * phone, a credit code, a certificate name, a corporate name, a type name and attribute, and a
 * logo. All of these are strings that can only be read and stay null until filled reflectively.
 */
package com.example.administrator.yszsmanage.bean;

public class OrgBean {

    /**
     * A single object. When the source omits it, getData() returns null, and any call chained onto
     * it throws a NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orgId;
        private String nameCn;
        private String address;
        private String area;
        private String contact;
        private String tel;
        /**
         * Kept as text, so any leading zeros or letters in the code are preserved exactly as
         * received.
         */
        private String usccCode;
        private String certName;
        private String corporate;
        private String orgTypeName;
        private String orgTypeAttr;
        private String logo;

        public String getOrgId() {
            return orgId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getContact() {
            return contact;
        }

        public String getTel() {
            return tel;
        }

        public String getUsccCode() {
            return usccCode;
        }

        public String getCertName() {
            return certName;
        }

        public String getCorporate() {
            return corporate;
        }

        public String getOrgTypeName() {
            return orgTypeName;
        }

        public String getOrgTypeAttr() {
            return orgTypeAttr;
        }

        public String getLogo() {
            return logo;
        }
    }
}
