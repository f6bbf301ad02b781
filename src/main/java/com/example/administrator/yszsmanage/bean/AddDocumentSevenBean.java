/*
 * Holds twenty public string fields for one form and turns them into a single '&'-joined key=value
 * line through toString, in exactly the order they are declared. Values reach the fields by direct
 * assignment or through the setters, and leave through the getters or toString. No constructor is
 * declared, so a new instance starts with all twenty fields null. Nothing in the class validates,
 * trims or links one field to another, so consistency between related fields is left to callers.
 */
package com.example.administrator.yszsmanage.bean;

public class AddDocumentSevenBean {
    public String fileNumber;
    public String parties;
    public String subjectLicenseName;
    public String creditCode;
    public String domicile;
    public String legalRepresentative;
    /**
     * Stored as a plain String rather than a number, so leading zeros or letters in the value are
     * kept exactly as entered.
     */
    public String idNumber;
    public String investigationProcess;
    public String eventFacts;
    public String factsProved;
    public String administrativePenalties;
    public String thisCouncilConsiders;
    public String discretion;
    public String violationOfRegulations;
    public String basisForPunishment;
    public String penaltyContent;
    public String penaltyPeriod;
    public String reliefPeriod;
    public String seal;
    public String sealTime;

    public String getFileNumber() {
        return fileNumber;
    }

    /**
     * Like every setter here it overwrites unconditionally; null is accepted and later printed as
     * null by toString.
     */
    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getParties() {
        return parties;
    }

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

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getInvestigationProcess() {
        return investigationProcess;
    }

    public void setInvestigationProcess(String investigationProcess) {
        this.investigationProcess = investigationProcess;
    }

    public String getEventFacts() {
        return eventFacts;
    }

    public void setEventFacts(String eventFacts) {
        this.eventFacts = eventFacts;
    }

    /**
     * Getters return the stored reference directly. Strings are immutable, so a caller cannot
     * alter the bean through the returned value.
     */
    public String getFactsProved() {
        return factsProved;
    }

    public void setFactsProved(String factsProved) {
        this.factsProved = factsProved;
    }

    public String getAdministrativePenalties() {
        return administrativePenalties;
    }

    public void setAdministrativePenalties(String administrativePenalties) {
        this.administrativePenalties = administrativePenalties;
    }

    public String getThisCouncilConsiders() {
        return thisCouncilConsiders;
    }

    public void setThisCouncilConsiders(String thisCouncilConsiders) {
        this.thisCouncilConsiders = thisCouncilConsiders;
    }

    public String getDiscretion() {
        return discretion;
    }

    public void setDiscretion(String discretion) {
        this.discretion = discretion;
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

    public String getPenaltyContent() {
        return penaltyContent;
    }

    public void setPenaltyContent(String penaltyContent) {
        this.penaltyContent = penaltyContent;
    }

    public String getPenaltyPeriod() {
        return penaltyPeriod;
    }

    public void setPenaltyPeriod(String penaltyPeriod) {
        this.penaltyPeriod = penaltyPeriod;
    }

    public String getReliefPeriod() {
        return reliefPeriod;
    }

    public void setReliefPeriod(String reliefPeriod) {
        this.reliefPeriod = reliefPeriod;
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
     * sealTime is the last key that toString writes. A field added to the class appears in the
     * output only if toString is extended as well.
     */
    public void setSealTime(String sealTime) {
        this.sealTime = sealTime;
    }

    /**
     * Produces twenty pairs separated by nineteen '&' characters, with keys in declaration order.
     * With only fileNumber set to X7, the output begins
     * "fileNumber=X7&parties=null&subjectLicenseName=null" and ends "&seal=null&sealTime=null".
     * Because the fields are public, a value written directly after a setter call is what appears
     * here.
     */
    @Override
    public String toString() {
        return "fileNumber=" + fileNumber + "&parties=" + parties + "&subjectLicenseName=" + subjectLicenseName + "&creditCode=" + creditCode
                + "&domicile=" + domicile + "&legalRepresentative=" + legalRepresentative + "&idNumber=" + idNumber + "&investigationProcess=" + investigationProcess
                + "&eventFacts=" + eventFacts + "&factsProved=" + factsProved + "&administrativePenalties=" + administrativePenalties + "&thisCouncilConsiders=" + thisCouncilConsiders
                + "&discretion=" + discretion + "&violationOfRegulations=" + violationOfRegulations + "&basisForPunishment=" + basisForPunishment + "&penaltyContent=" + penaltyContent
                + "&penaltyPeriod=" + penaltyPeriod + "&reliefPeriod=" + reliefPeriod + "&seal=" + seal + "&sealTime=" + sealTime;
    }

}
