/*
 * Holds a paged result as plain mutable values: a top-level status number and message, a Data
 * payload with four paging counters and a list of Datas records, and the many examination-related
 * values of each record. Nothing here fetches, parses or checks anything; each getter returns the
 * field as stored and each setter overwrites it, so whatever fills the bean decides whether the
 * counters and the list agree. A reader goes from StudyBean.getData() to Data.getData() and then
 * through the Datas entries, and must expect null at each step for any level that was never set.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * Has only the default constructor, so a new instance starts with code 0 and with msg and data
 * null. Code that tests code must allow for 0 also being the value of a bean that was never
 * filled.
 */
public class StudyBean {
    /**
     * Primitive int, so it can never be null; a missing value reads as 0 rather than failing, and
     * nothing here maps particular numbers to success or failure.
     */
    private int code;
    /**
     * Null until setMsg runs; no default text is supplied.
     */
    private String msg;
    /**
     * Null until setData is called; getData then hands back this same Data object, so changes made
     * through the returned reference alter this bean.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    /**
     * Stores the number as given with no range check; negative or zero values are kept unchanged.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Accepts null or an empty string and keeps it as is, so code that shows the message has to
     * guard against both.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created as new StudyBean.Data() without an outer
     * StudyBean; it shares no state with the enclosing bean beyond the reference held in
     * StudyBean.data.
     */
    public static class Data {
        /**
         * The four counters are independent ints that default to 0, and none is derived from
         * another. For example, pageSize 10 and totalSize 25 leave totalPages at 0 until a caller
         * stores 3 or any other number.
         */
        private int pageNum;
        private int pageSize;
        private int totalSize;
        private int totalPages;
        /**
         * Element type is the nested Datas record; the field is null, not an empty list, until
         * setData runs, so a loop over getData() needs a null check first.
         */
        private List<Datas> data;

        public int getPageNum() {
            return pageNum;
        }

        /**
         * No lower bound is enforced, so whether pages count from 0 or 1 depends only on what the
         * caller stores; setting 2 stores 2.
         */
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

        /**
         * Stored independently of the list, so totalSize may differ from getData().size(). A Data
         * whose list has 10 entries can still report totalSize 25, since nothing compares the two.
         */
        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public int getTotalPages() {
            return totalPages;
        }

        /**
         * Not recomputed from totalSize and pageSize. A ceiling division such as (25 + 10 - 1) /
         * 10 = 3 has to happen outside this class, and with pageSize left at its default of 0 that
         * division would throw ArithmeticException.
         */
        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * Returns the held list itself rather than a copy, so adding, removing or sorting through
         * the result changes what later readers of this Data see.
         */
        public List<Datas> getData() {
            return data;
        }

        /**
         * Keeps the caller's reference, so later edits the caller makes to that list show up here
         * too; passing null puts the field back to its unset state.
         */
        public void setData(List<Datas> data) {
            this.data = data;
        }

