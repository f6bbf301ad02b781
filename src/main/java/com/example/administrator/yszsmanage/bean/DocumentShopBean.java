/*
 * Holds the parsed shop list as two nested wrappers: DocumentShopBean.data, then DataBean.data, a
 * list of DataBeans rows. Only isSelect has a setter, so the other fields get values only from
 * code that writes private fields directly, as a JSON parser does.
 */
package com.example.administrator.yszsmanage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The shops a document can be addressed to. The picked row goes back as an Intent extra;
 * isSelect is screen state (1 picked, 0 not).
 */
public class DocumentShopBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer carries no list, so callers must check it before iterating.
         */
        private List<DataBeans> data;

        public List<DataBeans> getData() {
            return data;
        }

        /**
         * Implementing Serializable is what lets putExtra take a single row; the wrapper classes
         * around the list do not implement it.
         */
        public static class DataBeans implements Serializable {
            private String orgId;
            private String orgName;
            private String address;
            private String typeName;
            private String logo;
            private String contact;
            /**
             * Reads 0 after parsing unless the JSON sets it, so every row starts as not picked
             * until setIsSelect(1) is called.
             */
            private int isSelect;

            public String getOrgId() {
                return orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getAddress() {
                return address;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getLogo() {
                return logo;
            }

            public String getContact() {
                return contact;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
