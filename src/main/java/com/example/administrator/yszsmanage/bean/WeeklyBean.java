/*
 * Holds one inspection plan report. DataBean carries a report status, start and end times, the
 * plan itself (TbInspectPlanBean, with a name, a plan-number-time string and a done count) and two
 * lists naming the executors and the items. Fields are only read, never set, in this code, so they
 * stay null, or 0 for the count, unless set by reflection.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class WeeklyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String reportStatus;
        private String startTime;
        private String endTime;
        private TbInspectPlanBean tbInspectPlan;
        /**
         * Either list may be null when absent, so loop over it only after a null check.
         */
        private List<RlPlanExecutorsBean> rlPlanExecutors;
        private List<RlPlanItemsBean> rlPlanItems;

        public String getReportStatus() {
            return reportStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public TbInspectPlanBean getTbInspectPlan() {
            return tbInspectPlan;
        }

        public List<RlPlanExecutorsBean> getRlPlanExecutors() {
            return rlPlanExecutors;
        }

        public List<RlPlanItemsBean> getRlPlanItems() {
            return rlPlanItems;
        }

        public static class TbInspectPlanBean {

            private String planName;
            private String planNumTime;
            /**
             * Primitive int, so a missing value reads as 0 rather than null, and cannot be told
             * apart from a real zero.
             */
            private int doneNum;

            public String getPlanName() {
                return planName;
            }

            public String getPlanNumTime() {
                return planNumTime;
            }

            public int getDoneNum() {
                return doneNum;
            }
        }

        public static class RlPlanExecutorsBean {

            private String userName;

            public String getUserName() {
                return userName;
            }
        }

        public static class RlPlanItemsBean {

            private String itemName;

            public String getItemName() {
                return itemName;
            }
        }
    }
}
