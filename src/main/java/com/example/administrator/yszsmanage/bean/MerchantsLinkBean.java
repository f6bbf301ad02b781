/*
 * A tree: the list under data holds the top nodes, and each node holds its children as the same
 * DataBean type, so walking the whole tree takes recursion or a stack.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class MerchantsLinkBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String depid;
        private String parentId;
        private String nameCn;
        private int level;
        /**
         * Null for a leaf whose JSON has no children array.
         */
        private List<DataBean> children;

        public String getDepid() {
            return depid;
        }

        public String getParentId() {
            return parentId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public int getLevel() {
            return level;
        }

        public List<DataBean> getChildren() {
            return children;
        }
    }
}
