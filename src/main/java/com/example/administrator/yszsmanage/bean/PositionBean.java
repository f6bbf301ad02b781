/*
 * Holds a list of roles, each with a role id, a name and a boolean check flag. Only the flag can
 * be changed, so code can mark roles in place.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class PositionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String roleId;
        private String nameCn;
        /**
         * Starts false unless the source supplies it or setCheck changes it.
         */
        private boolean check;

        public String getRoleId() {
            return roleId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
