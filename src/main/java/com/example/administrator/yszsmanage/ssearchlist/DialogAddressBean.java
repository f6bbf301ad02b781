/*
 * Mutable holder for one address choice: display name, code and the sort letter that
 * AdapterPinyinComparator orders by. All fields stay null until their setters are called.
 */
package com.example.administrator.yszsmanage.ssearchlist;

/**
 * 地址选择列表的一项：名称、编码和排序首字母。
 */
public class DialogAddressBean {
    private String names;
    private String code;
    private String sortLetters;

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
