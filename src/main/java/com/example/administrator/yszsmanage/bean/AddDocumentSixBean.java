/*
 * Holds 24 text fields of one document record and flattens them into a single string. Each field
 * is written only through its setter and read through its getter, and toString reads all of them
 * when it is called, so it reflects whatever has been set up to then. There is only the default
 * constructor, so a fresh instance starts with every field null, and nothing requires any field to
 * be filled before toString. Instances share no state, and the setters may be called any number of
 * times in any order.
 */
package com.example.administrator.yszsmanage.bean;

public class AddDocumentSixBean {
    //文书档案号
    private String fileNumber;
    //当事人
    private String parties;
    //主体/许可证名称
    private String subjectLicenseName;
    //统一信用编码
    private String creditCode;
    //注册地址/注册住所
    private String domicile;
    //法定代表人
    private String legalRepresentative;
    //身份证
    private String idNumber;
    //联系方式
    private String contactPhone;
    //其他联系方式
    private String otherContact;
    //执法人员
    private String lawEnforcementOfficer;
    //违法行为
    private String illegalAct;
    //违反的法条法规
    private String illegalRegulations;
    //处罚的依据
    private String basis;
    //罚的种类
    private String typeOfPunishment;
    //罚款方式
    private String waysToPayFines;
    //复议期
    private String reconsiderationPeriod;
    //复议机关
    private String reconsiderationAgency;
    //起诉期
    private String litigationPeriod;
    //起诉机关
    private String litigationAgency;
    //印章
    private String seal;
    //印章日期
    private String sealTime;
    //处罚地点
    private String punishmentLocation;
    //当事人签名
    private String partySignature;
    //执法人员签名
    private String lawEnforcementOfficerSign;

    /**
     * Overrides Object's default class-name-and-hash text, so string concatenation with this bean,
     * or String.valueOf on it, yields the pair string below instead. The pairs come out in field
     * declaration order, with fileNumber first and lawEnforcementOfficerSign last.
     */
    @Override
    public String toString() {
        // Values are concatenated unescaped. The reader splits only at an & that starts the next
        // key=, so only a value holding such text changes where the pairs split. Java turns a
        // null field into the literal text null, not an empty value: with fileNumber "A1" and
        // parties unset, the result starts "fileNumber=A1&parties=null&". The 24 keys are
        // hand-written literals, so renaming a field leaves its key as it was.
        return "fileNumber=" + fileNumber +
                "&parties=" + parties +
                "&subjectLicenseName=" + subjectLicenseName +
                "&creditCode=" + creditCode +
                "&domicile=" + domicile +
                "&legalRepresentative=" + legalRepresentative +
                "&idNumber=" + idNumber +
                "&contactPhone=" + contactPhone +
                "&otherContact=" + otherContact +
                "&lawEnforcementOfficer=" + lawEnforcementOfficer +
                "&illegalAct=" + illegalAct +
                "&illegalRegulations=" + illegalRegulations +
                "&basis=" + basis +
                "&typeOfPunishment=" + typeOfPunishment +
                "&waysToPayFines=" + waysToPayFines +
                "&reconsiderationPeriod=" + reconsiderationPeriod +
                "&reconsiderationAgency=" + reconsiderationAgency +
                "&litigationPeriod=" + litigationPeriod +
                "&litigationAgency=" + litigationAgency +
                "&seal=" + seal +
                "&sealTime=" + sealTime +
                "&punishmentLocation=" + punishmentLocation +
                "&partySignature=" + partySignature +
                "&lawEnforcementOfficerSign=" + lawEnforcementOfficerSign;
    }

    /**
     * Returns the stored reference unchanged, or null if setFileNumber has not been called or was
     * called with null.
     */
    public String getFileNumber() {
        return fileNumber;
    }

    /**
     * Stores the given text as is, with no trimming or checks, and a later call replaces it. An
     * empty string makes toString write fileNumber= with nothing after it, while null writes
     * fileNumber=null, so the output tells the two apart.
     */
    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getParties() {
        return parties;
    }

