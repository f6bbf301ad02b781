/*
 * Mutable staff record filled through setters. It holds ids for the staff member, user,
 * organization, department and parent, two names, a phone, a heard string, a gender, an int level,
 * an int whether and sortLetters.
 */
package com.example.administrator.yszsmanage.bean;

public class StaffBean {

    private String staffId;
    private String userId;
    private String orgId;
    private String name;
    /**
     * name and nameCn are separate fields, each with its own getter and setter, so setting one
     * leaves the other unchanged.
     */
    private String nameCn;
    private String phone;
    private String heard;
    private String gender;
    private String depId;
    private String parentId;
    /**
     * level and whether are plain ints whose setters have no range check, so any int is stored as
     * given; both default to 0.
     */
    private int level;
    private int whether;
    /**
     * sortLetters has no check on its length or case, so the exact value set is the value
     * returned.
     */
    private String sortLetters;

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeard() {
        return heard;
    }

    public void setHeard(String heard) {
        this.heard = heard;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getWhether() {
        return whether;
    }

    public void setWhether(int whether) {
        this.whether = whether;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
