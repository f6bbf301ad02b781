/*
 * Holds goods records two levels deep: the outer object wraps a DataBean, whose list holds
 * DataBeans. Each record gives a goods name, an image url, a specification with its unit, and an
 * origin split into nation, province, city and area names plus a detail address.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class ShopMerchandiseBean {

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

            private String goodsName;
            private String goodsImgUrl;
            /**
             * The specification value and its unit are separate Strings and are not joined or
             * parsed here, so a display of a quantity with its unit has to combine the two.
             */
            private String specifications;
            private String specificationsUnit;
            private String originNationName;
            /**
             * The origin parts are stored separately and are never combined in this class, so any
             * one of them may be null on its own.
             */
            private String originProvinceName;
            private String originCityName;
            private String originAreaName;
            private String detailAddress;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImgUrl() {
                return goodsImgUrl;
            }

            public String getSpecifications() {
                return specifications;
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
        }
    }
}
