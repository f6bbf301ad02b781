/*
 * Goods for the mall home page, parsed into data.data as one DataBean per goods item with its id,
 * name, picture, selling price, brand and classification. Every field is read through a getter,
 * and none has a setter.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class MallHomePageBean {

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

            private String goodsId;
            private String goodsName;
            private String goodsImgUrl;
            /**
             * A double, so a missing price reads 0.0. Amounts are held as binary fractions and
             * need formatting before display.
             */
            private double sellPrice;
            private String brand;
            private String goodsClassification;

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

            public String getBrand() {
                return brand;
            }

            public String getGoodsClassification() {
                return goodsClassification;
            }
        }
    }
}
