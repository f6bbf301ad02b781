/*
 * Holds one detailed plan record under data: scalar plan fields (names, a description, times, a
 * creator, type names, yes-or-no values kept as Strings, counts and a finish percentage) plus
 * eight lists of nested beans. Each nested type covers one aspect: item types that group item
 * names, mould names, label pairs, executor department names, performer organization and user
 * names, per-label totals, per-area finish counts, and done records with times and status.
 * Everything is read through getters only, and the list getters return the stored lists
 * themselves, so a list that was never filled comes back null.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class SpotCheckDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String planName;
        private String planDesc;
        private String checkPlanName;
        private String checkDoneId;
        /**
         * startTime and endTime are Strings, so no date parsing or check that start comes before
         * end happens here.
         */
        private String startTime;
        private String endTime;
        private String userName;
        private String createOrgName;
        private String parentTypeName;
        private String typeName;
        /**
         * isSelf and isNeedDispense are Strings rather than booleans, so callers compare their
         * text; no conversion is done here.
         */
        private String isSelf;
        private String isNeedDispense;
        private String acceptAreaName;
        /**
         * inspectTotal, finishTotal and finishPecrent are stored apart, and nothing here checks
         * that the percentage matches the counts. With 3 of 4 finished the ratio is 0.75, but this
         * code does not fix whether the field holds 0.75, 75 or anything else.
         */
        private int inspectTotal;
        private int finishTotal;
        private double finishPecrent;
        private int shopInspectCount;
        /**
         * executionCycle and frequencyType are raw int codes, and this class has no mapping from
         * them to meanings.
         */
        private int executionCycle;
        private String planNumTime;
        private int frequencyType;
        private int doneNum;
        /**
         * These lists are independent of one another; nothing here ties an entry in one list to an
         * entry in another, such as a send record to an area.
         */
        private List<ItemTypeDTOSBean> itemTypeDTOS;
        private List<RlPlanMouldPOSBean> rlPlanMouldPOS;
        private List<RlPlanLabelPOSBean> rlPlanLabelPOS;
        private List<RlPlanExecutorPOSBean> rlPlanExecutorPOS;
        private List<PerformAreaNameBean> performAreaName;
        private List<InspectPlanSendAreaPOSBean> inspectPlanSendAreaPOS;
        private List<InspectPlanSendPOSBean> inspectPlanSendPOS;
        private List<InspectPlanSendDonePOSBean> inspectPlanSendDonePOS;

        public String getPlanName() {
            return planName;
        }

        public String getPlanDesc() {
            return planDesc;
        }

        public String getCheckPlanName() {
            return checkPlanName;
        }

        public String getCheckDoneId() {
            return checkDoneId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateOrgName() {
            return createOrgName;
        }

        public String getParentTypeName() {
            return parentTypeName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getIsSelf() {
            return isSelf;
        }

        public String getIsNeedDispense() {
            return isNeedDispense;
        }

        public String getAcceptAreaName() {
            return acceptAreaName;
        }

        public int getInspectTotal() {
            return inspectTotal;
        }

        public int getFinishTotal() {
            return finishTotal;
        }

        public double getFinishPecrent() {
            return finishPecrent;
        }

        public int getShopInspectCount() {
            return shopInspectCount;
        }

        public int getExecutionCycle() {
            return executionCycle;
        }

        public String getPlanNumTime() {
            return planNumTime;
        }

        public int getFrequencyType() {
            return frequencyType;
        }

        public int getDoneNum() {
            return doneNum;
        }

        public List<ItemTypeDTOSBean> getItemTypeDTOS() {
            return itemTypeDTOS;
        }

        public List<RlPlanMouldPOSBean> getRlPlanMouldPOS() {
            return rlPlanMouldPOS;
        }

        public List<RlPlanLabelPOSBean> getRlPlanLabelPOS() {
            return rlPlanLabelPOS;
        }

        public List<RlPlanExecutorPOSBean> getRlPlanExecutorPOS() {
            return rlPlanExecutorPOS;
        }

        public List<PerformAreaNameBean> getPerformAreaName() {
            return performAreaName;
        }

        public List<InspectPlanSendAreaPOSBean> getInspectPlanSendAreaPOS() {
            return inspectPlanSendAreaPOS;
        }

        public List<InspectPlanSendPOSBean> getInspectPlanSendPOS() {
            return inspectPlanSendPOS;
        }

        public List<InspectPlanSendDonePOSBean> getInspectPlanSendDonePOS() {
            return inspectPlanSendDonePOS;
        }

        /**
         * Groups item names under a type name, so reaching an item takes two steps: itemTypeDTOS,
         * then each group's list.
         */
        public static class ItemTypeDTOSBean {

            private String name;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Leaf of the item-type grouping; it holds only an item name.
             */
            public static class ListBean {

                private String itemName;

                public String getItemName() {
                    return itemName;
                }
            }
        }

        public static class RlPlanMouldPOSBean {

            private String mouldName;

            public String getMouldName() {
                return mouldName;
            }
        }

        /**
         * Pairs a label name with its type name; this typeName is separate from the outer
         * DataBean's typeName.
         */
        public static class RlPlanLabelPOSBean {

            private String typeName;
            private String labelName;

            public String getTypeName() {
                return typeName;
            }

            public String getLabelName() {
                return labelName;
            }
        }

        public static class RlPlanExecutorPOSBean {

            private String depName;

            public String getDepName() {
                return depName;
            }
        }

        /**
         * Pairs an accepting organization name with a user name for one performing area.
         */
        public static class PerformAreaNameBean {

            private String acceptOrgName;
            private String userName;

            public String getAcceptOrgName() {
                return acceptOrgName;
            }

            public String getUserName() {
                return userName;
            }
        }

        /**
         * Gives a label name with an int total for it; the total is not checked against any other
         * list.
         */
        public static class InspectPlanSendAreaPOSBean {

            private String orgLabelName;
            private int orgLabelTotal;

            public String getOrgLabelName() {
                return orgLabelName;
            }

            public int getOrgLabelTotal() {
                return orgLabelTotal;
            }
        }

        /**
         * Per-area progress: finishTotal and inspectTotal are ints, while complete and unfinished
         * are Strings held apart from them, so nothing here keeps the text in step with the
         * counts.
         */
        public static class InspectPlanSendPOSBean {

            private String acceptAreaName;
            private int finishTotal;
            private int inspectTotal;
            private String complete;
            private String unfinished;

            public String getAcceptAreaName() {
                return acceptAreaName;
            }

            public int getFinishTotal() {
                return finishTotal;
            }

            public int getInspectTotal() {
                return inspectTotal;
            }

            public String getComplete() {
                return complete;
            }

            public String getUnfinished() {
                return unfinished;
            }
        }

        /**
         * Has the same five fields as SpotCheckBean.ContentBean, with id in place of sendId, but
         * it is a separate type, so one cannot be passed where the other is expected.
         */
        public static class InspectPlanSendDonePOSBean {

            private String id;
            private String planName;
            private String startTime;
            private String endTime;
            private String status;

            public String getId() {
                return id;
            }

            public String getPlanName() {
                return planName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
