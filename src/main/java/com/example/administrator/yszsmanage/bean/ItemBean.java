package com.example.administrator.yszsmanage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The check items of one item type. The picked ones go back as an Intent extra; select is
 * screen state (1 picked, 0 not).
 */
public class ItemBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String itemName;
        private String itemDesc;
        private int select;

        public String getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
