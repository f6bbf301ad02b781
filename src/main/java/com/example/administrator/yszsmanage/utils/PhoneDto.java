/*
 * Immutable name and telephone pair; values are stored as given, with no checks or formatting.
 */
package com.example.administrator.yszsmanage.utils;

public class PhoneDto {
    private String name;
    private String telPhone;

    public PhoneDto(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }
}
