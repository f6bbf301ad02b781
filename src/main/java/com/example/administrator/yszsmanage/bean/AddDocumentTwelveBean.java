/*
 * Holds 20 text fields for one inspection record and flattens them into a single string of
 * key=value pairs joined by &. Setters store their argument unchanged and getters return it.
 * toString reads all fields at call time in declaration order, with number first and
 * partySignature last. A fresh instance has every field null. The counts it carries, such as
 * numberOfKeyItems and numberOfProblemsFound, are Strings too, so nothing here parses them as
 * numbers.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * 食品经营许可证年度“双随机、一公开”检查记录
 */
public class AddDocumentTwelveBean {
    //编号
    private String number;
    //被检单位名称
    private String nameOfTheInspectedUnit;
    //被检单位地址
    private String addressOfTheInspectedUnit;
    //被检单位联系人
    private String contactOfInspectedUnit;
    //被检单位联系方式
    private String phoneOfInspectedUnit;
    //证照名称及编号
    private String license;
    //年度检查次数
    private String numberOfAnnualInspections;
    //实施检查的行政机关
    private String inspectionAgency;
    //检查时间
    private String checkTime;
    //本次检查编号
    private String checkNumbers;
    //本次检查事项/关键项目数量
    private String numberOfKeyItems;
    //发现问题数量
    private String numberOfProblemsFound;
    //本次检查事项/一般检查项目数量
    private String generalInspectionNumber;
    //发现问题数量
    private String numberOfProblemsFoundGenera;
    //检查结果
    private String checkResult;
    //发现问题及处置
    private String resultProcessing;
    //检查发现问题描述或今后监管重点提示：(附清单)
    private String description;
    //执法人员签字
    private String lawEnforcementOfficerSig;
    //对检查结果的意见或建议
    private String opinionsOfTheInspectedUnit;
    //当事人签字
    private String partySignature;

