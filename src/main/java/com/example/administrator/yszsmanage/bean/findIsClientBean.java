package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * The client account of a shop, looked up before starting a chat with it. An empty list means
 * the shop has none.
 */
public class findIsClientBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String realname;
        private String orgId;

        public String getUserId() {
            return userId;
        }

        public String getRealname() {
            return realname;
        }

        public String getOrgId() {
            return orgId;
        }
    }
}
