package com.example.administrator.yszsmanage.bean;

/**
 * The answer to a scanned code: whether it is bound, what kind of code it is and where it leads.
 */
public class BindBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private String codeType;
        private String orgId;
        private String url;
        private String bandName;
        private String controllerUrl;

        public String getStatus() {
            return status;
        }

        public String getCodeType() {
            return codeType;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getUrl() {
            return url;
        }

        public String getBandName() {
            return bandName;
        }

        public String getControllerUrl() {
            return controllerUrl;
        }
    }
}
