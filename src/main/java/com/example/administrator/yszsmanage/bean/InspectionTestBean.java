/*
 * Has two list levels. data.content holds one ContentBean per tested goods record, and each record
 * holds its own list of TbDetectionInspectionItemsBean, of which only detectionItemName is read. A
 * caller that shows all item names has to walk both lists.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * One page of goods test records with their tested items.
 */
public class InspectionTestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String goodsName;
            /**
             * The time and the type stay strings exactly as received.
             */
            private String inspectionTime;
            private String inspectionType;
            /**
             * Null when a record has no items array; otherwise each element yields one name
             * through getDetectionItemName.
             */
            private List<TbDetectionInspectionItemsBean> tbDetectionInspectionItems;

            public String getGoodsName() {
                return goodsName;
            }

            public String getInspectionTime() {
                return inspectionTime;
            }

            public String getInspectionType() {
                return inspectionType;
            }

            public List<TbDetectionInspectionItemsBean> getTbDetectionInspectionItems() {
                return tbDetectionInspectionItems;
            }

            public static class TbDetectionInspectionItemsBean {
                private String detectionItemName;

                public String getDetectionItemName() {
                    return detectionItemName;
                }
            }
        }
    }
}
