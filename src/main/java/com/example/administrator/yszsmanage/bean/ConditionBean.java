/*
 * Response holder for the goods filter conditions, reached through getData().getData(). Each
 * condition has a code, a display name and a check flag that only the setter changes.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * The goods filter conditions. check is screen state, not sent.
 */
public class ConditionBean {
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
            /**
             * The value sent to filter by; conditionName is only its label.
             */
            private String conditionCode;
            private String conditionName;
            /**
             * False for each new row until setCheck(true).
             */
            private boolean check;

            public String getConditionCode() {
                return conditionCode;
            }

            public String getConditionName() {
                return conditionName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
