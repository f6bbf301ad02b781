/*
 * Holds the details of one enforcement document as public String fields, each with a getter and a
 * setter. toString joins every field into one key=value text with '&' between the pairs, in the
 * order the fields are declared. Nothing in the class checks or converts a value: times and the
 * seal id are kept exactly as they are given.
 */
package com.example.administrator.yszsmanage.bean;

public class AddDocumentTwoBean {
    public String  documentType ; //文书类型
    public String fileNumber ; //文书号
    public String decideTime ; //决定时间
    public String typeOfPunishment ; //处罚种类
    public String byTypeOfPunishment ; //具体情节及处罚依据
    public String punishmentTime ; //处罚时间
    public String contact ; //联系人
    public String contactPhone ; //联系人电话
    public String contactAddress ; //联系人地址
    public String seal ; //盖章id
    public String sealTime ; //盖章时间

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getDecideTime() {
        return decideTime;
    }

    public void setDecideTime(String decideTime) {
        this.decideTime = decideTime;
    }

    public String getTypeOfPunishment() {
        return typeOfPunishment;
    }

    public void setTypeOfPunishment(String typeOfPunishment) {
        this.typeOfPunishment = typeOfPunishment;
    }

    public String getByTypeOfPunishment() {
        return byTypeOfPunishment;
    }

    public void setByTypeOfPunishment(String byTypeOfPunishment) {
        this.byTypeOfPunishment = byTypeOfPunishment;
    }

    public String getPunishmentTime() {
        return punishmentTime;
    }

    public void setPunishmentTime(String punishmentTime) {
        this.punishmentTime = punishmentTime;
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

    public void setSealTime(String sealTime) {
        this.sealTime = sealTime;
    }

    /**
     * Gives all eleven fields as name=value pairs in declaration order, each pair after the first
     * starting with '&'. For example, documentType "A" and fileNumber "7" begin the text as
     * "documentType=A&fileNumber=7&decideTime=...". Values are joined exactly as stored, so a
     * value that holds '&' or '=' goes in unchanged. A field that was never set shows as the text
     * null, as in "seal=null".
     */
    @Override
    public String toString() {
        return  "documentType=" + documentType +
                "&fileNumber=" + fileNumber  +
                "&decideTime=" + decideTime +
                "&typeOfPunishment=" + typeOfPunishment  +
                "&byTypeOfPunishment=" + byTypeOfPunishment +
                "&punishmentTime=" + punishmentTime  +
                "&contact=" + contact  +
                "&contactPhone=" + contactPhone  +
                "&contactAddress=" + contactAddress +
                "&seal=" + seal  +
                "&sealTime=" + sealTime  ;
    }
}
