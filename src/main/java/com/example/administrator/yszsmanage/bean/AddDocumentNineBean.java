/*
 * Holds twelve private string fields that are set through setters after the implicit no-argument
 * constructor. toString joins them into one '&'-separated key=value line in declaration order. The
 * field named getContent has accessors getGetContent and setGetContent, and its key in the output
 * is also getContent. Unset fields remain null and print as null.
 */
package com.example.administrator.yszsmanage.bean;

public class AddDocumentNineBean {
    private String fileNumber;
    private String punishmentTime;
    private String penaltyContent;
    private String reasonForDelivery;
    private String deliveryFileName;
    private String deliveryContent;
    /**
     * Despite its name this is an ordinary field, not a method. It is exposed through
     * getGetContent and setGetContent below.
     */
    private String getContent;
    private String contact;
    private String contactPhone;
    private String contactAddress;
    private String seal;
    private String sealTime;

    /**
     * Builds the line by plain concatenation. With only fileNumber=N9 and sealTime=T set, the
     * result is "fileNumber=N9&punishmentTime=null&...&seal=null&sealTime=T": twelve pairs with
     * eleven '&' separators.
     */
    @Override
    public String toString() {
        return "fileNumber=" + fileNumber + "&punishmentTime=" + punishmentTime + "&penaltyContent=" + penaltyContent
                + "&reasonForDelivery=" + reasonForDelivery + "&deliveryFileName=" + deliveryFileName + "&deliveryContent=" + deliveryContent
                + "&getContent=" + getContent + "&contact=" + contact + "&contactPhone=" + contactPhone
                + "&contactAddress=" + contactAddress + "&seal=" + seal + "&sealTime=" + sealTime;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getPunishmentTime() {
        return punishmentTime;
    }

    public void setPunishmentTime(String punishmentTime) {
        this.punishmentTime = punishmentTime;
    }

    public String getPenaltyContent() {
        return penaltyContent;
    }

    public void setPenaltyContent(String penaltyContent) {
        this.penaltyContent = penaltyContent;
    }

    public String getReasonForDelivery() {
        return reasonForDelivery;
    }

    public void setReasonForDelivery(String reasonForDelivery) {
        this.reasonForDelivery = reasonForDelivery;
    }

    public String getDeliveryFileName() {
        return deliveryFileName;
    }

    public void setDeliveryFileName(String deliveryFileName) {
        this.deliveryFileName = deliveryFileName;
    }

    public String getDeliveryContent() {
        return deliveryContent;
    }

    public void setDeliveryContent(String deliveryContent) {
        this.deliveryContent = deliveryContent;
    }

    /**
     * The doubled prefix comes from the field's name getContent. The same spelling is used for the
     * toString key, so the accessor name, the field and the key line up.
     */
    public String getGetContent() {
        return getContent;
    }

    public void setGetContent(String getContent) {
        this.getContent = getContent;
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
     * Setters do no checks, and calling one with null puts that field back to the state of a fresh
     * instance.
     */
    public void setSealTime(String sealTime) {
        this.sealTime = sealTime;
    }
}
