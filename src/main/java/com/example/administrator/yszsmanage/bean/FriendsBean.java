/*
 * Parsed from an answer whose rows sit under data.data. One row type serves both friends and
 * groups: friend fields such as frendUserId, name and phone sit beside friendsGroupId and
 * groupName, and callers tell the two kinds apart by isSettle. There are no setters, so rows are
 * read-only once parsed.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * The user's friends and friend groups. A row with isSettle null is a group chat.
 */
public class FriendsBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Null when the answer has no inner list, a case callers must check separately from an
         * empty list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String merchantsLinkId;
            private String userId;
            private String frendUserId;
            private String frendOrgId;
            private String frendImgUrl;
            private String name;
            private String sex;
            private String phone;
            private String supplierName;
            /**
             * Tested for null to tell a group chat row from a friend row; this class gives its
             * text value no meaning.
             */
            private String isSettle;
            /**
             * Group fields. On a row whose JSON lacks them they stay null, as any field absent
             * from the JSON does.
             */
            private String friendsGroupId;
            private String groupName;

            public String getMerchantsLinkId() {
                return merchantsLinkId;
            }

            public String getUserId() {
                return userId;
            }

            public String getFrendUserId() {
                return frendUserId;
            }

            public String getFrendOrgId() {
                return frendOrgId;
            }

            public String getFrendImgUrl() {
                return frendImgUrl;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getIsSettle() {
                return isSettle;
            }

            public String getFriendsGroupId() {
                return friendsGroupId;
            }

            public String getGroupName() {
                return groupName;
            }
        }
    }
}
