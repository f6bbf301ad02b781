/*
 * Immutable holder of four strings, a name, a user id, an organisation id and a logo, all fixed in
 * the constructor and only read afterwards; nulls are stored as given.
 */
package com.example.administrator.yszsmanage.bean;

public class UserBean {

    private String nameCn;
    private String userId;
    private String orgId;
    private String logo;

    public UserBean(String nameCn, String userId, String orgId, String logo) {
        this.nameCn = nameCn;
        this.userId = userId;
        this.orgId = orgId;
        this.logo = logo;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getLogo() {
        return logo;
    }
}
