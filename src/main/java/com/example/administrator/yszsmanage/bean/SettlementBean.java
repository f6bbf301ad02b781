/*
 * Holds a response made of a numeric code, a message string and a list of order records, and each
 * order record carries its own list of goods line items. Every member is a private field with a
 * plain getter and setter; no method computes, checks or converts anything, so a value comes back
 * exactly as it was stored. SettlementBean holds the list of DataBean, and each DataBean holds the
 * list of TbOrderGoodsListBean, so callers walk from getData through each order down to
 * getTbOrderGoodsList. No state is shared between instances and no call order is required, but any
 * field read before its setter runs returns the Java default: null for references, 0 for int and
 * 0.0 for double.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * Top level of the three-level tree: one status code, one message and the list of orders, with no
 * constructor beyond the implicit no-argument one, so a new instance starts with code 0 and msg
 * and data both null.
 */
public class SettlementBean {

    /**
     * Primitive int, so an instance whose code was never set reports 0, and a reader cannot tell
     * that apart from a code explicitly set to 0.
     */
    private int code;
    /**
     * Stays null until setMsg is called; callers that print or compare it must handle null
     * themselves.
     */
    private String msg;
    /**
     * Stays null until setData is called, so a caller looping over getData() must check for null
     * first; an empty list and a missing list are different states here.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes what this bean holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference it is given without copying it, so later changes the caller makes to
     * that list show up through getData, and passing null puts the bean back into the no-data
     * state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order record; being a static nested class it can be created and filled without any
     * SettlementBean instance. Its client getters and setters sit above the client field
     * declarations, which Java allows because field order inside a class does not limit where the
     * fields are used.
     */
    public static class DataBean {

        /**
         * Identifies the order within this record; the goods items carry their own orderId field,
         * and nothing here keeps the two equal.
         */
        private String orderId;
        private String supplierOrgName;
        /**
         * Declared as Object while the neighbouring supplierOrgName is String, so
         * getSupplierUserName returns Object and callers must cast or call toString; the runtime
         * type is whatever the last setter call stored.
         */
        private Object supplierUserName;
        private String supplierOrgId;
        private Object supplierDepartmentId;
        private String supplierUserId;
        private String supplierAddress;
        /**
         * Object-typed like supplierUserName, so a phone value may arrive as any type; no format
         * or length is checked.
         */
        private Object supplierPhone;

        /**
         * Client fields are all String, unlike several supplier fields that are Object, so client
         * values can be used as text without a cast.
         */
        public String getClientUserName() {
            return clientUserName;
        }

        public void setClientUserName(String clientUserName) {
            this.clientUserName = clientUserName;
        }

        public String getClientOrgName() {
            return clientOrgName;
        }

        public void setClientOrgName(String clientOrgName) {
            this.clientOrgName = clientOrgName;
        }

        public String getClientOrgId() {
            return clientOrgId;
        }

        public void setClientOrgId(String clientOrgId) {
            this.clientOrgId = clientOrgId;
        }

        public String getClientDepartmentId() {
            return clientDepartmentId;
        }

        public void setClientDepartmentId(String clientDepartmentId) {
            this.clientDepartmentId = clientDepartmentId;
        }

        public String getClientUserId() {
            return clientUserId;
        }

        public void setClientUserId(String clientUserId) {
            this.clientUserId = clientUserId;
        }

        public String getClientAddress() {
            return clientAddress;
        }

