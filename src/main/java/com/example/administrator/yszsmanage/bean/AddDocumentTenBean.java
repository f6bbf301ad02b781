/*
 * Holds 32 text fields for one record and flattens them into one string of key=value pairs joined
 * by &. Values enter through the setters and leave through the getters or toString. toString reads
 * every field at call time in a fixed order that matches field declaration, not the order of the
 * accessors below, where remarks comes first. A new instance has every field null, and no setter
 * checks or converts its argument, so the output carries exactly the text given.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * 食品安全案件抽样检验记录单
 */
public class AddDocumentTenBean {
    //当事人
    private String parties;
    //许可证名称
    private String subjectLicenseName;
    //信用代码
    private String creditCode;
    //住所/住址
    private String domicile;
    //法人
    private String legalRepresentative;
    //身份证
    private String idNumber;
    //联系方式
    private String contactPhone;
    //备用联系方式
    private String otherContact;
    //产品名称
    private String productName;
    //产品规格型号
    private String specificationMode;
    //标准产品名称
    private String standardProductName;
    //被抽样产品保质期
    private String shelfLife;
    //标准生产者
    private String standardProducer;
    /**
     * This field has no field comment, but it is set and read like the others and appears in
     * toString as standardPrice=, between standardProducer and productionDate. It is a String, so
     * no numeric or currency parsing takes place.
     */
    private String standardPrice;
    //被抽样产品生产/购进日期
    private String productionDate;
    //执行标准
    private String executiveStandard;
    //被抽样产品储存条件
    private String storageCondition;
    //被抽样产品生产许可号/备案号
    private String productionLicens;
    //产品等级
    private String productGrade;
    //包装方式
    private String packingMethod;
    //采样方式
    private String samplingMethod;
    //具体名称
    private String specificName;
    //样品编号
    private String samplesNumber;
    //样品基数
    private String samplesBase;
    //样品存放位置
    private String samplesLocation;
    //抽样过程
    private String samplingProcess;
    //样品封存情况
    private String sampleSealingSituatio;
    //承办人
    private String caseHandler;
    //承检机构签字类型
    private String signatureType;
    //被委托检验机构签字类型
    private String beEntrustedSignatureType;
    //抽样见证人签字类型
    private String witnessSignatureType;
    //备注
    private String remarks;

    /**
     * remarks is declared last among the fields, but its accessors sit first. Position in the
     * source has no effect here, and toString still writes remarks as the final pair.
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * Stores the text as given. Because remarks is the last key, its value runs to the end of the
     * toString result with nothing after it, so any trailing spaces in it end the string.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Overrides Object.toString, so concatenating or logging this bean yields the pair string
     * rather than the class name and hash code.
     */
    @Override
    public String toString() {
        // Values go in unescaped, so text such as "&key=" inside a value, for example in remarks or
        // samplingProcess, breaks the split into pairs. Unset fields appear as the text null: with
        // only productName set to "X", the output still lists every key, and "productName=X" sits
        // among 31 "=null" pairs. Keys are string literals, so they must be edited together with
        // any field rename.
        return
                "parties=" + parties +
                        "&subjectLicenseName=" + subjectLicenseName +
                        "&creditCode=" + creditCode +
                        "&domicile=" + domicile +
                        "&legalRepresentative=" + legalRepresentative +
                        "&idNumber=" + idNumber +
                        "&contactPhone=" + contactPhone +
                        "&otherContact=" + otherContact +
                        "&productName=" + productName +
                        "&specificationMode=" + specificationMode +
                        "&standardProductName=" + standardProductName +
                        "&shelfLife=" + shelfLife +
                        "&standardProducer=" + standardProducer +
                        "&standardPrice=" + standardPrice +
                        "&productionDate=" + productionDate +
                        "&executiveStandard=" + executiveStandard +
                        "&storageCondition=" + storageCondition +
                        "&productionLicens=" + productionLicens +
                        "&productGrade=" + productGrade +
                        "&packingMethod=" + packingMethod +
                        "&samplingMethod=" + samplingMethod +
                        "&specificName=" + specificName +
                        "&samplesNumber=" + samplesNumber +
                        "&samplesBase=" + samplesBase +
                        "&samplesLocation=" + samplesLocation +
                        "&samplingProcess=" + samplingProcess +
                        "&sampleSealingSituatio=" + sampleSealingSituatio +
                        "&caseHandler=" + caseHandler +
                        "&signatureType=" + signatureType +
                        "&beEntrustedSignatureType=" + beEntrustedSignatureType +
                        "&witnessSignatureType=" + witnessSignatureType +
                        "&remarks=" + remarks ;
    }

    public String getParties() {
        return parties;
    }

    /**
     * Accepts null or any text without checking, and the last call before toString wins. Setting
     * null makes toString write parties=null.
     */
    public void setParties(String parties) {
        this.parties = parties;
    }

    public String getSubjectLicenseName() {
        return subjectLicenseName;
    }

