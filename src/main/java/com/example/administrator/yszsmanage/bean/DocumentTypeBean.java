package com.example.administrator.yszsmanage.bean;

/**
 * One entry of a filter list: its name and whether it is picked (1) or not (0).
 */
public class DocumentTypeBean {
    private String name;
    private int select;

    public DocumentTypeBean(String name, int select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
