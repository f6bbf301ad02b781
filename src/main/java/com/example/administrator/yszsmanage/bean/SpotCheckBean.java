/*
 * Wraps a DataBean whose content list holds ContentBean entries, each with a send id, a plan name,
 * start and end times and a status. All five are Strings, so ordering by time or checking status
 * means comparing strings unless callers parse them. getContent returns the stored list, which is
 * null until filled.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class SpotCheckBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private String sendId;
            private String planName;
            private String startTime;
            private String endTime;
            private String status;

            public String getSendId() {
                return sendId;
            }

            public String getPlanName() {
                return planName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
