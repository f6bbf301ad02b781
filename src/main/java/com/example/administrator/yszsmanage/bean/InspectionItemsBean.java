/*
 * Parsed from a plan's item list at data.checkMouldsItemList. The screen then writes its answers
 * into each row through setSelect and setImgUrl, so the same objects carry both the server's items
 * and the user's results.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * The check items of an inspection plan. select and imgUrl are filled on the screen: select 2
 * unanswered, 1 passed, 0 failed; imgUrl holds the item's photos.
 */
public class InspectionItemsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CheckMouldsItemListBean> checkMouldsItemList;

        public List<CheckMouldsItemListBean> getCheckMouldsItemList() {
            return checkMouldsItemList;
        }

        public static class CheckMouldsItemListBean {
            private String id;
            private String itemName;
            private String itemDesc;
            /**
             * A single string holds all of the item's photos, so how several are joined is up to
             * the code that sets it.
             */
            private String imgUrl;
            /**
             * Reads 0 after parsing, which is the value the class comment gives for failed. A row
             * shows as unanswered (2) only after setSelect(2) is called.
             */
            private int select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setItemDesc(String itemDesc) {
                this.itemDesc = itemDesc;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }
        }
    }
}
