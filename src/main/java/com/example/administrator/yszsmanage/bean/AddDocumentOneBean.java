/*
 * Holds nine string fields for one form and renders them through toString as an '&'-joined
 * key=value line in declaration order, from fileNumber to sealTime. The fields are public, so they
 * can be read or written directly as well as through the getter and setter pairs. Both access
 * paths see the same values. No constructor is declared, so every field starts null.
 */
package com.example.administrator.yszsmanage.bean;

public class AddDocumentOneBean {

    public String fileNumber;
    public String cause;
    public String offerPeriodForMaterials;
    public String provideMaterials;
    public String contact;
    public String contactPhone;
    public String contactAddress;
    public String seal;
    public String sealTime;

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getOfferPeriodForMaterials() {
        return offerPeriodForMaterials;
    }

    public void setOfferPeriodForMaterials(String offerPeriodForMaterials) {
        this.offerPeriodForMaterials = offerPeriodForMaterials;
    }

    public String getProvideMaterials() {
        return provideMaterials;
    }

    public void setProvideMaterials(String provideMaterials) {
        this.provideMaterials = provideMaterials;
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
     * Replaces the stored value without validation, so a second call overrides the first.
     */
    public void setSealTime(String sealTime) {
        this.sealTime = sealTime;
    }

    /**
     * Concatenation prints null for unset fields; for example, leaving cause unset gives
     * "&cause=null&". All values are inserted exactly as stored.
     */
    @Override
    public String toString() {
        return "fileNumber=" + fileNumber + "&cause=" + cause + "&offerPeriodForMaterials=" + offerPeriodForMaterials + "&provideMaterials=" + provideMaterials
                + "&contact=" + contact + "&contactPhone=" + contactPhone + "&contactAddress=" + contactAddress + "&seal=" + seal + "&sealTime=" + sealTime;
    }
}