        public void setClientAddress(String clientAddress) {
            this.clientAddress = clientAddress;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public void setClientPhone(String clientPhone) {
            this.clientPhone = clientPhone;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /**
         * Returns a String rather than a boolean, so any test of the price-change state must be a
         * string comparison, and a never-set field yields null rather than false.
         */
        public String getIsChangePriceState() {
            return isChangePriceState;
        }

        public void setIsChangePriceState(String isChangePriceState) {
            this.isChangePriceState = isChangePriceState;
        }

        /**
         * Client-side fields, declared here after the accessors that use them; each stays null
         * until its setter runs.
         */
        private String clientUserName;
        private String clientOrgName;
        private String clientOrgId;
        private String clientDepartmentId;
        private String clientUserId;
        private String clientAddress;
        private String clientPhone;
        /**
         * orderState, orderType and isChangePriceState are free-form strings; no constant set or
         * enum limits which values they may hold.
         */
        private String orderState;
        private String orderType;
        private String isChangePriceState;
        /**
         * Object-typed, so a count may be stored as any number type or as text, and arithmetic on
         * it needs a cast chosen by the caller.
         */
        private Object count;
        private String orderStartTime;
        private Object orderCancelTime;
        private Object orderConformTime;
        private Object orderRejectTime;
        private Object changePriceTime;
        private Object orderEndTime;
        private Object orderToken;
        /**
         * The only order-level amount held as a primitive double; it defaults to 0.0 and uses
         * binary floating point, so adding 0.1 and 0.2 gives 0.30000000000000004, and totals built
         * by summing sumPrice across orders can pick up such rounding.
         */
        private double sumPrice;
        /**
         * Held as Object while sumPrice is double; no code here relates the two, so a paid amount
         * never follows from the order sum or the reverse.
         */
        private Object actualPayPrice;
        private Object createBy;
        /**
         * Dates are kept as plain String or Object values with no parsing, so ordering or
         * comparing them depends entirely on the text format the caller stored.
         */
        private String createDate;
        private Object lastUpdateBy;
        private String lastUpdateDate;
        /**
         * Primitive int that defaults to 0; this class never changes it on its own, so any
         * increment must be done by the caller.
         */
        private int rowVersion;
        /**
         * String rather than boolean, so deciding whether a record counts as deleted needs a
         * string comparison, and null is a possible value.
         */
        private String delFlag;
        private Object orderSmallTicket;
        /**
         * Primitive int defaulting to 0, so an unset source and a source explicitly set to 0 look
         * the same.
         */
        private int orderSource;
        /**
         * Typed list of goods items, unlike goods, tbOrderGoods and tbOrderLogisticsList, which
         * are plain Object and need casts before any list or field access.
         */
        private List<TbOrderGoodsListBean> tbOrderGoodsList;
        private Object isCreateAccountState;
        private Object paymentNo;
        private Object customerNote;
        private Object isAddFriend;
        private Object logisticsNo;
        private Object goodsId;
        private Object orderLogisticsId;
        /**
         * Although named like a list, this is declared Object, so callers cannot iterate it
         * without first checking and casting its runtime type.
         */
        private Object tbOrderLogisticsList;
        private Object goods;
        private Object tbOrderGoods;
        /**
         * Primitive int defaulting to 0, while payDate is Object and starts as null; nothing here
         * ties a payState value to payDate being set.
         */
        private int payState;
        private Object payDate;



        /**
         * Every field in this group is Object-typed and starts as null; none is read or written by
         * any other method in this class apart from its own getter and setter.
         */
        private Object date;
        private Object num;
        private Object web;
        private Object officialWebsite;
        private Object sbtApp;
        private Object sazsApp;
        private Object alwaysPrice;
        private Object turnoverNum;
        private Object nickName;
        private Object headPortrait;
        private Object tel;
        private Object joinDate;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSupplierOrgName() {
            return supplierOrgName;
        }

        public void setSupplierOrgName(String supplierOrgName) {
            this.supplierOrgName = supplierOrgName;
        }

        /**
         * Returns Object because the field is Object; callers expecting text should check for null
         * before calling toString.
         */
        public Object getSupplierUserName() {
            return supplierUserName;
        }

        public void setSupplierUserName(Object supplierUserName) {
            this.supplierUserName = supplierUserName;
        }

        public String getSupplierOrgId() {
            return supplierOrgId;
        }

        public void setSupplierOrgId(String supplierOrgId) {
            this.supplierOrgId = supplierOrgId;
        }

        public Object getSupplierDepartmentId() {
            return supplierDepartmentId;
        }

        public void setSupplierDepartmentId(Object supplierDepartmentId) {
            this.supplierDepartmentId = supplierDepartmentId;
        }

        public String getSupplierUserId() {
            return supplierUserId;
        }

        public void setSupplierUserId(String supplierUserId) {
            this.supplierUserId = supplierUserId;
        }

        public String getSupplierAddress() {
            return supplierAddress;
        }

        public void setSupplierAddress(String supplierAddress) {
            this.supplierAddress = supplierAddress;
        }

        public Object getSupplierPhone() {
            return supplierPhone;
        }

        public void setSupplierPhone(Object supplierPhone) {
            this.supplierPhone = supplierPhone;
        }



        public String getOrderStartTime() {
            return orderStartTime;
        }

        public void setOrderStartTime(String orderStartTime) {
            this.orderStartTime = orderStartTime;
        }

        public Object getOrderCancelTime() {
            return orderCancelTime;
        }

        public void setOrderCancelTime(Object orderCancelTime) {
            this.orderCancelTime = orderCancelTime;
        }

        public Object getOrderConformTime() {
            return orderConformTime;
        }

        public void setOrderConformTime(Object orderConformTime) {
            this.orderConformTime = orderConformTime;
        }

        public Object getOrderRejectTime() {
            return orderRejectTime;
        }

        public void setOrderRejectTime(Object orderRejectTime) {
            this.orderRejectTime = orderRejectTime;
        }

        public Object getChangePriceTime() {
            return changePriceTime;
        }

        public void setChangePriceTime(Object changePriceTime) {
            this.changePriceTime = changePriceTime;
        }

        public Object getOrderEndTime() {
            return orderEndTime;
        }

        public void setOrderEndTime(Object orderEndTime) {
            this.orderEndTime = orderEndTime;
        }

        public Object getOrderToken() {
            return orderToken;
        }

        public void setOrderToken(Object orderToken) {
            this.orderToken = orderToken;
        }

        /**
         * Returns the primitive, so it never yields null; an order whose sum was never set reads
         * as 0.0.
         */
        public double getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(double sumPrice) {
            this.sumPrice = sumPrice;
        }

        public Object getActualPayPrice() {
            return actualPayPrice;
        }

        public void setActualPayPrice(Object actualPayPrice) {
            this.actualPayPrice = actualPayPrice;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Object getLastUpdateBy() {
            return lastUpdateBy;
        }

        public void setLastUpdateBy(Object lastUpdateBy) {
            this.lastUpdateBy = lastUpdateBy;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        /**
         * Returns the stored int unchanged; a bean that was never given a version reports 0.
         */
        public int getRowVersion() {
            return rowVersion;
        }

        public void setRowVersion(int rowVersion) {
            this.rowVersion = rowVersion;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public Object getOrderSmallTicket() {
            return orderSmallTicket;
        }

        public void setOrderSmallTicket(Object orderSmallTicket) {
            this.orderSmallTicket = orderSmallTicket;
        }

        public int getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(int orderSource) {
            this.orderSource = orderSource;
        }

        /**
         * Reports 0 both for an unset state and for one explicitly set to 0, so callers cannot use
         * 0 alone to detect that the value is missing.
         */
        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public Object getPayDate() {
            return payDate;
        }

        public void setPayDate(Object payDate) {
            this.payDate = payDate;
        }

        public Object getGoods() {
            return goods;
        }

        public void setGoods(Object goods) {
            this.goods = goods;
        }

        public Object getTbOrderGoods() {
            return tbOrderGoods;
        }

        public void setTbOrderGoods(Object tbOrderGoods) {
            this.tbOrderGoods = tbOrderGoods;
        }

        public Object getIsCreateAccountState() {
            return isCreateAccountState;
        }

        public void setIsCreateAccountState(Object isCreateAccountState) {
            this.isCreateAccountState = isCreateAccountState;
        }

        public Object getPaymentNo() {
            return paymentNo;
        }

        public void setPaymentNo(Object paymentNo) {
            this.paymentNo = paymentNo;
        }

        public Object getCustomerNote() {
            return customerNote;
        }

        public void setCustomerNote(Object customerNote) {
            this.customerNote = customerNote;
        }

        public Object getIsAddFriend() {
            return isAddFriend;
        }

        public void setIsAddFriend(Object isAddFriend) {
            this.isAddFriend = isAddFriend;
        }

        public Object getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(Object logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public Object getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(Object goodsId) {
            this.goodsId = goodsId;
        }

        public Object getOrderLogisticsId() {
            return orderLogisticsId;
        }

        public void setOrderLogisticsId(Object orderLogisticsId) {
            this.orderLogisticsId = orderLogisticsId;
        }

        /**
         * Returns an Object, not a List, so iterating it needs an instanceof check and a cast by
         * the caller.
         */
        public Object getTbOrderLogisticsList() {
            return tbOrderLogisticsList;
        }

        public void setTbOrderLogisticsList(Object tbOrderLogisticsList) {
            this.tbOrderLogisticsList = tbOrderLogisticsList;
        }

        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
        }

        public Object getDate() {
            return date;
        }

        public void setDate(Object date) {
            this.date = date;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public Object getWeb() {
            return web;
        }

        public void setWeb(Object web) {
            this.web = web;
        }

        public Object getOfficialWebsite() {
            return officialWebsite;
        }

        public void setOfficialWebsite(Object officialWebsite) {
            this.officialWebsite = officialWebsite;
        }

        public Object getSbtApp() {
            return sbtApp;
        }

        public void setSbtApp(Object sbtApp) {
            this.sbtApp = sbtApp;
        }

        public Object getSazsApp() {
            return sazsApp;
        }

        public void setSazsApp(Object sazsApp) {
            this.sazsApp = sazsApp;
        }

        public Object getAlwaysPrice() {
            return alwaysPrice;
        }

        public void setAlwaysPrice(Object alwaysPrice) {
            this.alwaysPrice = alwaysPrice;
        }

        public Object getTurnoverNum() {
            return turnoverNum;
        }

        public void setTurnoverNum(Object turnoverNum) {
            this.turnoverNum = turnoverNum;
        }

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public Object getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(Object headPortrait) {
            this.headPortrait = headPortrait;
        }

        public Object getTel() {
            return tel;
        }

        public void setTel(Object tel) {
            this.tel = tel;
        }

        public Object getJoinDate() {
            return joinDate;
        }

        public void setJoinDate(Object joinDate) {
            this.joinDate = joinDate;
        }

        /**
         * Returns the stored list reference itself, so edits to the returned list change this
         * order's goods, and null comes back until setTbOrderGoodsList has been called.
         */
        public List<TbOrderGoodsListBean> getTbOrderGoodsList() {
            return tbOrderGoodsList;
        }

        /**
         * Stores the given reference without copying it; passing null clears the goods for this
         * order.
         */
        public void setTbOrderGoodsList(List<TbOrderGoodsListBean> tbOrderGoodsList) {
            this.tbOrderGoodsList = tbOrderGoodsList;
        }

        /**
         * One goods line inside an order; static nested, so it can be built without a DataBean
         * instance, and it holds no link back to the order that contains it apart from its own
         * orderId string.
         */
        public static class TbOrderGoodsListBean {

            private String orderGoodsId;
            /**
             * Separate copy of the order identifier; setting DataBean.orderId does not update it,
             * so the two can disagree unless the caller keeps them equal.
             */
            private String orderId;
            /**
             * String here while DataBean.goodsId is Object, so comparing the two needs a
             * conversion on the order side.
             */
            private String goodsId;
            private Object plateformCode;
            private String goodsBarCode;
            private String goodsName;
            private String goodsImgUrl;
            /**
             * Origin location is kept as name and code pairs for province, city and area; no
             * method checks that a name matches its code.
             */
            private String originProvinceName;
            private String originProvinceCode;
            private String originCityName;
            private String originCityCode;
            private String originAreaName;
            private String originAreaCode;
            private String brand;
            private String manufacturer;
            private String manufacturerDate;
            private String specifications;
            private String specificationsUnit;
            /**
             * Unit price as a primitive double, defaulting to 0.0 and subject to binary rounding
             * like sumPrice.
             */
            private double sellPrice;
            private String sellUnit;
            /**
             * Primitive int quantity defaulting to 0; negative values are stored unchanged since
             * the setter does no checks.
             */
            private int sellNum;
            /**
             * Not computed from sellPrice and sellNum; with a price of 2.5 and a quantity of 4 a
             * caller would get 10.0 by multiplying, but this field returns only what was last
             * stored, or null if nothing was.
             */
            private Object totalPrice;
            /**
             * No code here compares this limit with sellNum, so a quantity above the limit is
             * stored without complaint.
             */
            private int limitSellNum;
            private String saveCondition;
            /**
             * String rather than boolean, so a cold-chain check must compare text and handle null.
             */
            private String isColdChainGoods;
            private Object createBy;
            private String createDate;
            private Object lastUpdateBy;
            private String lastUpdateDate;
            /**
             * Separate from the order-level rowVersion; updating one leaves the other unchanged.
             */
            private int rowVersion;
            private Object originNationCode;
            private Object originNationName;
            /**
             * String flag independent of DataBean.delFlag, so a goods item and its order may carry
             * different deletion states.
             */
            private String delFlag;
            /**
             * Object-typed and null until set; no method here reads it or relates it to the
             * order's supplier or client organisation fields.
             */
            private Object goodsOrgId;

            public String getOrderGoodsId() {
                return orderGoodsId;
            }

            public void setOrderGoodsId(String orderGoodsId) {
                this.orderGoodsId = orderGoodsId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public Object getPlateformCode() {
                return plateformCode;
            }

            public void setPlateformCode(Object plateformCode) {
                this.plateformCode = plateformCode;
            }

            public String getGoodsBarCode() {
                return goodsBarCode;
            }

            public void setGoodsBarCode(String goodsBarCode) {
                this.goodsBarCode = goodsBarCode;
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

            public String getOriginProvinceName() {
                return originProvinceName;
            }

            public void setOriginProvinceName(String originProvinceName) {
                this.originProvinceName = originProvinceName;
            }

            public String getOriginProvinceCode() {
                return originProvinceCode;
            }

            public void setOriginProvinceCode(String originProvinceCode) {
                this.originProvinceCode = originProvinceCode;
            }

            public String getOriginCityName() {
                return originCityName;
            }

            public void setOriginCityName(String originCityName) {
                this.originCityName = originCityName;
            }

            public String getOriginCityCode() {
                return originCityCode;
            }

            public void setOriginCityCode(String originCityCode) {
                this.originCityCode = originCityCode;
            }

            public String getOriginAreaName() {
                return originAreaName;
            }

            public void setOriginAreaName(String originAreaName) {
                this.originAreaName = originAreaName;
            }

            public String getOriginAreaCode() {
                return originAreaCode;
            }

            public void setOriginAreaCode(String originAreaCode) {
                this.originAreaCode = originAreaCode;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getManufacturerDate() {
                return manufacturerDate;
            }

            public void setManufacturerDate(String manufacturerDate) {
                this.manufacturerDate = manufacturerDate;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public String getSpecificationsUnit() {
                return specificationsUnit;
            }

            public void setSpecificationsUnit(String specificationsUnit) {
                this.specificationsUnit = specificationsUnit;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }

            public String getSellUnit() {
                return sellUnit;
            }

            public void setSellUnit(String sellUnit) {
                this.sellUnit = sellUnit;
            }

            public int getSellNum() {
                return sellNum;
            }

            public void setSellNum(int sellNum) {
                this.sellNum = sellNum;
            }

            public Object getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Object totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getLimitSellNum() {
                return limitSellNum;
            }

            public void setLimitSellNum(int limitSellNum) {
                this.limitSellNum = limitSellNum;
            }

            public String getSaveCondition() {
                return saveCondition;
            }

            public void setSaveCondition(String saveCondition) {
                this.saveCondition = saveCondition;
            }

            public String getIsColdChainGoods() {
                return isColdChainGoods;
            }

            public void setIsColdChainGoods(String isColdChainGoods) {
                this.isColdChainGoods = isColdChainGoods;
            }

            public Object getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public Object getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(Object lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public String getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public int getRowVersion() {
                return rowVersion;
            }

            public void setRowVersion(int rowVersion) {
                this.rowVersion = rowVersion;
            }

            public Object getOriginNationCode() {
                return originNationCode;
            }

            public void setOriginNationCode(Object originNationCode) {
                this.originNationCode = originNationCode;
            }

            public Object getOriginNationName() {
                return originNationName;
            }

            public void setOriginNationName(Object originNationName) {
                this.originNationName = originNationName;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public Object getGoodsOrgId() {
                return goodsOrgId;
            }

            public void setGoodsOrgId(Object goodsOrgId) {
                this.goodsOrgId = goodsOrgId;
            }
        }
    }
}
