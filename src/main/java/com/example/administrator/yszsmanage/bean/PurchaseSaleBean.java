/*
 * Holds a list of records under data.content, reached through getData().getContent(). Each record
 * has a goods name, an int count, a start time string, a unit, origin names at four levels with a
 * detail address, and an image URL. All of these can only be read through getters.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class PurchaseSaleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the source omits it. getData().getContent() then returns null, and iterating
         * over it throws a NullPointerException.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private String goodsName;
            /**
             * An int count that reads 0 when absent, which looks the same as an explicit zero.
             */
            private int goodsNum;
            /**
             * An unparsed string. Sorting by it is chronological only if the text has a
             * fixed-width format.
             */
            private String orderStartTime;
            private String specificationsUnit;
            /**
             * Only names are kept for the origin levels, not the codes ProductDetailsBean also
             * carries, so these cannot be matched to coded regions from this object alone.
             */
            private String originNationName;
            private String originProvinceName;
            private String originCityName;
            private String originAreaName;
            private String detailAddress;
            private String goodsImgUrl;

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public String getOrderStartTime() {
                return orderStartTime;
            }

            public String getSpecificationsUnit() {
                return specificationsUnit;
            }

            public String getOriginNationName() {
                return originNationName;
            }

            public String getOriginProvinceName() {
                return originProvinceName;
            }

            public String getOriginCityName() {
                return originCityName;
            }

            public String getOriginAreaName() {
                return originAreaName;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public String getGoodsImgUrl() {
                return goodsImgUrl;
            }
        }
    }
}
