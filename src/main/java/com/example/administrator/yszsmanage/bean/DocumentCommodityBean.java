/*
 * Response holder for the goods a document can name, reached through getData().getData(). Each row
 * has a name, a picture, a unit and a pick state that only the setter changes. Only the row class
 * DataBeans is Serializable, so a single row, not the whole response, goes into an Intent.
 */
package com.example.administrator.yszsmanage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods a document can name. The picked row goes back as an Intent extra; isSelect is
 * screen state (1 picked, 0 not).
 */
public class DocumentCommodityBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBeans> data;

        public List<DataBeans> getData() {
            return data;
        }

        /**
         * All of its fields are Strings or an int, so a row always serializes.
         */
        public static class DataBeans implements Serializable {
            private String goodsName;
            private String goodsImgUrl;
            /**
             * Kept as one string, unit included; nothing here splits it.
             */
            private String specificationsUnit;
            /**
             * An int, so a new row reads 0, meaning not picked, until setIsSelect(1).
             */
            private int isSelect;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImgUrl() {
                return goodsImgUrl;
            }

            public String getSpecificationsUnit() {
                return specificationsUnit;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
