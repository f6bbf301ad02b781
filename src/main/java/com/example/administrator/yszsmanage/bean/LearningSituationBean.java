/*
 * The plans sit at data.data, with one DataBeans entry per plan and getters only.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * The study plans of one person: plan name, whether passed (1) and the certificate picture.
 */
public class LearningSituationBean {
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
            private String planName;
            /**
             * An int, so a row without it reads 0, which is not the passed value 1.
             */
            private int isQualified;
            /**
             * Null when the row lacks it.
             */
            private String examinationCertificateAddress;

            public String getPlanName() {
                return planName;
            }

            public int getIsQualified() {
                return isQualified;
            }

            public String getExaminationCertificateAddress() {
                return examinationCertificateAddress;
            }
        }
    }
}
