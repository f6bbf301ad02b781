/*
 * Holds the full description of one product under a single data object. It covers identity and
 * owner, name and classification, specification and unit, and origin at four levels (nation,
 * province, city, area), each as a code and a name. It also covers manufacturer details,
 * shelf-life settings, several is-prefixed flags kept as strings, and selling terms. Every field
 * can only be read and stays null or zero until filled reflectively. Each entry in the nested
 * sub-item list carries only a goods name.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class ProductDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goodsId;
        /**
         * Owner identifiers are plain strings, and nothing here checks that they refer to the
         * organisation named in orgName.
         */
        private String userId;
        private String orgId;
        private String orgName;
        private String goodsName;
        private String goodsImgUrl;
        private String goodsClassification;
        private String brand;
        private String specifications;
        private String specificationsUnit;
        private String originNationCode;
        /**
         * Origin is split into four levels, each with a separate code and name string. Nothing
         * here links a code to its name or joins the levels, so any combined origin text is built
         * by the caller.
         */
        private String originNationName;
        private String originProvinceCode;
        private String originProvinceName;
        private String originCityCode;
        private String originCityName;
        private String originAreaCode;
        private String originAreaName;
        private String detailAddress;
        private String manufacturer;
        /**
         * A date kept as an unparsed string. Comparing it with the quality period needs parsing
         * first.
         */
        private String manufacturerDate;
        private String manufacturerDetailAddress;
        /**
         * A string, not a boolean, and the expected values are not fixed here. Checks must use
         * equals on the exact text the source sends.
         */
        private String isLongEffective;
        /**
         * The int alone is ambiguous and only means something together with qualityPeriodUnit: 12
         * stands for different spans under different unit strings. It also reads 0 when absent.
         */
        private int qualityPeriod;
        private String qualityPeriodUnit;
        private String saveCondition;
        /**
         * These is-prefixed fields are strings too, and each needs an exact text comparison. An
         * absent field is null, so a comparison written as constant.equals(field) avoids a
         * NullPointerException.
         */
        private String isColdChainGoods;
        private String isSubcontractDivisionAssemb;
        private String isSynchronizationShoppingMall;
        private String isShelfGoods;
        private String isNotCollection;
        /**
         * An int. An absent value reads as 0 and cannot be told apart from an explicit zero.
         */
        private int limitSellNum;
        private String sellUnit;
        /**
         * A double price with the same ambiguity: 0.0 means either zero or absent, and arithmetic
         * on it is subject to binary rounding.
         */
        private double sellPrice;
        /**
         * Nothing here creates a default list, so it is null rather than empty when the source
         * omits it.
         */
        private List<GoodsSubcontractDivisionAssembsBean> goodsSubcontractDivisionAssembs;

        public String getGoodsId() {
            return goodsId;
        }

        public String getUserId() {
            return userId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }

        public String getGoodsClassification() {
            return goodsClassification;
        }

        public String getBrand() {
            return brand;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getSpecificationsUnit() {
            return specificationsUnit;
        }

        public String getOriginNationCode() {
            return originNationCode;
        }

        public String getOriginNationName() {
            return originNationName;
        }

        public String getOriginProvinceCode() {
            return originProvinceCode;
        }

        public String getOriginProvinceName() {
            return originProvinceName;
        }

        public String getOriginCityCode() {
            return originCityCode;
        }

        public String getOriginCityName() {
            return originCityName;
        }

        public String getOriginAreaCode() {
            return originAreaCode;
        }

        public String getOriginAreaName() {
            return originAreaName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getManufacturerDate() {
            return manufacturerDate;
        }

        public String getManufacturerDetailAddress() {
            return manufacturerDetailAddress;
        }

        public String getIsLongEffective() {
            return isLongEffective;
        }

        public int getQualityPeriod() {
            return qualityPeriod;
        }

        public String getQualityPeriodUnit() {
            return qualityPeriodUnit;
        }

        public String getSaveCondition() {
            return saveCondition;
        }

        public String getIsColdChainGoods() {
            return isColdChainGoods;
        }

        public String getIsSubcontractDivisionAssemb() {
            return isSubcontractDivisionAssemb;
        }

        public String getIsSynchronizationShoppingMall() {
            return isSynchronizationShoppingMall;
        }

        public String getIsShelfGoods() {
            return isShelfGoods;
        }

        public String getIsNotCollection() {
            return isNotCollection;
        }

        public int getLimitSellNum() {
            return limitSellNum;
        }

        public String getSellUnit() {
            return sellUnit;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public List<GoodsSubcontractDivisionAssembsBean> getGoodsSubcontractDivisionAssembs() {
            return goodsSubcontractDivisionAssembs;
        }

        /**
         * Sub-item entry that exposes only a goods name, with no id or price of its own.
         */
        public static class GoodsSubcontractDivisionAssembsBean {

            private String goodsName;

            public String getGoodsName() {
                return goodsName;
            }
        }
    }
}
