package com.example.administrator.yszsmanage.bean;

/**
 * A study label: its name, its id and the business type it belongs to.
 */
public class Label {
    private String labelName;
    private String labelId;
    private String businessId;

    public Label(String labelName, String labelId, String businessId) {
        this.labelName = labelName;
        this.labelId = labelId;
        this.businessId = businessId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getBusinessId() {
        return businessId;
    }
}
