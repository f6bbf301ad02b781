/*
 * Response holder for one page of collected goods, reached through getData().getData(). Each row
 * carries the goods fields from the response plus the check and display flags, which only setters
 * change. Rows start with both flags false.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * One page of the user's collected goods. check and display are screen state, not sent.
 */
public class CollectionBean {
    /**
     * Two levels of data: the outer DataBeanX wraps the list, and either level may be null if the
     * response lacks it.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String userCollectionGoodsId;
            private String goodsId;
            private String goodsName;
            private String goodsImgUrl;
            /**
             * A double, so a missing price reads 0.0, not null.
             */
            private double sellPrice;
            private String goodsState;
            private String goodsType;
            /**
             * Whether the row is picked; false for each new row.
             */
            private boolean check;
            /**
             * Whether the row's extra controls are showing; also false for a new row.
             */
            private boolean display;

            public String getUserCollectionGoodsId() {
                return userCollectionGoodsId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImgUrl() {
                return goodsImgUrl;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public String getGoodsState() {
                return goodsState;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isDisplay() {
                return display;
            }

            public void setDisplay(boolean display) {
                this.display = display;
            }
        }
    }
}