        /**
         * One record in the payload list. Like Data it is static, so instances exist without any
         * Data or StudyBean, and one Datas can sit in several lists at once because nothing tracks
         * an owner. It has no equals or hashCode override, so two records with identical values
         * are different keys in a HashSet or HashMap.
         */
        public static class Datas {
            /**
             * Typed String, whereas rulesId, reportCardId, testPaperId and certificateId below are
             * declared Object and need a runtime type check before use.
             */
            private String examinationPlanId;
            /**
             * Declared Object, so the stored value may be a String, a number, a map or anything
             * else. Code reading it needs an instanceof check before casting, and a cast to the
             * wrong type throws ClassCastException at the reader, not when the value is set.
             */
            private Object rulesId;
            private Object reportCardId;
            private Object testPaperId;
            private Object examinationIntruduction;
            /**
             * Held as text exactly as stored, with no parsing or validation. Start and end are not
             * checked against each other, so a start later than the end is kept unchanged.
             */
            private String examinationStartTime;
            private String examinationEndTime;
            private Object examinationRequireHours;
            private Object examinationQuestionNum;
            private Object certificateId;
            private Object isAdmitHours;
            private Object certificateIsOpen;
            private Object certificateName;
            private Object certificateContont;
            private Object certificateIssuingAuthority;
            private String examinationName;
            /**
             * Together with examinationReleaseStatus below, one of only two int fields in the
             * record; both read 0 when never set, so 0 cannot be told apart from an unset value.
             */
            private int examinationStatus;
            private int examinationReleaseStatus;
            private String examinationReleaseDate;
            private Object examinationReleaseBy;
            private String examinationReleaseName;
            private String createBy;
            private String createDate;
            private String lastUpdateBy;
            private String lastUpdateDate;
            private Object stopReason;
            private String examinationReleaseMechanismId;
            private Object examinationReleaseDepartmentId;
            private String examinationApplicationName;
            private Object examinationApplicationCode;
            private Object isAutoStop;
            private Object stopTime;
            private Object rowVersion;
            private Object delFlag;
            private Object planImplementation;
            private Object userId;
            private String userName;
            private String examinationReleaseMechanismName;
            private String businessShopLabelName;
            private Object businessShopLabelCode;
            private String orgName;
            private Object listData;
            private Object tbExaminationShopLabel;
            private Object tbTestPaperSettingDTO;
            private Object tbPolicyRegulationDTOList;
            private Object tbReceiveSuperExaminationPlanList;
            private Object dayMaxTiming;
            private Object userValidStudyTime;
            private Object userPolicyValidStudyTime;
            private Object userQuestionValidStudyTime;
            private Object isQualified;
            private Object examinationCertificateAddress;
            private Object examinationReportAddress;
            /**
             * Separate from the String field examinationStartTime above; setting one never updates
             * the other, so a record can carry a value in one and null in the other.
             */
            private Object examinationStartTimeStr;
            private Object examinationEndTimeStr;
            private Object paperType;
            private Object questionOrder;
            /**
             * Object-typed, so a Boolean, a number or a string may be stored here.
             * Boolean.TRUE.equals(getIsClick()) is true only for a Boolean true, not for the
             * number 1 or the text true.
             */
            private Object isClick;
            private Object policyRegulationIdArray;
            private Object testStartTime;
            private Object testEndTime;
            private Object qualifiedNum;
            private Object tbQuestionBankDTOList;
            private Object tbExercisesQuestionRecordNum;
            private Object areaCode;
            private Object releaseDepartment;

            /**
             * Returns the stored reference or null; no default is substituted.
             */
            public String getExaminationPlanId() {
                return examinationPlanId;
            }

            public void setExaminationPlanId(String examinationPlanId) {
                this.examinationPlanId = examinationPlanId;
            }

            public Object getRulesId() {
                return rulesId;
            }

            public void setRulesId(Object rulesId) {
                this.rulesId = rulesId;
            }

            public Object getReportCardId() {
                return reportCardId;
            }

            public void setReportCardId(Object reportCardId) {
                this.reportCardId = reportCardId;
            }

            public Object getTestPaperId() {
                return testPaperId;
            }

            public void setTestPaperId(Object testPaperId) {
                this.testPaperId = testPaperId;
            }

            public Object getExaminationIntruduction() {
                return examinationIntruduction;
            }

            public void setExaminationIntruduction(Object examinationIntruduction) {
                this.examinationIntruduction = examinationIntruduction;
            }

            public String getExaminationStartTime() {
                return examinationStartTime;
            }

            public void setExaminationStartTime(String examinationStartTime) {
                this.examinationStartTime = examinationStartTime;
            }

            public String getExaminationEndTime() {
                return examinationEndTime;
            }

            public void setExaminationEndTime(String examinationEndTime) {
                this.examinationEndTime = examinationEndTime;
            }

