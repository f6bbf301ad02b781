/*
 * Holds a list of entries, each giving a user id, an organization id, a Chinese name and a logo,
 * all read through getters only. getData returns the stored list itself, which is null until
 * filled.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class SetUpGroupChatBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String orgId;
        private String nameCn;
        private String logo;

        public String getUserId() {
            return userId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getLogo() {
            return logo;
        }
    }
}
