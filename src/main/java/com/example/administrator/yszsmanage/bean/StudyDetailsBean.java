/*
 * Holds a two-level response: the outer object wraps a DataBean whose list has one DataBeans entry
 * per person, each with a user name, a qualification flag and two address strings. There are only
 * getters and no setters or constructors, so the fields stay null unless something sets them by
 * reflection.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class StudyDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null when nothing filled it, so check it before iterating.
         */
        private List<DataBeans> data;

        public List<DataBeans> getData() {
            return data;
        }

        public static class DataBeans {

            private String userName;
            /**
             * Kept as a String, so compare it as text rather than as a boolean.
             */
            private String isQualified;
            private String examinationReportAddress;
            private String examinationCertificateAddress;

            public String getUserName() {
                return userName;
            }

            public String getIsQualified() {
                return isQualified;
            }

            public String getExaminationReportAddress() {
                return examinationReportAddress;
            }

            public String getExaminationCertificateAddress() {
                return examinationCertificateAddress;
            }
        }
    }
}
