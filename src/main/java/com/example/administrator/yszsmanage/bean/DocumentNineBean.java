package com.example.administrator.yszsmanage.bean;

/**
 * A saved document of this kind: its id, the receiving shop and the document fields in
 * jsonString.
 */
public class DocumentNineBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String receiverOrgId;
        private String receiverOrgName;
        private String jsonString;

        public String getId() {
            return id;
        }

        public String getReceiverOrgId() {
            return receiverOrgId;
        }

        public String getReceiverOrgName() {
            return receiverOrgName;
        }

        public String getJsonString() {
            return jsonString;
        }
    }
}