            public Object getExaminationRequireHours() {
                return examinationRequireHours;
            }

            public void setExaminationRequireHours(Object examinationRequireHours) {
                this.examinationRequireHours = examinationRequireHours;
            }

            public Object getExaminationQuestionNum() {
                return examinationQuestionNum;
            }

            public void setExaminationQuestionNum(Object examinationQuestionNum) {
                this.examinationQuestionNum = examinationQuestionNum;
            }

            public Object getCertificateId() {
                return certificateId;
            }

            public void setCertificateId(Object certificateId) {
                this.certificateId = certificateId;
            }

            public Object getIsAdmitHours() {
                return isAdmitHours;
            }

            public void setIsAdmitHours(Object isAdmitHours) {
                this.isAdmitHours = isAdmitHours;
            }

            public Object getCertificateIsOpen() {
                return certificateIsOpen;
            }

            public void setCertificateIsOpen(Object certificateIsOpen) {
                this.certificateIsOpen = certificateIsOpen;
            }

            public Object getCertificateName() {
                return certificateName;
            }

            public void setCertificateName(Object certificateName) {
                this.certificateName = certificateName;
            }

            public Object getCertificateContont() {
                return certificateContont;
            }

            public void setCertificateContont(Object certificateContont) {
                this.certificateContont = certificateContont;
            }

            public Object getCertificateIssuingAuthority() {
                return certificateIssuingAuthority;
            }

            public void setCertificateIssuingAuthority(Object certificateIssuingAuthority) {
                this.certificateIssuingAuthority = certificateIssuingAuthority;
            }

            public String getExaminationName() {
                return examinationName;
            }

            public void setExaminationName(String examinationName) {
                this.examinationName = examinationName;
            }

            /**
             * Returns the raw int; nothing here maps particular numbers to named states, so any
             * meaning of 0, 1 or other values is decided outside this class.
             */
            public int getExaminationStatus() {
                return examinationStatus;
            }

            public void setExaminationStatus(int examinationStatus) {
                this.examinationStatus = examinationStatus;
            }

            public int getExaminationReleaseStatus() {
                return examinationReleaseStatus;
            }

            /**
             * Any int is accepted, including negatives; no check limits the range.
             */
            public void setExaminationReleaseStatus(int examinationReleaseStatus) {
                this.examinationReleaseStatus = examinationReleaseStatus;
            }

            public String getExaminationReleaseDate() {
                return examinationReleaseDate;
            }

            public void setExaminationReleaseDate(String examinationReleaseDate) {
                this.examinationReleaseDate = examinationReleaseDate;
            }

            public Object getExaminationReleaseBy() {
                return examinationReleaseBy;
            }

            public void setExaminationReleaseBy(Object examinationReleaseBy) {
                this.examinationReleaseBy = examinationReleaseBy;
            }

            public String getExaminationReleaseName() {
                return examinationReleaseName;
            }

