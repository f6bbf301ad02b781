/*
 * One row of a list that mixes department rows and staff rows. Department rows use depid,
 * parentId, nameCn and level; staff rows use name, heard, staffId, phone and the write-only
 * gender, userId and orgId. whether tells the two apart and check holds whether the row is picked.
 * Every field is a String, int or boolean, so the whole object serializes.
 */
package com.example.administrator.yszsmanage.bean;

import java.io.Serializable;

/**
 * One row of the flattened department tree (whether 0) or a staff row (whether 1). Passed
 * between screens as an Intent extra.
 */
public class ChildrenBean implements Serializable {
    /**
     * Written by both setDepid and setDepId, so either spelling fills the same field.
     */
    private String depid;
    /**
     * Links a row to its parent's depid, which is how the flat list keeps the tree shape.
     */
    private String parentId;
    private String nameCn;
    /**
     * Depth in the tree; an int that reads 0 until set.
     */
    private int level;
    private int whether;
    /**
     * Pick state on screen; false for a new row.
     */
    private boolean check;
    private String name;
    /**
     * Used as spelled, alongside the staff fields.
     */
    private String heard;
    private String staffId;
    private String phone;
    private String gender;
    private String userId;
    private String orgId;

    public String getDepid() {
        return depid;
    }

    public void setDepid(String depid) {
        this.depid = depid;
    }

    /**
     * Second spelling of setDepid that writes the same field.
     */
    public void setDepId(String depId) {
        this.depid = depId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeard() {
        return heard;
    }

    public void setHeard(String heard) {
        this.heard = heard;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * gender, userId and orgId have setters but no getters in this class.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
