/*
 * Holds a list of inspection records nested under data.data, reached through getData().getData().
 * Each record has an id, a shop name, a creation date string, a change status, the inspecting
 * body's name and int type, and the checker's name.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class RecordBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the source omits it, so code reaching the records should check both levels
         * before iterating.
         */
        private List<DataBeans> data;

        public List<DataBeans> getData() {
            return data;
        }

        public static class DataBeans {

            private String id;
            private String shopName;
            private String createDate;
            private String changeStatus;
            private String inspectOrgName;
            private String checkUserName;
            /**
             * An int type code. An absent value reads as 0, so 0 cannot be told apart from a
             * missing field.
             */
            private int inspectOrgType;

            public String getId() {
                return id;
            }

            public String getShopName() {
                return shopName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getChangeStatus() {
                return changeStatus;
            }

            public String getInspectOrgName() {
                return inspectOrgName;
            }

            public String getCheckUserName() {
                return checkUserName;
            }

            public int getInspectOrgType() {
                return inspectOrgType;
            }
        }
    }
}
