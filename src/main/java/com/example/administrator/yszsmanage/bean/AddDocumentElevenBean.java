/*
 * Carries six string fields and renders them through toString as '&'-joined key=value pairs.
 * Values go in and out unchanged, either through the public fields or through the matching
 * accessors. No call order is required, and fields that are never set stay null.
 */
package com.example.administrator.yszsmanage.bean;

public class AddDocumentElevenBean {
    public String inspector;
    public String checkTime;
    public String checkAddress;
    public String checkSignature;
    public String avoid;
    public String checkedAndSigned;

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckAddress() {
        return checkAddress;
    }

    public void setCheckAddress(String checkAddress) {
        this.checkAddress = checkAddress;
    }

    public String getAvoid() {
        return avoid;
    }

    public void setAvoid(String avoid) {
        this.avoid = avoid;
    }

    public String getCheckedAndSigned() {
        return checkedAndSigned;
    }

    public void setCheckedAndSigned(String checkedAndSigned) {
        this.checkedAndSigned = checkedAndSigned;
    }

    public String getCheckSignature() {
        return checkSignature;
    }

    /**
     * Overwrites the field with no check, and null is accepted.
     */
    public void setCheckSignature(String checkSignature) {
        this.checkSignature = checkSignature;
    }

    /**
     * The output does not follow the declaration order: avoid and checkedAndSigned come before
     * checkSignature. A consumer that reads the pairs by position must follow this sequence, not
     * the field list.
     */
    @Override
    public String toString() {
        return "inspector=" + inspector + "&checkTime=" + checkTime + "&checkAddress=" + checkAddress
                + "&avoid=" + avoid + "&checkedAndSigned=" + checkedAndSigned + "&checkSignature=" + checkSignature;
    }
}