    public void setSubjectLicenseName(String subjectLicenseName) {
        this.subjectLicenseName = subjectLicenseName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    /**
     * No format check is made on the code, and it is written after creditCode= verbatim.
     */
    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getDomicile() {
        return domicile;
    }

    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    public String getLegalRepresentative() {
        return legalRepresentative;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        this.legalRepresentative = legalRepresentative;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * Held as plain text, so leading zeros are kept, and nothing here checks its length or
     * characters.
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getOtherContact() {
        return otherContact;
    }

    public void setOtherContact(String otherContact) {
        this.otherContact = otherContact;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * No trimming takes place, so " X" and "X" give different productName= values.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpecificationMode() {
        return specificationMode;
    }

    public void setSpecificationMode(String specificationMode) {
        this.specificationMode = specificationMode;
    }

    public String getStandardProductName() {
        return standardProductName;
    }

    public void setStandardProductName(String standardProductName) {
        this.standardProductName = standardProductName;
    }

    public String getShelfLife() {
        return shelfLife;
    }

    /**
     * Text rather than a duration, so the bean does no arithmetic on it and cannot compare it with
     * any date.
     */
    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getStandardProducer() {
        return standardProducer;
    }

    public void setStandardProducer(String standardProducer) {
        this.standardProducer = standardProducer;
    }

    public String getStandardPrice() {
        return standardPrice;
    }

    /**
     * Any text is accepted, including a value with a currency sign or unit. An empty string yields
     * standardPrice= followed directly by &productionDate=.
     */
    public void setStandardPrice(String standardPrice) {
        this.standardPrice = standardPrice;
    }

    public String getProductionDate() {
        return productionDate;
    }

    /**
     * Stored as text with no date parsing, so any form supplied is echoed unchanged.
     */
    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getExecutiveStandard() {
        return executiveStandard;
    }

    public void setExecutiveStandard(String executiveStandard) {
        this.executiveStandard = executiveStandard;
    }

    public String getStorageCondition() {
        return storageCondition;
    }

    public void setStorageCondition(String storageCondition) {
        this.storageCondition = storageCondition;
    }

    public String getProductionLicens() {
        return productionLicens;
    }

    /**
     * The field and its key in toString are both spelled productionLicens, and any reader of the
     * string must use that exact key.
     */
    public void setProductionLicens(String productionLicens) {
        this.productionLicens = productionLicens;
    }

    public String getProductGrade() {
        return productGrade;
    }

    public void setProductGrade(String productGrade) {
        this.productGrade = productGrade;
    }

    public String getPackingMethod() {
        return packingMethod;
    }

    public void setPackingMethod(String packingMethod) {
        this.packingMethod = packingMethod;
    }

    public String getSamplingMethod() {
        return samplingMethod;
    }

    public void setSamplingMethod(String samplingMethod) {
        this.samplingMethod = samplingMethod;
    }

    public String getSpecificName() {
        return specificName;
    }

    public void setSpecificName(String specificName) {
        this.specificName = specificName;
    }

    public String getSamplesNumber() {
        return samplesNumber;
    }

    public void setSamplesNumber(String samplesNumber) {
        this.samplesNumber = samplesNumber;
    }

    public String getSamplesBase() {
        return samplesBase;
    }

    /**
     * Held as a String, so nothing parses it as a number, and any text is stored without
     * complaint.
     */
    public void setSamplesBase(String samplesBase) {
        this.samplesBase = samplesBase;
    }

    public String getSamplesLocation() {
        return samplesLocation;
    }

    public void setSamplesLocation(String samplesLocation) {
        this.samplesLocation = samplesLocation;
    }

    public String getSamplingProcess() {
        return samplingProcess;
    }

    /**
     * Free text of any length, and nothing here limits its size, so the toString result grows with
     * it.
     */
    public void setSamplingProcess(String samplingProcess) {
        this.samplingProcess = samplingProcess;
    }

    public String getSampleSealingSituatio() {
        return sampleSealingSituatio;
    }

    /**
     * The field, its accessors and its toString key are all spelled sampleSealingSituatio, and a
     * reader of the string must look for that exact key.
     */
    public void setSampleSealingSituatio(String sampleSealingSituatio) {
        this.sampleSealingSituatio = sampleSealingSituatio;
    }

    public String getCaseHandler() {
        return caseHandler;
    }

    public void setCaseHandler(String caseHandler) {
        this.caseHandler = caseHandler;
    }

    public String getSignatureType() {
        return signatureType;
    }

    /**
     * Like the other two signature-type setters, this stores a String with no fixed set of allowed
     * values, so any text is accepted and echoed by toString.
     */
    public void setSignatureType(String signatureType) {
        this.signatureType = signatureType;
    }

    public String getBeEntrustedSignatureType() {
        return beEntrustedSignatureType;
    }

    public void setBeEntrustedSignatureType(String beEntrustedSignatureType) {
        this.beEntrustedSignatureType = beEntrustedSignatureType;
    }

    public String getWitnessSignatureType() {
        return witnessSignatureType;
    }

    /**
     * witnessSignatureType is the second-to-last key, written directly before &remarks=.
     */
    public void setWitnessSignatureType(String witnessSignatureType) {
        this.witnessSignatureType = witnessSignatureType;
    }
}
