/*
 * Holds a plan id, a name and an int selection value, all settable. It is Serializable, so a plan
 * can go through Java serialization.
 */
package com.example.administrator.yszsmanage.bean;

import java.io.Serializable;

public class PlanBean implements Serializable {

    private String planId;
    private String planName;
    /**
     * An int rather than a boolean. Nothing here limits its values, and it reads 0 until set.
     */
    private int isSelect;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
