/*
 * Keeps nine private string fields, reachable only through the getter and setter pairs. toString
 * flattens them into one '&'-joined key=value line whose keys follow the declaration order. No
 * constructor is declared, so the implicit no-argument one leaves every field null until a setter
 * runs. Nothing validates or trims the values.
 */
package com.example.administrator.yszsmanage.bean;

public class AddDocumentFiveBean {
    /**
     * fileNumber：文书编号
     * suspectedIllegalContent：当事人的违法行为
     * violationOfRegulations：违反法律法规的规定
     * basisForPunishment：现予以行政处罚依据
     * contact 送达人（签名）
     * contactPhone 送达人联系电话
     * contactAddress: 送达人出具地点
     * seal:盖章
     * sealTime: 盖章时间
     */
    private String fileNumber;
    private String suspectedIllegalContent;
    private String violationOfRegulations;
    private String basisForPunishment;
    private String contact;
    private String contactPhone;
    private String contactAddress;
    private String seal;
    private String sealTime;


    /**
     * Each value is appended verbatim and an unset field becomes the text null. A bean with only
     * fileNumber set to A1 yields "fileNumber=A1&suspectedIllegalContent=null&..." through to
     * "&sealTime=null".
     */
    @Override
    public String toString() {
        return "fileNumber=" + fileNumber + "&suspectedIllegalContent=" + suspectedIllegalContent
                + "&violationOfRegulations=" + violationOfRegulations + "&basisForPunishment=" + basisForPunishment
                + "&contact=" + contact + "&contactPhone=" + contactPhone + "&contactAddress=" + contactAddress
                + "&seal=" + seal + "&sealTime=" + sealTime;
    }

    /**
     * Returns the stored reference as is. Strings are immutable, so a caller cannot change the
     * bean through the returned value.
     */
    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getSuspectedIllegalContent() {
        return suspectedIllegalContent;
    }

    public void setSuspectedIllegalContent(String suspectedIllegalContent) {
        this.suspectedIllegalContent = suspectedIllegalContent;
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
     * The setters overwrite without checks. A later call replaces an earlier value, and passing
     * null returns the field to its initial state.
     */
    public void setSealTime(String sealTime) {
        this.sealTime = sealTime;
    }
}
