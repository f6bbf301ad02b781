/*
 * Holds the text of one entry, which TopRightMenu shows as a tappable row.
 */
package com.example.administrator.yszsmanage.utilsview.toprightmenu;

/**
 * 右上角弹出菜单的一项。
 */
public class MenuItem {
    private String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