    /**
     * Overrides Object.toString, so concatenating or logging this bean yields the pair string
     * rather than the class name and hash.
     */
    @Override
    public String toString() {
        // Values go in unescaped, and a null field prints as the text null. With number "7" and
        // checkResult unset, the string begins number=7&nameOfTheInspectedUnit=null and contains
        // &checkResult=null. Only the first pair lacks a leading &. A value holding &, such as a
        // description, can look like a pair boundary to a reader that splits on &. Keys are
        // literals, so renaming a field leaves its key as it was.
        return
                "number=" + number +
                        "&nameOfTheInspectedUnit=" + nameOfTheInspectedUnit +
                        "&addressOfTheInspectedUnit=" + addressOfTheInspectedUnit +
                        "&contactOfInspectedUnit=" + contactOfInspectedUnit +
                        "&phoneOfInspectedUnit=" + phoneOfInspectedUnit +
                        "&license=" + license +
                        "&numberOfAnnualInspections=" + numberOfAnnualInspections +
                        "&inspectionAgency=" + inspectionAgency +
                        "&checkTime=" + checkTime +
                        "&checkNumbers=" + checkNumbers +
                        "&numberOfKeyItems=" + numberOfKeyItems +
                        "&numberOfProblemsFound=" + numberOfProblemsFound +
                        "&generalInspectionNumber=" + generalInspectionNumber +
                        "&numberOfProblemsFoundGenera=" + numberOfProblemsFoundGenera +
                        "&checkResult=" + checkResult +
                        "&resultProcessing=" + resultProcessing +
                        "&description=" + description +
                        "&lawEnforcementOfficerSig=" + lawEnforcementOfficerSig +
                        "&opinionsOfTheInspectedUnit=" + opinionsOfTheInspectedUnit +
                        "&partySignature=" + partySignature ;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNameOfTheInspectedUnit() {
        return nameOfTheInspectedUnit;
    }

    public void setNameOfTheInspectedUnit(String nameOfTheInspectedUnit) {
        this.nameOfTheInspectedUnit = nameOfTheInspectedUnit;
    }

    public String getAddressOfTheInspectedUnit() {
        return addressOfTheInspectedUnit;
    }

    public void setAddressOfTheInspectedUnit(String addressOfTheInspectedUnit) {
        this.addressOfTheInspectedUnit = addressOfTheInspectedUnit;
    }

    public String getContactOfInspectedUnit() {
        return contactOfInspectedUnit;
    }

    public void setContactOfInspectedUnit(String contactOfInspectedUnit) {
        this.contactOfInspectedUnit = contactOfInspectedUnit;
    }

    public String getPhoneOfInspectedUnit() {
        return phoneOfInspectedUnit;
    }

    public void setPhoneOfInspectedUnit(String phoneOfInspectedUnit) {
        this.phoneOfInspectedUnit = phoneOfInspectedUnit;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getNumberOfAnnualInspections() {
        return numberOfAnnualInspections;
    }

    /**
     * Stored as text, so "3" and a written-out count are kept alike and no arithmetic is done.
     */
    public void setNumberOfAnnualInspections(String numberOfAnnualInspections) {
        this.numberOfAnnualInspections = numberOfAnnualInspections;
    }

    public String getInspectionAgency() {
        return inspectionAgency;
    }

    public void setInspectionAgency(String inspectionAgency) {
        this.inspectionAgency = inspectionAgency;
    }

    public String getCheckTime() {
        return checkTime;
    }

    /**
     * No date or time parsing takes place, and toString echoes the text in whatever form it was
     * given.
     */
    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckNumbers() {
        return checkNumbers;
    }

    public void setCheckNumbers(String checkNumbers) {
        this.checkNumbers = checkNumbers;
    }

    public String getNumberOfKeyItems() {
        return numberOfKeyItems;
    }

    /**
     * This count and numberOfProblemsFound are independent Strings, and nothing here ties one to
     * the other.
     */
    public void setNumberOfKeyItems(String numberOfKeyItems) {
        this.numberOfKeyItems = numberOfKeyItems;
    }

    public String getNumberOfProblemsFound() {
        return numberOfProblemsFound;
    }

    public void setNumberOfProblemsFound(String numberOfProblemsFound) {
        this.numberOfProblemsFound = numberOfProblemsFound;
    }

    public String getGeneralInspectionNumber() {
        return generalInspectionNumber;
    }

    public void setGeneralInspectionNumber(String generalInspectionNumber) {
        this.generalInspectionNumber = generalInspectionNumber;
    }

    public String getNumberOfProblemsFoundGenera() {
        return numberOfProblemsFoundGenera;
    }

    /**
     * The field, its accessors and its toString key all use the spelling
     * numberOfProblemsFoundGenera, and a reader of the string must look for that exact key.
     */
    public void setNumberOfProblemsFoundGenera(String numberOfProblemsFoundGenera) {
        this.numberOfProblemsFoundGenera = numberOfProblemsFoundGenera;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getResultProcessing() {
        return resultProcessing;
    }

    public void setResultProcessing(String resultProcessing) {
        this.resultProcessing = resultProcessing;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Free text of any length, stored without escaping. toString places it between description=
     * and &lawEnforcementOfficerSig=.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getLawEnforcementOfficerSig() {
        return lawEnforcementOfficerSig;
    }

    /**
     * The field, its accessors and its key are spelled lawEnforcementOfficerSig here, while
     * AddDocumentSixBean writes its own key as lawEnforcementOfficerSign.
     */
    public void setLawEnforcementOfficerSig(String lawEnforcementOfficerSig) {
        this.lawEnforcementOfficerSig = lawEnforcementOfficerSig;
    }

    public String getOpinionsOfTheInspectedUnit() {
        return opinionsOfTheInspectedUnit;
    }

    public void setOpinionsOfTheInspectedUnit(String opinionsOfTheInspectedUnit) {
        this.opinionsOfTheInspectedUnit = opinionsOfTheInspectedUnit;
    }

    public String getPartySignature() {
        return partySignature;
    }

    /**
     * partySignature is the last key in toString, so its value runs to the end of the string with
     * no & after it.
     */
    public void setPartySignature(String partySignature) {
        this.partySignature = partySignature;
    }
}
