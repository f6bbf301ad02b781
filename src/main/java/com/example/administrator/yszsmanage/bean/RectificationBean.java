/*
 * Holds one inspection and its follow-up under data: the inspect record, the plan names it
 * covered, grouped items to rectify, a list of rectification rounds and a list of supervise
 * entries. Items use one two-level shape throughout, ItemTypeListBean groups holding ListBean
 * entries. The inspect record, each rectification round and the top-level rectifyItem list all
 * reuse that shape, so one routine that walks groups and entries works for all three. Every field
 * can only be read and stays null or zero until filled reflectively.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class RectificationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InspectBean inspect;
        /**
         * Plain strings without plan ids, so these names cannot be matched to plan records from
         * this object alone.
         */
        private List<String> planName;
        /**
         * Kept apart from inspect.itemTypeList. Nothing here says whether it is a subset of that
         * list, so the two are read independently.
         */
        private List<ItemTypeListBean> rectifyItem;
        private List<RectifyListBean> rectifyList;
        private List<SuperviseBean> supervise;

        public InspectBean getInspect() {
            return inspect;
        }

        public List<String> getPlanName() {
            return planName;
        }

        public List<ItemTypeListBean> getRectifyItem() {
            return rectifyItem;
        }

        public List<RectifyListBean> getRectifyList() {
            return rectifyList;
        }

        public List<SuperviseBean> getSupervise() {
            return supervise;
        }

        /**
         * The inspection itself. Its own item groups sit in itemTypeList beside the shop, checker,
         * status and timing strings.
         */
        public static class InspectBean {

            private String id;
            private String shopId;
            private String shopName;
            private String inspectOrgId;
            private String checkDepName;
            private String checkUserName;
            private String createDate;
            /**
             * Status, remark and time are all strings. Status is compared as text, and the time
             * needs parsing before any date arithmetic.
             */
            private String changeStatus;
            private String changeRemark;
            private String changeTime;
            /**
             * Two separate strings for the signature. Nothing here says which one is filled, so a
             * reader should allow either to be null.
             */
            private String signImage;
            private String signUrl;
            private List<ItemTypeListBean> itemTypeList;

            public String getId() {
                return id;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getInspectOrgId() {
                return inspectOrgId;
            }

            public String getCheckDepName() {
                return checkDepName;
            }

            public String getCheckUserName() {
                return checkUserName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getChangeStatus() {
                return changeStatus;
            }

            public String getChangeRemark() {
                return changeRemark;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public String getSignImage() {
                return signImage;
            }

            public String getSignUrl() {
                return signUrl;
            }

            public List<ItemTypeListBean> getItemTypeList() {
                return itemTypeList;
            }
        }

        /**
         * One rectification round. It points back to the inspection through inspectId and carries
         * its own confirmation status, notes and grouped items.
         */
        public static class RectifyListBean {

            private String id;
            private String inspectId;
            private String createDate;
            /**
             * A string status compared as text; an absent value is null.
             */
            private String confirmStatus;
            private String confirmDesc;
            private String confirmUserName;
            private String changedNote;
            private String changedTime;
            /**
             * Has the same group shape as the inspection's items, so entries of a round can be
             * lined up with the inspection's through inspectItemId.
             */
            private List<ItemTypeListBean> itemTypeList;

            public String getId() {
                return id;
            }

            public String getInspectId() {
                return inspectId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getConfirmStatus() {
                return confirmStatus;
            }

            public String getConfirmDesc() {
                return confirmDesc;
            }

            public String getConfirmUserName() {
                return confirmUserName;
            }

            public String getChangedNote() {
                return changedNote;
            }

            public String getChangedTime() {
                return changedTime;
            }

            public List<ItemTypeListBean> getItemTypeList() {
                return itemTypeList;
            }
        }

        /**
         * Group of entries under one name. Its fields match the group type in PatrolItemsBean, but
         * the two are distinct classes that cannot be assigned to each other, so moving data
         * between them means copying field by field.
         */
        public static class ItemTypeListBean {

            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Every field here has a getter, unlike the PatrolItemsBean entries, where planId and
             * itemDesc have only setters. This type has no setters and is not Serializable.
             */
            public static class ListBean {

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

                public String getPlanId() {
                    return planId;
                }

                public String getInspectItemId() {
                    return inspectItemId;
                }

                public String getItemName() {
                    return itemName;
                }

                public String getItemDesc() {
                    return itemDesc;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getTrueDesc() {
                    return trueDesc;
                }

                public String getFalseDesc() {
                    return falseDesc;
                }

                public String getResultDesc() {
                    return resultDesc;
                }

                public String getImg() {
                    return img;
                }
            }
        }

        /**
         * Supervise entry with an id, an int type code and a name. The type reads 0 when absent,
         * so a missing value cannot be told apart from an explicit zero.
         */
        public static class SuperviseBean {

            private String id;
            private int type;
            private String writName;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getWritName() {
                return writName;
            }
        }
    }
}
