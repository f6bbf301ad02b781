/*
 * Carries the newest version record under data. versionCode and isCompel stay strings, so
 * comparing with the installed version or testing the forced flag needs parsing or a text
 * comparison by the caller.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * The newest app version: its code, notes, download path and whether updating is forced.
 */
public class EditionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionCode;
        private String remark;
        private String path;
        private String isCompel;
        /**
         * The only int field and the only one with a setter; it reads 0 when the JSON lacks it.
         */
        private int rowVersion;

        public String getVersionCode() {
            return versionCode;
        }

        public String getRemark() {
            return remark;
        }

        public String getPath() {
            return path;
        }

        public String getIsCompel() {
            return isCompel;
        }

        public int getRowVersion() {
            return rowVersion;
        }

        public void setRowVersion(int rowVersion) {
            this.rowVersion = rowVersion;
        }
    }
}
