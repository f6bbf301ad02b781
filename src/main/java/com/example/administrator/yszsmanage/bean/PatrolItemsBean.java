/*
 * Holds inspection items grouped by name: the top-level data list contains groups, and each group
 * holds a list of items. Each item has ids, a name, a type, true and false descriptions, a result
 * description and an image. The group and item types implement Serializable, so a group can go
 * through Java serialization on its own, while the outer wrapper does not. Both nested types have
 * setters, so code can fill in result text and images on items after loading.
 */
package com.example.administrator.yszsmanage.bean;

import java.io.Serializable;
import java.util.List;

public class PatrolItemsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable requires every non-transient field to be serializable. Here that holds because
     * ListBean is Serializable too, provided the list itself is a serializable implementation such
     * as ArrayList. No serialVersionUID is declared, so the JVM derives one from the class shape,
     * and adding or removing a field makes earlier serialized copies unreadable.
     */
    public static class DataBean implements Serializable {

        private String name;
        /**
         * Items of this group. It is null until filled or set, and setList stores the reference
         * passed in without copying it.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Single inspection item. It follows the same serialization rules as its group and
         * likewise has no declared serialVersionUID.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String planId;
            private String inspectItemId;
            private String itemName;
            private String itemDesc;
            private String typeName;
            private String trueDesc;
            private String falseDesc;
            private String resultDesc;
            private String img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * No getter exposes planId in this class, so once set it can only be read by
             * reflective readers such as a serializer.
             */
            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public String getInspectItemId() {
                return inspectItemId;
            }

            public void setInspectItemId(String inspectItemId) {
                this.inspectItemId = inspectItemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            /**
             * Like planId, itemDesc has a setter but no getter here.
             */
            public void setItemDesc(String itemDesc) {
                this.itemDesc = itemDesc;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getTrueDesc() {
                return trueDesc;
            }

            public void setTrueDesc(String trueDesc) {
                this.trueDesc = trueDesc;
            }

            public String getFalseDesc() {
                return falseDesc;
            }

            public void setFalseDesc(String falseDesc) {
                this.falseDesc = falseDesc;
            }

            public String getResultDesc() {
                return resultDesc;
            }

            /**
             * Together with setImg, this lets code record an item's result on the object before it
             * is passed on.
             */
            public void setResultDesc(String resultDesc) {
                this.resultDesc = resultDesc;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
