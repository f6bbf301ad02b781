/*
 * Mutable holder for a single detail record: a status number and message at the top, and one
 * DataBean whose fields, mostly strings, describe an entry with its contact, address, validity
 * times and audit values. Every getter returns the stored field and every setter overwrites it
 * without checks. A caller goes through getData() to the DataBean and must expect null wherever a
 * value was never set.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * Here data is a single DataBean, not a collection. There is no equals or hashCode override, so
 * two beans with the same contents are distinct objects to collections.
 */
public class SupplyAndDemandDetailsBean {
    /**
     * The int defaults to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int code;
    private String msg;
    private DataBean data;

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
     * Returns the held DataBean itself, so changes made through it alter this bean; it is null
     * until setData runs.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class that can be created on its own as new
     * SupplyAndDemandDetailsBean.DataBean(); every field starts as null.
     */
    public static class DataBean {
        /**
         * The identifiers are Strings, so any text, including an empty string, is accepted and
         * kept without format checks.
         */
        private String supplyDemandManageId;
        private String orgId;
        private String departmentId;
        private String userId;
        private String userName;
        private String supplyDemandName;
        private String supplyDemandType;
        private String supplyDemandState;
        /**
         * Start and end are independent Strings and nothing compares them, so an end earlier than
         * the start is stored as given. They are also separate from the Object fields timeStart
         * and timeEnd below.
         */
        private String effectimeStart;
        private String effectimeEnd;
        private String clinentOrgName;
        private String clinentLinkMan;
        private String clinentLinkPhone;
        /**
         * Kept as a String, so a value such as "010" keeps the leading zero that an int would
         * drop; district number and phone number stay in two fields and nothing joins them.
         */
        private String clinentLandlineDistrictNo;
        private String clinentLandlinePhoneNo;
        /**
         * The address is split over street, area, city and province here, plus
         * clinentAddressDetail further down. Nothing combines them, so a display must join them in
         * its own order and skip nulls.
         */
        private String clinentAddressStreet;
        private String clinentAddressArea;
        private String clinentAddressCity;
        private String clinentAddressProvince;
        /**
         * createBy, lastUpdateBy, lastUpdateDate, rowVersion, timeStart and timeEnd are Object, so
         * readers need an instanceof check before casting, while createDate and delFlag beside
         * them are plain Strings.
         */
        private Object createBy;
        private String createDate;
        private Object lastUpdateBy;
        private Object lastUpdateDate;
        private Object rowVersion;
        /**
         * A String here, so comparisons need equals; == on two strings compares references and can
         * be false for equal text.
         */
        private String delFlag;
        /**
         * Stored as given; nothing here checks its form.
         */
        private String supplyDemandImgUrl;
        private String supplyDemandIntroduction;
        private String clinentAddressDetail;
        private Object timeStart;
        private Object timeEnd;

        public String getSupplyDemandManageId() {
            return supplyDemandManageId;
        }

        public void setSupplyDemandManageId(String supplyDemandManageId) {
            this.supplyDemandManageId = supplyDemandManageId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSupplyDemandName() {
            return supplyDemandName;
        }

        public void setSupplyDemandName(String supplyDemandName) {
            this.supplyDemandName = supplyDemandName;
        }

        public String getSupplyDemandType() {
            return supplyDemandType;
        }

        public void setSupplyDemandType(String supplyDemandType) {
            this.supplyDemandType = supplyDemandType;
        }

        public String getSupplyDemandState() {
            return supplyDemandState;
        }

        public void setSupplyDemandState(String supplyDemandState) {
            this.supplyDemandState = supplyDemandState;
        }

        public String getEffectimeStart() {
            return effectimeStart;
        }

        public void setEffectimeStart(String effectimeStart) {
            this.effectimeStart = effectimeStart;
        }

        public String getEffectimeEnd() {
            return effectimeEnd;
        }

        public void setEffectimeEnd(String effectimeEnd) {
            this.effectimeEnd = effectimeEnd;
        }

        public String getClinentOrgName() {
            return clinentOrgName;
        }

        public void setClinentOrgName(String clinentOrgName) {
            this.clinentOrgName = clinentOrgName;
        }

        public String getClinentLinkMan() {
            return clinentLinkMan;
        }

        public void setClinentLinkMan(String clinentLinkMan) {
            this.clinentLinkMan = clinentLinkMan;
        }

        public String getClinentLinkPhone() {
            return clinentLinkPhone;
        }

        public void setClinentLinkPhone(String clinentLinkPhone) {
            this.clinentLinkPhone = clinentLinkPhone;
        }

        public String getClinentLandlineDistrictNo() {
            return clinentLandlineDistrictNo;
        }

        public void setClinentLandlineDistrictNo(String clinentLandlineDistrictNo) {
            this.clinentLandlineDistrictNo = clinentLandlineDistrictNo;
        }

        public String getClinentLandlinePhoneNo() {
            return clinentLandlinePhoneNo;
        }

        public void setClinentLandlinePhoneNo(String clinentLandlinePhoneNo) {
            this.clinentLandlinePhoneNo = clinentLandlinePhoneNo;
        }

        public String getClinentAddressStreet() {
            return clinentAddressStreet;
        }

        public void setClinentAddressStreet(String clinentAddressStreet) {
            this.clinentAddressStreet = clinentAddressStreet;
        }

        public String getClinentAddressArea() {
            return clinentAddressArea;
        }

        public void setClinentAddressArea(String clinentAddressArea) {
            this.clinentAddressArea = clinentAddressArea;
        }

        public String getClinentAddressCity() {
            return clinentAddressCity;
        }

        public void setClinentAddressCity(String clinentAddressCity) {
            this.clinentAddressCity = clinentAddressCity;
        }

        public String getClinentAddressProvince() {
            return clinentAddressProvince;
        }

        public void setClinentAddressProvince(String clinentAddressProvince) {
            this.clinentAddressProvince = clinentAddressProvince;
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

        public Object getLastUpdateDate() {
            return lastUpdateDate;
        }

        public void setLastUpdateDate(Object lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public Object getRowVersion() {
            return rowVersion;
        }

        public void setRowVersion(Object rowVersion) {
            this.rowVersion = rowVersion;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getSupplyDemandImgUrl() {
            return supplyDemandImgUrl;
        }

        public void setSupplyDemandImgUrl(String supplyDemandImgUrl) {
            this.supplyDemandImgUrl = supplyDemandImgUrl;
        }

        public String getSupplyDemandIntroduction() {
            return supplyDemandIntroduction;
        }

        public void setSupplyDemandIntroduction(String supplyDemandIntroduction) {
            this.supplyDemandIntroduction = supplyDemandIntroduction;
        }

        public String getClinentAddressDetail() {
            return clinentAddressDetail;
        }

        public void setClinentAddressDetail(String clinentAddressDetail) {
            this.clinentAddressDetail = clinentAddressDetail;
        }

        /**
         * Returns whatever object was set, or null; no conversion to a time type happens here.
         */
        public Object getTimeStart() {
            return timeStart;
        }

        public void setTimeStart(Object timeStart) {
            this.timeStart = timeStart;
        }

        public Object getTimeEnd() {
            return timeEnd;
        }

        /**
         * Final setter; like all setters in DataBean it assigns directly, with no copy, no
         * validation and no effect on other fields.
         */
        public void setTimeEnd(Object timeEnd) {
            this.timeEnd = timeEnd;
        }
    }
}
