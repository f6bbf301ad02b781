/*
 * Holds fifteen private string fields for one form. They can be filled all at once through the
 * fifteen-argument constructor, or one by one through the no-argument constructor and the setters.
 * They are read back through the getters, or as a single '&'-joined key=value line from toString.
 * Mixing the two routes is allowed, since a setter simply overwrites what the constructor stored,
 * and nothing checks or transforms the values.
 */
package com.example.administrator.yszsmanage.bean;

public class AddDocumentFourBean {
    /**
     * All fields are private, so apart from the constructor, the getter and setter pairs are the
     * only way in from outside.
     */
    private String fileNumber;
    private String illegalAct;
    private String violationOfRegulations;
    private String basisForPunishment;
    private String lastCorrectionTime;
    private String correctionRequirements;
    private String basisForOverduePunishment;
    private String penaltiesForOverdue;
    private String reconsiderationAgency;
    private String reconsiderationCourt;
    private String contact;
    private String contactPhone;
    private String contactAddress;
    private String seal;
    private String sealTime;

    /**
     * Assigns each argument to the field of the same name, and null arguments are stored as null.
     * Every parameter is a String, so the compiler cannot tell when two are swapped. Callers must
     * keep this exact order, from fileNumber through sealTime.
     */
    public AddDocumentFourBean(String fileNumber, String illegalAct, String violationOfRegulations, String basisForPunishment,
                               String lastCorrectionTime, String correctionRequirements, String basisForOverduePunishment, String penaltiesForOverdue,
                               String reconsiderationAgency, String reconsiderationCourt, String contact, String contactPhone, String contactAddress,
                               String seal, String sealTime) {
        this.fileNumber = fileNumber;
        this.illegalAct = illegalAct;
        this.violationOfRegulations = violationOfRegulations;
        this.basisForPunishment = basisForPunishment;
        this.lastCorrectionTime = lastCorrectionTime;
        this.correctionRequirements = correctionRequirements;
        this.basisForOverduePunishment = basisForOverduePunishment;
        this.penaltiesForOverdue = penaltiesForOverdue;
        this.reconsiderationAgency = reconsiderationAgency;
        this.reconsiderationCourt = reconsiderationCourt;
        this.contact = contact;
        this.contactPhone = contactPhone;
        this.contactAddress = contactAddress;
        this.seal = seal;
        this.sealTime = sealTime;
    }
    /**
     * Leaves all fifteen fields null. Fill them with the setters afterwards, or toString prints
     * null for each unset key.
     */
    public AddDocumentFourBean() {
    }
    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getIllegalAct() {
        return illegalAct;
    }

    public void setIllegalAct(String illegalAct) {
        this.illegalAct = illegalAct;
    }

    public String getViolationOfRegulations() {
        return violationOfRegulations;
    }

    public void setViolationOfRegulations(String violationOfRegulations) {
        this.violationOfRegulations = violationOfRegulations;
    }

    public String getBasisForPunishment() {
        return basisForPunishment;
    }

    public void setBasisForPunishment(String basisForPunishment) {
        this.basisForPunishment = basisForPunishment;
    }

    public String getLastCorrectionTime() {
        return lastCorrectionTime;
    }

    /**
     * Keeps the value as a plain string with no parsing. Whatever text the caller passes is stored
     * and printed by toString unchanged.
     */
    public void setLastCorrectionTime(String lastCorrectionTime) {
        this.lastCorrectionTime = lastCorrectionTime;
    }

    public String getCorrectionRequirements() {
        return correctionRequirements;
    }

    public void setCorrectionRequirements(String correctionRequirements) {
        this.correctionRequirements = correctionRequirements;
    }

    public String getBasisForOverduePunishment() {
        return basisForOverduePunishment;
    }

    public void setBasisForOverduePunishment(String basisForOverduePunishment) {
        this.basisForOverduePunishment = basisForOverduePunishment;
    }

    public String getPenaltiesForOverdue() {
        return penaltiesForOverdue;
    }

    public void setPenaltiesForOverdue(String penaltiesForOverdue) {
        this.penaltiesForOverdue = penaltiesForOverdue;
    }

    public String getReconsiderationAgency() {
        return reconsiderationAgency;
    }

    public void setReconsiderationAgency(String reconsiderationAgency) {
        this.reconsiderationAgency = reconsiderationAgency;
    }

    public String getReconsiderationCourt() {
        return reconsiderationCourt;
    }

    public void setReconsiderationCourt(String reconsiderationCourt) {
        this.reconsiderationCourt = reconsiderationCourt;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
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
     * The last setter; like the rest, it overwrites without checks, and a second call keeps only
     * the newer value.
     */
    public void setSealTime(String sealTime) {
        this.sealTime = sealTime;
    }

    /**
     * Emits the keys in the same order as the constructor parameters, so the argument list and
     * this output can be checked against each other. For example, new AddDocumentFourBean("F1",
     * null, ...) produces a line starting "fileNumber=F1&illegalAct=null&...". In all, the line
     * holds fifteen pairs separated by fourteen '&' characters.
     */
    @Override
    public String toString() {
        return "fileNumber=" + fileNumber + "&illegalAct=" + illegalAct + "&violationOfRegulations=" + violationOfRegulations
                + "&basisForPunishment=" + basisForPunishment + "&lastCorrectionTime=" + lastCorrectionTime
                + "&correctionRequirements=" + correctionRequirements + "&basisForOverduePunishment=" + basisForOverduePunishment
                + "&penaltiesForOverdue=" + penaltiesForOverdue + "&reconsiderationAgency=" + reconsiderationAgency
                + "&reconsiderationCourt=" + reconsiderationCourt + "&contact=" + contact + "&contactPhone=" + contactPhone
                + "&contactAddress=" + contactAddress + "&seal=" + seal + "&sealTime=" + sealTime;
    }

}
