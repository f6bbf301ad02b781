/*
 * Keeps seven string fields for one form and turns them, through toString, into one line of
 * key=value pairs joined by '&'. The keys run from punishmentTime to sealTime in declaration
 * order. The fields are public, so callers can write them directly or through the setters. Both
 * routes reach the same storage, and neither one checks the values.
 */
package com.example.administrator.yszsmanage.bean;

public class AddDocumentEightBean {
    public String punishmentTime;
    public String unfulfilledObligations;
    public String contact;
    public String contactPhone;
    public String contactAddress;
    public String seal;
    public String sealTime;

    /**
     * Each value is concatenated right after its key, and an unset field prints as the text null.
     * For example, leaving contact unset yields "...&contact=null&contactPhone=...".
     */
    @Override
    public String toString() {
        return "punishmentTime=" + punishmentTime + "&unfulfilledObligations=" + unfulfilledObligations
                + "&contact=" + contact + "&contactPhone=" + contactPhone + "&contactAddress=" + contactAddress
                + "&seal=" + seal + "&sealTime=" + sealTime;
    }

    public String getPunishmentTime() {
        return punishmentTime;
    }

    public void setPunishmentTime(String punishmentTime) {
        this.punishmentTime = punishmentTime;
    }

    public String getUnfulfilledObligations() {
        return unfulfilledObligations;
    }

    public void setUnfulfilledObligations(String unfulfilledObligations) {
        this.unfulfilledObligations = unfulfilledObligations;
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
     * Like every setter here, it replaces the field outright, so after two calls only the second
     * value is kept.
     */
    public void setSealTime(String sealTime) {
        this.sealTime = sealTime;
    }
}
