/*
 * Plain holder for one shop row. It has getters and setters for the shop's id, name, address, logo
 * and label, and no checks, so each field may be null until set.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * One shop row of the shop list: id, name, address, logo and label.
 */
public class BusinessShopListBean {
    /**
     * The key of the row when a shop is opened or picked; the name and address are only for
     * display.
     */
    private String orgId;
    private String orgName;
    private String orgAddress;
    /**
     * Kept as the string given, whether a link or a path; nothing here checks its form.
     */
    private String orgLogo;
    private String orgLabel;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public String getOrgLabel() {
        return orgLabel;
    }

    public void setOrgLabel(String orgLabel) {
        this.orgLabel = orgLabel;
    }
}
