/*
 * The types sit at data.typeList; each has an int id and a name, read through getters only.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * The check item types.
 */
public class ItemTypeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TypeListBean> typeList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public static class TypeListBean {
            /**
             * An int here, unlike the string ids of most beans in this package, so it reads 0 when
             * the JSON lacks it.
             */
            private int id;
            private String typeName;

            public int getId() {
                return id;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
