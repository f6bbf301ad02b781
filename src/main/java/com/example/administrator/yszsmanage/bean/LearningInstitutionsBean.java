/*
 * Rows sit at data.data, with one Datas entry per shop in a plan. Each entry combines the shop's
 * details, its business type, the plan's id and name, and two counts. Every field has a getter
 * only, so rows are read-only once parsed.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * One page of shops taking part in a study plan, with their head counts.
 */
public class LearningInstitutionsBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Datas> data;

        public List<Datas> getData() {
            return data;
        }

        public static class Datas {
            private String orgId;
            private String orgName;
            private String address;
            private String linkMan;
            private String tel;
            private String photoUrl;
            private String businessTypeName;
            /**
             * examinationPlanId and examinationName are repeated on every shop row rather than
             * held once for the whole list.
             */
            private String examinationPlanId;
            private String examinationName;
            /**
             * Both counts are ints that default to 0, so a row missing either one reads usernum 0
             * or hegecount 0, never null. A caller that divides one count by the other must handle
             * usernum 0 first.
             */
            private int usernum;
            private int hegecount;

            public String getOrgId() {
                return orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getAddress() {
                return address;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getTel() {
                return tel;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getBusinessTypeName() {
                return businessTypeName;
            }

            public String getExaminationPlanId() {
                return examinationPlanId;
            }

            public String getExaminationName() {
                return examinationName;
            }

            public int getUsernum() {
                return usernum;
            }

            public int getHegecount() {
                return hegecount;
            }
        }
    }
}
