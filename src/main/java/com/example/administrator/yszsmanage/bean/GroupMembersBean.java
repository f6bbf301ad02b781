/*
 * A flat bean with no wrapper, and a getter and setter for each of its four fields, so code can
 * fill in a member by hand as well as through a parser.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * One picked member of a group notification: user, shop, name and avatar.
 */
public class GroupMembersBean {
    private String userId;
    private String orgId;
    private String nameCn;
    /**
     * Null until setLogo is called or the JSON supplies it.
     */
    private String logo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
