/*
 * Pairs a person's name with a certificate number; both can be changed through setters.
 */
package com.example.administrator.yszsmanage.bean;

public class PersonnelBean {
    private String name;
    private String certificateNo;

    /**
     * Gives name + "_" + certificateNo, the form the document screens split again on "_".
     */
    @Override
    public String toString() {
        // The parts are joined as they are. A null field prints as the text null, and a name that
        // contains an underscore yields more than two parts when split.
        return name + "_" + certificateNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }
}
