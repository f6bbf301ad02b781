/*
 * Holds one paged staff-list result as plain mutable objects: the outer class carries a numeric
 * code, a message and a DataBean, and DataBean carries paging counters plus a list of DataBeans
 * records. No method computes or checks anything; each getter returns its field as last stored and
 * each setter overwrites it, so every field keeps its Java default (0, false or null) until set.
 * Only the innermost record type is Serializable, so a single DataBeans can go through Java
 * serialization while the two wrapper classes cannot.
 */
package com.example.administrator.yszsmanage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, unlike DataBeans, so passing an instance to
 * ObjectOutputStream.writeObject throws NotSerializableException.
 */
public class StaffListBean {

    /**
     * Stored exactly as given; nothing in this class interprets it, so any int is accepted, and 0
     * is returned when it was never set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; getData then hands back that same DataBean instance, so
     * callers must null-check it before reading the paging counters or the list.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing StaffListBean and holds no hidden
     * reference to one.
     */
    public static class DataBean {

        /**
         * The four counters are independent: nothing derives totalPages from totalSize and
         * pageSize, so with totalSize 25 and pageSize 10, totalPages stays at whatever was set, 0
         * by default, rather than becoming 3.
         */
        private int pageNum;
        private int pageSize;
        private int totalSize;
        private int totalPages;
        /**
         * Null until set, and a null list is a different state from an empty one, so any loop over
         * getData() has to handle the null case.
         */
        private List<DataBeans> data;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this DataBean's contents.
         */
        public List<DataBeans> getData() {
            return data;
        }

        /**
         * Keeps the caller's reference, so later changes the caller makes to that list show
         * through getData.
         */
        public void setData(List<DataBeans> data) {
            this.data = data;
        }

        /**
         * Implements Serializable without declaring serialVersionUID, so the JVM computes one from
         * the class shape; adding, removing or retyping a field makes previously serialized forms
         * fail to read back with InvalidClassException.
         */
        public static class DataBeans implements Serializable {

            /**
             * Fields typed Object take whatever value is assigned, so a caller must check the
             * runtime type before casting. Serializing a DataBeans also fails with
             * NotSerializableException if any of these fields holds a non-Serializable object.
             */
            private Object createId;
            private Object createBy;
            private String staffId;
            private String updatorName;
            private String roleName;
            /**
             * Plain int with default 0; no method here assigns meaning to particular values or
             * limits its range.
             */
            private int isSelect;
            /**
             * Stored as a String rather than a boolean, so whatever text is set is returned
             * unchanged.
             */
            private String isCertification;
            /**
             * Read and written by two accessor pairs, isHealth/setHealth and
             * isIsHealth/setIsHealth; both reach this one field, so a value set through either
             * setter is returned by both getters.
             */
            private boolean isHealth;
            private Object orgTypeAttrEnum;
            private String userId;
            private String username;
            private Object password;
            private String realname;
            private Object logo;
            private Object reasonsRefusal;
            private String mobileNo;
            private Object tel;
            private Object currentAddress;
            private Object specificAddress;
            private Object email;
            private Object idCardType;
            private Object idCard;
            private Object idCardPhoto1;
            private Object idCardPhoto2;
            private Object registChannel;
            private Object departmentId;
            private Object department;
            private Object organization;
            private Object staffCode;
            private Object addNotes;
            private String staffPhoto;
            private String status;
            private String bindMobileNo;
            private Object orgName;
            private Object orgTypeName;
            private String roleId;
            /**
             * Kept as the raw String given, with no parsing or format check, while lastUpdateDate
             * is an untyped Object, so the two dates need different handling by callers.
             */
            private String createDate;
            private Object lastUpdateDate;
            private String depName;
            private Object needAccount;
            private String orgId;
            private Object depId;
            private Object depIds;

            /**
             * Under JavaBeans naming this getter and setHealth form a property called health,
             * while isIsHealth and setIsHealth form one called isHealth; both properties share the
             * single isHealth field.
             */
            public boolean isHealth() {
                return isHealth;
            }

