/*
 * Holds a list of delivery addresses. Each has its own id, the owning user id, a recipient name
 * and phone, address parts from province down to street, a detail line and a default marker. All
 * fields are strings that can only be read and stay null until filled reflectively.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class ReceivingAddressBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Identifies one address entry, separately from userId, so a single user can own several
         * entries in the list.
         */
        private String receiveGoodsAddressId;
        private String userId;
        private String receiveGoodsMan;
        private String receiveGoodsManPhone;
        /**
         * The five address parts are stored separately and nothing here joins them, so a full
         * address line is built by the caller.
         */
        private String receiveGoodsAddressProvince;
        private String receiveGoodsAddressCity;
        private String receiveGoodsAddressArea;
        private String receiveGoodsAddressStreet;
        private String receiveGoodsAddressDetail;
        /**
         * A string marker, not a boolean. Nothing here ensures that only one entry carries the
         * default value, so a caller picking the default must decide how to handle zero or several
         * matches.
         */
        private String isDefaultAddress;

        public String getReceiveGoodsAddressId() {
            return receiveGoodsAddressId;
        }

        public String getUserId() {
            return userId;
        }

        public String getReceiveGoodsMan() {
            return receiveGoodsMan;
        }

        public String getReceiveGoodsManPhone() {
            return receiveGoodsManPhone;
        }

        public String getReceiveGoodsAddressProvince() {
            return receiveGoodsAddressProvince;
        }

        public String getReceiveGoodsAddressCity() {
            return receiveGoodsAddressCity;
        }

        public String getReceiveGoodsAddressArea() {
            return receiveGoodsAddressArea;
        }

        public String getReceiveGoodsAddressStreet() {
            return receiveGoodsAddressStreet;
        }

        public String getReceiveGoodsAddressDetail() {
            return receiveGoodsAddressDetail;
        }

        public String getIsDefaultAddress() {
            return isDefaultAddress;
        }
    }
}
