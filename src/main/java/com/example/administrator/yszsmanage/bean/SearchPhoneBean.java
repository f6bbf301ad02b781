/*
 * Holds one user record under data: a user id, a logo, a bound mobile number and a list of
 * TbOrganizationDTOSBean entries, each giving an organization id, a Chinese name and a logo. All
 * fields are read through getters only. getTbOrganizationDTOS returns the stored list itself, so
 * it is null when never filled, and changes made through it alter this object.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class SearchPhoneBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String logo;
        private String bindMobileNo;
        private List<TbOrganizationDTOSBean> tbOrganizationDTOS;

        public String getUserId() {
            return userId;
        }

        public String getLogo() {
            return logo;
        }

        public String getBindMobileNo() {
            return bindMobileNo;
        }

        public List<TbOrganizationDTOSBean> getTbOrganizationDTOS() {
            return tbOrganizationDTOS;
        }

        public static class TbOrganizationDTOSBean {

            private String orgId;
            private String nameCn;
            private String logo;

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
}