            public void setHealth(boolean isHealth) {
                this.isHealth = isHealth;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public String getStaffPhoto() {
                return staffPhoto;
            }

            public void setStaffPhoto(String staffPhoto) {
                this.staffPhoto = staffPhoto;
            }

            public String getStaffId() {
                return staffId;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            /**
             * Typed Object, so no enum type constrains what is stored here; any value, including
             * null, is kept as given.
             */
            public Object getOrgTypeAttrEnum() {
                return orgTypeAttrEnum;
            }

            public void setOrgTypeAttrEnum(Object orgTypeAttrEnum) {
                this.orgTypeAttrEnum = orgTypeAttrEnum;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public Object getNeedAccount() {
                return needAccount;
            }

            public void setNeedAccount(Object needAccount) {
                this.needAccount = needAccount;
            }

            public String getIsCertification() {
                return isCertification;
            }

            public void setIsCertification(String isCertification) {
                this.isCertification = isCertification;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public Object getLogo() {
                return logo;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }

            public Object getReasonsRefusal() {
                return reasonsRefusal;
            }

            public void setReasonsRefusal(Object reasonsRefusal) {
                this.reasonsRefusal = reasonsRefusal;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            public Object getTel() {
                return tel;
            }

            public void setTel(Object tel) {
                this.tel = tel;
            }

            public Object getCurrentAddress() {
                return currentAddress;
            }

            public void setCurrentAddress(Object currentAddress) {
                this.currentAddress = currentAddress;
            }

            public Object getSpecificAddress() {
                return specificAddress;
            }

            public void setSpecificAddress(Object specificAddress) {
                this.specificAddress = specificAddress;
            }

            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public Object getIdCardType() {
                return idCardType;
            }

            public void setIdCardType(Object idCardType) {
                this.idCardType = idCardType;
            }

            public Object getIdCard() {
                return idCard;
            }

            public void setIdCard(Object idCard) {
                this.idCard = idCard;
            }

            public Object getIdCardPhoto1() {
                return idCardPhoto1;
            }

            public void setIdCardPhoto1(Object idCardPhoto1) {
                this.idCardPhoto1 = idCardPhoto1;
            }

            public Object getIdCardPhoto2() {
                return idCardPhoto2;
            }

            public void setIdCardPhoto2(Object idCardPhoto2) {
                this.idCardPhoto2 = idCardPhoto2;
            }

            public Object getRegistChannel() {
                return registChannel;
            }

            public void setRegistChannel(Object registChannel) {
                this.registChannel = registChannel;
            }

            public Object getCreateId() {
                return createId;
            }

            public void setCreateId(Object createId) {
                this.createId = createId;
            }

            public Object getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Object createBy) {
                this.createBy = createBy;
            }

            /**
             * depId, departmentId, depIds and department are separate fields with no link between
             * them; setting one leaves the others unchanged.
             */
            public Object getDepId() {
                return depId;
            }

            public void setDepId(Object depId) {
                this.depId = depId;
            }

            public Object getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(Object departmentId) {
                this.departmentId = departmentId;
            }

            public Object getStaffCode() {
                return staffCode;
            }

            public void setStaffCode(Object staffCode) {
                this.staffCode = staffCode;
            }

            public Object getAddNotes() {
                return addNotes;
            }

            public void setAddNotes(Object addNotes) {
                this.addNotes = addNotes;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Second getter for the same boolean as isHealth(); the two always return the same
             * value because neither keeps a copy.
             */
            public boolean isIsHealth() {
                return isHealth;
            }

            /**
             * Writes the same field as setHealth, so when both are called the field holds
             * whichever value was written last.
             */
            public void setIsHealth(boolean isHealth) {
                this.isHealth = isHealth;
            }

            public Object getDepartment() {
                return department;
            }

            public void setDepartment(Object department) {
                this.department = department;
            }

            public Object getOrganization() {
                return organization;
            }

            public void setOrganization(Object organization) {
                this.organization = organization;
            }

            /**
             * roleId and roleName are stored independently and nothing keeps them consistent, so
             * updating one does not refresh the other.
             */
            public String getRoleId() {
                return roleId;
            }

            public void setRoleId(String roleId) {
                this.roleId = roleId;
            }

            public Object getDepIds() {
                return depIds;
            }

            public void setDepIds(Object depIds) {
                this.depIds = depIds;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public Object getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(Object lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public String getDepName() {
                return depName;
            }

            public void setDepName(String depName) {
                this.depName = depName;
            }

            public String getUpdatorName() {
                return updatorName;
            }

            public void setUpdatorName(String updatorName) {
                this.updatorName = updatorName;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            /**
             * A String separate from mobileNo; neither setter copies into the other, so the two
             * numbers can differ.
             */
            public String getBindMobileNo() {
                return bindMobileNo;
            }

            public void setBindMobileNo(String bindMobileNo) {
                this.bindMobileNo = bindMobileNo;
            }

            /**
             * orgName and orgTypeName are untyped, unlike the String orgId, so code that shows
             * them as text must convert or cast them first.
             */
            public Object getOrgName() {
                return orgName;
            }

            public void setOrgName(Object orgName) {
                this.orgName = orgName;
            }

            public Object getOrgTypeName() {
                return orgTypeName;
            }

            public void setOrgTypeName(Object orgTypeName) {
                this.orgTypeName = orgTypeName;
            }
        }
    }
}
