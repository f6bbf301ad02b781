/*
 * Pairs a label group string with a checked flag. Both fields are public, so callers can read and
 * write them without the getters and setters.
 */
package com.example.administrator.yszsmanage.bean;

public class ServiceTypeBean {
    public String labelGroup;
    public boolean isCheck;

    public String getLabelGroup() {
        return labelGroup;
    }

    public void setLabelGroup(String labelGroup) {
        this.labelGroup = labelGroup;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
