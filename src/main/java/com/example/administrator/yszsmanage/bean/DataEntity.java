/*
 * Holder for one group of the inspection record screen. It is built with setters from the record
 * response, not read straight from JSON. A group has an id, a time, a statue and a list of
 * ChildrenData. Each ChildrenData holds one record's result, rectification fields, inspector, sign
 * and photo links, a patrol list of CheckItemData and a list of CheckDocumentData. Only
 * CheckItemData and CheckItemBean implement Serializable, so only the patrol items can be put into
 * an Intent extra. DataEntity, ChildrenData and CheckDocumentData cannot.
 */
package com.example.administrator.yszsmanage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the inspection record screen (an inspection or a rectification), built in code
 * from the record response. The patrol items travel to the next screen as an Intent extra.
 */
public class DataEntity {
    /**
     * Written by setId, with no getter in this class.
     */
    private String id;
    /**
     * Kept as the text given; nothing here parses it as a date.
     */
    private String time;
    /**
     * The group's state as a string, used as spelled.
     */
    private String statue;
    /**
     * The records of the group, in the order they were added.
     */
    private List<ChildrenData> childrenDataList;

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatue() {
        return statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public List<ChildrenData> getChildrenDataList() {
        return childrenDataList;
    }

    public void setChildrenDataList(List<ChildrenData> childrenDataList) {
        this.childrenDataList = childrenDataList;
    }

    /**
     * One record of the group. It is not Serializable, so pass its parts, not the object, between
     * screens.
     */
    public static class ChildrenData {
        private String id;
        /**
         * Written by setInspectId, with no getter here.
         */
        private String inspectId;
        private String result;
        private String rectificationRequirements;
        /**
         * Kept as plain text; no date checks.
         */
        private String rectificationTime;
        private String inspectionOrganization;
        private String inspector;
        /**
         * Kept as the link or path given; nothing here checks it.
         */
        private String signUrl;
        private String photographUrl;
        /**
         * The list field carries the interface type, so writing it into an Intent works only if
         * the list assigned is a serializable one, such as ArrayList.
         */
        private List<CheckItemData> patrolList;
        /**
         * Not readable through an Intent extra, since CheckDocumentData does not implement
         * Serializable.
         */
        private List<CheckDocumentData> documentList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInspectId(String inspectId) {
            this.inspectId = inspectId;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRectificationRequirements() {
            return rectificationRequirements;
        }

        public void setRectificationRequirements(String rectificationRequirements) {
            this.rectificationRequirements = rectificationRequirements;
        }

        public String getRectificationTime() {
            return rectificationTime;
        }

        public void setRectificationTime(String rectificationTime) {
            this.rectificationTime = rectificationTime;
        }

        public String getInspectionOrganization() {
            return inspectionOrganization;
        }

        public void setInspectionOrganization(String inspectionOrganization) {
            this.inspectionOrganization = inspectionOrganization;
        }

        public String getInspector() {
            return inspector;
        }

        public void setInspector(String inspector) {
            this.inspector = inspector;
        }

        public String getSignUrl() {
            return signUrl;
        }

        public void setSignUrl(String signUrl) {
            this.signUrl = signUrl;
        }

        public String getPhotographUrl() {
            return photographUrl;
        }

        public void setPhotographUrl(String photographUrl) {
            this.photographUrl = photographUrl;
        }

        public List<CheckItemData> getPatrolList() {
            return patrolList;
        }

        public void setPatrolList(List<CheckItemData> patrolList) {
            this.patrolList = patrolList;
        }

        public List<CheckDocumentData> getDocumentList() {
            return documentList;
        }

        public void setDocumentList(List<CheckDocumentData> documentList) {
            this.documentList = documentList;
        }

        /**
         * One check item type with its items.
         */
        public static class CheckItemData implements Serializable {
            /**
             * Kept as the text given for this item type.
             */
            private String rectificationItems;
            /**
             * Despite its name, this holds the items of the type, not the type itself; the same
             * rule on the list's runtime class applies when it is serialized.
             */
            private List<CheckItemBean> checkItemType;

            public String getRectificationItems() {
                return rectificationItems;
            }

            public void setRectificationItems(String rectificationItems) {
                this.rectificationItems = rectificationItems;
            }

            public List<CheckItemBean> getCheckItemType() {
                return checkItemType;
            }

            public void setCheckItemType(List<CheckItemBean> checkItemType) {
                this.checkItemType = checkItemType;
            }

            /**
             * Every field is a String, so any single item always serializes.
             */
            public static class CheckItemBean implements Serializable {
                private String id;
                /**
                 * planId and inspectItemId tie the item to its plan and to its entry in the check
                 * list; id is the item's own key.
                 */
                private String planId;
                private String inspectItemId;
                private String itemName;
                private String itemDesc;
                private String typeName;
                /**
                 * trueDesc and falseDesc are the two possible outcomes of the item, and resultDesc
                 * holds the one recorded.
                 */
                private String trueDesc;
                private String falseDesc;
                private String resultDesc;
                /**
                 * A single string, kept as given.
                 */
                private String img;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPlanId() {
                    return planId;
                }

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

                public String getItemDesc() {
                    return itemDesc;
                }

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

        /**
         * One supervision document of the record.
         */
        public static class CheckDocumentData {
            /**
             * documentId and documentType have setters only; the screen reads just the name and
             * plan name.
             */
            private String documentId;
            private String documentName;
            /**
             * An int, so it reads 0 until set.
             */
            private int documentType;
            private String planName;

            public void setDocumentId(String documentId) {
                this.documentId = documentId;
            }

            public String getDocumentName() {
                return documentName;
            }

            public void setDocumentName(String documentName) {
                this.documentName = documentName;
            }

            public void setDocumentType(int documentType) {
                this.documentType = documentType;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }
        }
    }
}