    /**
     * Like every setter here, this accepts any text, including null, and the last call before
     * toString decides the parties= value.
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
     * No format check is made on the credit code, so whatever text is passed, spaces included, is
     * written after creditCode= verbatim.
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
     * The ID number is kept as plain text, so leading zeros or a trailing letter survive, and
     * nothing here checks its length or characters.
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    /**
     * Stored as a String rather than a number, so spaces or dashes in the phone text pass through
     * to toString unchanged.
     */
    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getOtherContact() {
        return otherContact;
    }

    public void setOtherContact(String otherContact) {
        this.otherContact = otherContact;
    }

    public String getLawEnforcementOfficer() {
        return lawEnforcementOfficer;
    }

    public void setLawEnforcementOfficer(String lawEnforcementOfficer) {
        this.lawEnforcementOfficer = lawEnforcementOfficer;
    }

    public String getIllegalAct() {
        return illegalAct;
    }

    /**
     * Free text of any length, and nothing here limits its size, so the toString result grows with
     * it.
     */
    public void setIllegalAct(String illegalAct) {
        this.illegalAct = illegalAct;
    }

    public String getIllegalRegulations() {
        return illegalRegulations;
    }

    public void setIllegalRegulations(String illegalRegulations) {
        this.illegalRegulations = illegalRegulations;
    }

    public String getBasis() {
        return basis;
    }

    public void setBasis(String basis) {
        this.basis = basis;
    }

    public String getTypeOfPunishment() {
        return typeOfPunishment;
    }

    public void setTypeOfPunishment(String typeOfPunishment) {
        this.typeOfPunishment = typeOfPunishment;
    }

    public String getWaysToPayFines() {
        return waysToPayFines;
    }

    public void setWaysToPayFines(String waysToPayFines) {
        this.waysToPayFines = waysToPayFines;
    }

    public String getReconsiderationPeriod() {
        return reconsiderationPeriod;
    }

    /**
     * Held as text, not a count, so no unit or number is parsed, and "15" and a written-out period
     * are stored alike.
     */
    public void setReconsiderationPeriod(String reconsiderationPeriod) {
        this.reconsiderationPeriod = reconsiderationPeriod;
    }

    public String getReconsiderationAgency() {
        return reconsiderationAgency;
    }

    public void setReconsiderationAgency(String reconsiderationAgency) {
        this.reconsiderationAgency = reconsiderationAgency;
    }

    public String getLitigationPeriod() {
        return litigationPeriod;
    }

    public void setLitigationPeriod(String litigationPeriod) {
        this.litigationPeriod = litigationPeriod;
    }

    public String getLitigationAgency() {
        return litigationAgency;
    }

    public void setLitigationAgency(String litigationAgency) {
        this.litigationAgency = litigationAgency;
    }

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public String getSealTime() {
        return sealTime;
    }

    /**
     * Kept as text with no date parsing, so toString emits the time in whatever form the caller
     * supplied.
     */
    public void setSealTime(String sealTime) {
        this.sealTime = sealTime;
    }

    public String getPunishmentLocation() {
        return punishmentLocation;
    }

    public void setPunishmentLocation(String punishmentLocation) {
        this.punishmentLocation = punishmentLocation;
    }

    public String getPartySignature() {
        return partySignature;
    }

    /**
     * Only the String reference is stored, and the bean never reads or converts its content, so
     * toString places all of it, however long, between partySignature= and the next &.
     */
    public void setPartySignature(String partySignature) {
        this.partySignature = partySignature;
    }

    public String getLawEnforcementOfficerSign() {
        return lawEnforcementOfficerSign;
    }

    /**
     * This field is the last key toString writes, so its value runs to the end of the string with
     * no & after it.
     */
    public void setLawEnforcementOfficerSign(String lawEnforcementOfficerSign) {
        this.lawEnforcementOfficerSign = lawEnforcementOfficerSign;
    }
}