            public void setExaminationReleaseName(String examinationReleaseName) {
                this.examinationReleaseName = examinationReleaseName;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(String lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public String getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public Object getStopReason() {
                return stopReason;
            }

            public void setStopReason(Object stopReason) {
                this.stopReason = stopReason;
            }

            public String getExaminationReleaseMechanismId() {
                return examinationReleaseMechanismId;
            }

            public void setExaminationReleaseMechanismId(String examinationReleaseMechanismId) {
                this.examinationReleaseMechanismId = examinationReleaseMechanismId;
            }

            public Object getExaminationReleaseDepartmentId() {
                return examinationReleaseDepartmentId;
            }

            public void setExaminationReleaseDepartmentId(Object examinationReleaseDepartmentId) {
                this.examinationReleaseDepartmentId = examinationReleaseDepartmentId;
            }

            public String getExaminationApplicationName() {
                return examinationApplicationName;
            }

            public void setExaminationApplicationName(String examinationApplicationName) {
                this.examinationApplicationName = examinationApplicationName;
            }

            public Object getExaminationApplicationCode() {
                return examinationApplicationCode;
            }

            public void setExaminationApplicationCode(Object examinationApplicationCode) {
                this.examinationApplicationCode = examinationApplicationCode;
            }

            public Object getIsAutoStop() {
                return isAutoStop;
            }

            public void setIsAutoStop(Object isAutoStop) {
                this.isAutoStop = isAutoStop;
            }

            public Object getStopTime() {
                return stopTime;
            }

            public void setStopTime(Object stopTime) {
                this.stopTime = stopTime;
            }

            public Object getRowVersion() {
                return rowVersion;
            }

            public void setRowVersion(Object rowVersion) {
                this.rowVersion = rowVersion;
            }

            public Object getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(Object delFlag) {
                this.delFlag = delFlag;
            }

            public Object getPlanImplementation() {
                return planImplementation;
            }

            public void setPlanImplementation(Object planImplementation) {
                this.planImplementation = planImplementation;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getExaminationReleaseMechanismName() {
                return examinationReleaseMechanismName;
            }

            public void setExaminationReleaseMechanismName(String examinationReleaseMechanismName) {
                this.examinationReleaseMechanismName = examinationReleaseMechanismName;
            }

            public String getBusinessShopLabelName() {
                return businessShopLabelName;
            }

            public void setBusinessShopLabelName(String businessShopLabelName) {
                this.businessShopLabelName = businessShopLabelName;
            }

            public Object getBusinessShopLabelCode() {
                return businessShopLabelCode;
            }

            public void setBusinessShopLabelCode(Object businessShopLabelCode) {
                this.businessShopLabelCode = businessShopLabelCode;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public Object getListData() {
                return listData;
            }

            public void setListData(Object listData) {
                this.listData = listData;
            }

            public Object getTbExaminationShopLabel() {
                return tbExaminationShopLabel;
            }

            public void setTbExaminationShopLabel(Object tbExaminationShopLabel) {
                this.tbExaminationShopLabel = tbExaminationShopLabel;
            }

            /**
             * Typed Object, so a nested structure stored here is not converted into a dedicated
             * class; a reader gets back exactly the object that was set.
             */
            public Object getTbTestPaperSettingDTO() {
                return tbTestPaperSettingDTO;
            }

            public void setTbTestPaperSettingDTO(Object tbTestPaperSettingDTO) {
                this.tbTestPaperSettingDTO = tbTestPaperSettingDTO;
            }

            public Object getTbPolicyRegulationDTOList() {
                return tbPolicyRegulationDTOList;
            }

            public void setTbPolicyRegulationDTOList(Object tbPolicyRegulationDTOList) {
                this.tbPolicyRegulationDTOList = tbPolicyRegulationDTOList;
            }

            public Object getTbReceiveSuperExaminationPlanList() {
                return tbReceiveSuperExaminationPlanList;
            }

            public void setTbReceiveSuperExaminationPlanList(Object tbReceiveSuperExaminationPlanList) {
                this.tbReceiveSuperExaminationPlanList = tbReceiveSuperExaminationPlanList;
            }

            public Object getDayMaxTiming() {
                return dayMaxTiming;
            }

            public void setDayMaxTiming(Object dayMaxTiming) {
                this.dayMaxTiming = dayMaxTiming;
            }

            /**
             * One of three separate Object fields with userPolicyValidStudyTime and
             * userQuestionValidStudyTime; nothing here relates them, so each may be null or hold a
             * different type independently of the others.
             */
            public Object getUserValidStudyTime() {
                return userValidStudyTime;
            }

            public void setUserValidStudyTime(Object userValidStudyTime) {
                this.userValidStudyTime = userValidStudyTime;
            }

            public Object getUserPolicyValidStudyTime() {
                return userPolicyValidStudyTime;
            }

            public void setUserPolicyValidStudyTime(Object userPolicyValidStudyTime) {
                this.userPolicyValidStudyTime = userPolicyValidStudyTime;
            }

            public Object getUserQuestionValidStudyTime() {
                return userQuestionValidStudyTime;
            }

            public void setUserQuestionValidStudyTime(Object userQuestionValidStudyTime) {
                this.userQuestionValidStudyTime = userQuestionValidStudyTime;
            }

            public Object getIsQualified() {
                return isQualified;
            }

            public void setIsQualified(Object isQualified) {
                this.isQualified = isQualified;
            }

            /**
             * Whatever object was set comes back unchanged; nothing checks its form or resolves
             * it.
             */
            public Object getExaminationCertificateAddress() {
                return examinationCertificateAddress;
            }

            public void setExaminationCertificateAddress(Object examinationCertificateAddress) {
                this.examinationCertificateAddress = examinationCertificateAddress;
            }

            public Object getExaminationReportAddress() {
                return examinationReportAddress;
            }

            public void setExaminationReportAddress(Object examinationReportAddress) {
                this.examinationReportAddress = examinationReportAddress;
            }

            public Object getExaminationStartTimeStr() {
                return examinationStartTimeStr;
            }

            public void setExaminationStartTimeStr(Object examinationStartTimeStr) {
                this.examinationStartTimeStr = examinationStartTimeStr;
            }

            public Object getExaminationEndTimeStr() {
                return examinationEndTimeStr;
            }

            public void setExaminationEndTimeStr(Object examinationEndTimeStr) {
                this.examinationEndTimeStr = examinationEndTimeStr;
            }

            public Object getPaperType() {
                return paperType;
            }

            public void setPaperType(Object paperType) {
                this.paperType = paperType;
            }

            public Object getQuestionOrder() {
                return questionOrder;
            }

            public void setQuestionOrder(Object questionOrder) {
                this.questionOrder = questionOrder;
            }

            public Object getIsClick() {
                return isClick;
            }

            public void setIsClick(Object isClick) {
                this.isClick = isClick;
            }

            /**
             * Typed Object, so an array, a List or a string stored here comes back unchanged, and
             * the caller must check which one it got before iterating.
             */
            public Object getPolicyRegulationIdArray() {
                return policyRegulationIdArray;
            }

            public void setPolicyRegulationIdArray(Object policyRegulationIdArray) {
                this.policyRegulationIdArray = policyRegulationIdArray;
            }

            public Object getTestStartTime() {
                return testStartTime;
            }

            public void setTestStartTime(Object testStartTime) {
                this.testStartTime = testStartTime;
            }

            public Object getTestEndTime() {
                return testEndTime;
            }

            public void setTestEndTime(Object testEndTime) {
                this.testEndTime = testEndTime;
            }

            public Object getQualifiedNum() {
                return qualifiedNum;
            }

            public void setQualifiedNum(Object qualifiedNum) {
                this.qualifiedNum = qualifiedNum;
            }

            public Object getTbQuestionBankDTOList() {
                return tbQuestionBankDTOList;
            }

            public void setTbQuestionBankDTOList(Object tbQuestionBankDTOList) {
                this.tbQuestionBankDTOList = tbQuestionBankDTOList;
            }

            public Object getTbExercisesQuestionRecordNum() {
                return tbExercisesQuestionRecordNum;
            }

            public void setTbExercisesQuestionRecordNum(Object tbExercisesQuestionRecordNum) {
                this.tbExercisesQuestionRecordNum = tbExercisesQuestionRecordNum;
            }

            public Object getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(Object areaCode) {
                this.areaCode = areaCode;
            }

            public Object getReleaseDepartment() {
                return releaseDepartment;
            }

            /**
             * Last setter of the record; like every setter in Datas it assigns directly, with no
             * copy, no null check and no effect on any other field.
             */
            public void setReleaseDepartment(Object releaseDepartment) {
                this.releaseDepartment = releaseDepartment;
            }
        }
    }
}
