/*
 * Models an order list nested two levels deep: the outer data object wraps an inner data list of
 * orders, so callers reach the orders through getData().getData(). Each order carries state and
 * type codes as strings, supplier fields, two double amounts, a library record and a list of goods
 * lines. The goods list is the only order field with a setter, and goods lines have setters for
 * every field. A caller can therefore replace or edit lines after the object is filled, while the
 * other order fields are exposed only through getters.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class OrderBean {

    /**
     * Outer wrapper around the list. When the source omits it, this stays null, so
     * getData().getData() throws a NullPointerException before it reaches the orders.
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

            /**
             * Identifiers and the state and type codes are plain strings, and nothing here limits
             * them to known values. Tests against a code must use equals, not ==.
             */
            private String orderId;
            private String orderLogisticsId;
            private String orderState;
            private String orderGenre;
            private String supplierOrgId;
            private String supplierOrgName;
            /**
             * Both amounts are doubles, so arithmetic on them carries binary rounding: 0.1 + 0.2
             * evaluates to 0.30000000000000004. The value 0.0 also stands in for an absent amount,
             * which makes the two cases look the same.
             */
            private double sumPrice;
            private double actualPayPrice;
            private TbLibraryBean tbLibrary;
            private List<TbOrderGoodsListBean> tbOrderGoodsList;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderLogisticsId() {
                return orderLogisticsId;
            }

            public String getOrderState() {
                return orderState;
            }

            public String getOrderGenre() {
                return orderGenre;
            }

            public String getSupplierOrgId() {
                return supplierOrgId;
            }

            public String getSupplierOrgName() {
                return supplierOrgName;
            }

            public double getSumPrice() {
                return sumPrice;
            }

            public double getActualPayPrice() {
                return actualPayPrice;
            }

            public TbLibraryBean getTbLibrary() {
                return tbLibrary;
            }

            public List<TbOrderGoodsListBean> getTbOrderGoodsList() {
                return tbOrderGoodsList;
            }

            /**
             * Stores the list reference as passed, without copying it, so later changes to that
             * list show through getTbOrderGoodsList.
             */
            public void setTbOrderGoodsList(List<TbOrderGoodsListBean> tbOrderGoodsList) {
                this.tbOrderGoodsList = tbOrderGoodsList;
            }

            /**
             * Has the same shape as the library type in OrderGoodsDetailsBean, but the two nested
             * classes are distinct types and cannot be assigned to each other.
             */
            public static class TbLibraryBean {

                private String libraryId;
                private String libraryName;
                private String libraryCover;
                private double libraryPrice;
                private String documentAddress;

                public String getLibraryId() {
                    return libraryId;
                }

                public String getLibraryName() {
                    return libraryName;
                }

                public String getLibraryCover() {
                    return libraryCover;
                }

                public double getLibraryPrice() {
                    return libraryPrice;
                }

                public String getDocumentAddress() {
                    return documentAddress;
                }
            }

            /**
             * Goods line within an order. Every field has a setter, so instances can be built or
             * adjusted in code as well as filled reflectively.
             */
            public static class TbOrderGoodsListBean {

                private String goodsId;
                private String goodsName;
                private String goodsImgUrl;
                private double sellPrice;
                /**
                 * An int count. In an expression with the double sellPrice it widens to double, so
                 * 3 * 12.5 gives 37.5 with no integer truncation.
                 */
                private int sellNum;

                public String getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsImgUrl() {
                    return goodsImgUrl;
                }

                public void setGoodsImgUrl(String goodsImgUrl) {
                    this.goodsImgUrl = goodsImgUrl;
                }

                public double getSellPrice() {
                    return sellPrice;
                }

                public void setSellPrice(double sellPrice) {
                    this.sellPrice = sellPrice;
                }

                public int getSellNum() {
                    return sellNum;
                }

                public void setSellNum(int sellNum) {
                    this.sellNum = sellNum;
                }
            }
        }
    }
}
