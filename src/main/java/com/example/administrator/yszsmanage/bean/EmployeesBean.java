/*
 * Describes a single employee with no wrapper object, so a list answer must be mapped to a list of
 * these by the caller. Every field is a String with both a getter and a setter, so instances can
 * be built by hand as well as by a parser.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * One employee row of the employee list.
 */
public class EmployeesBean {
    private String orgId;
    private String orgName;
    private String logo;
    private String staffId;
    private String userId;
    private String realname;
    private String tel;
    /**
     * Kept as the text received and never parsed into a date here, so sorting by it sorts the
     * strings.
     */
    private String createDate;
    /**
     * A string flag, not a boolean, so callers test it by comparing its text.
     */
    private String isCertification;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(String isCertification) {
        this.isCertification = isCertification;
    }
}
