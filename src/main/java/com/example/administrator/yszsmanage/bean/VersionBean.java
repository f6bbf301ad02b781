/*
 * Holds a list of version entries, each with a function version, its description and a creation
 * date, all as strings under two DataBean levels. There are only getters, so values stay null
 * until set by reflection.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class VersionBean {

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

            private String functionVersion;
            private String functionDescribe;
            private String createDate;

            public String getFunctionVersion() {
                return functionVersion;
            }

            public String getFunctionDescribe() {
                return functionDescribe;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
