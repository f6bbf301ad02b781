/*
 * Rows sit at data.content, the list for one page. Each ContentBean is one shop with its manager,
 * phone, picture and the record's createDate, all as strings with getters only.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * One page of inspected shops.
 */
public class InspectionRecordBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the page carries no content list, so the caller must tell a missing list apart
         * from an empty page.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String shopId;
            private String shopName;
            private String shopAddress;
            private String shopManager;
            private String shopPhone;
            private String shopImg;
            /**
             * Text as received, not parsed into a date.
             */
            private String createDate;

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public String getShopManager() {
                return shopManager;
            }

            public String getShopPhone() {
                return shopPhone;
            }

            public String getShopImg() {
                return shopImg;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
