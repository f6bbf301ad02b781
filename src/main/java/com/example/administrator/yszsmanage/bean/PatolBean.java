/*
 * Holds two selectable lists under one data object: plans with an id, plan id and name, and moulds
 * with an id and title. In both item types, the int select field is the only value with a setter.
 * Code can therefore mark items in place after loading without rebuilding either list.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class PatolBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PlanListBean> planList;
        private List<MouldListBean> mouldList;

        public List<PlanListBean> getPlanList() {
            return planList;
        }

        public List<MouldListBean> getMouldList() {
            return mouldList;
        }

        public static class PlanListBean {

            private String id;
            private String planId;
            private String planName;
            /**
             * An int, not a boolean. Nothing here limits its values, and it reads 0 until the
             * source or setSelect gives it one.
             */
            private int select;

            public String getId() {
                return id;
            }

            public String getPlanId() {
                return planId;
            }

            public String getPlanName() {
                return planName;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }
        }

        /**
         * Follows the same selection pattern as PlanListBean. The two classes share no supertype,
         * so code handling both lists must treat them separately.
         */
        public static class MouldListBean {

            private String id;
            private String title;
            private int select;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }
        }
    }
}
