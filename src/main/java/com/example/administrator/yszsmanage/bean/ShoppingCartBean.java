/*
 * Models a cart three levels deep: the outer object wraps a DataBeanX, whose list holds one
 * DataBean per seller organization, and each DataBean holds its TbShoppingCarDTOListBean line
 * items. The group and each item carry their own check flag, and items also have a settable
 * quantity, so selection and count can change while ids, names, prices and state stay read-only.
 * Nothing in these classes links a group's flag to its items' flags.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class ShoppingCartBean {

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

            private String goodsOrgId;
            private String goodsOrgName;
            /**
             * Group-level check flag. It is false by default and is held apart from the flags of
             * the items in tbShoppingCarDTOList.
             */
            private boolean check;
            private List<TbShoppingCarDTOListBean> tbShoppingCarDTOList;

            public String getGoodsOrgId() {
                return goodsOrgId;
            }

            public String getGoodsOrgName() {
                return goodsOrgName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public List<TbShoppingCarDTOListBean> getTbShoppingCarDTOList() {
                return tbShoppingCarDTOList;
            }

            public static class TbShoppingCarDTOListBean {

                private String shoppingCarId;
                private String goodsId;
                /**
                 * Item-level seller organization id, stored separately from the enclosing group's
                 * goodsOrgId; nothing here checks that the two match.
                 */
                private String goodsOrgId;
                private String goodsName;
                private String goodsImgurl;
                private String goodsState;
                private double sellPrice;
                private int goodsNum;
                /**
                 * Item-level check flag, false by default; setting it leaves the enclosing group's
                 * check flag unchanged.
                 */
                private boolean check;

                public String getShoppingCarId() {
                    return shoppingCarId;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public String getGoodsOrgId() {
                    return goodsOrgId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsImgurl() {
                    return goodsImgurl;
                }

                public String getGoodsState() {
                    return goodsState;
                }

                public double getSellPrice() {
                    return sellPrice;
                }

                public int getGoodsNum() {
                    return goodsNum;
                }

                /**
                 * Stores the quantity as given with no bounds check, so zero or negative counts
                 * are kept as they are.
                 */
                public void setGoodsNum(int goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
