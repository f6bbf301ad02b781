/*
 * Holds a response two levels deep: the outer object wraps a DataBean, which wraps a list of
 * DataBeans records. Each record carries an id, two int codes (type and status) and three strings.
 * Every field has a getter and no setter, so an instance made with new keeps null references and
 * zero ints unless something outside these classes fills the fields.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class RegulatoryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBeans> data;

        public List<DataBeans> getData() {
            return data;
        }

        public static class DataBeans {

            private String id;
            private int type;
            private int status;
            private String writName;
            private String receiverOrgName;
            private String sendTime;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public String getWritName() {
                return writName;
            }

            public String getReceiverOrgName() {
                return receiverOrgName;
            }

            public String getSendTime() {
                return sendTime;
            }
        }
    }
}
