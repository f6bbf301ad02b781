package com.example.administrator.yszsmanage.bean;

/**
 * One phone-book contact: a name and a phone number.
 */
public class addressBook {
    private String name;
    private String phone;

    public addressBook(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
