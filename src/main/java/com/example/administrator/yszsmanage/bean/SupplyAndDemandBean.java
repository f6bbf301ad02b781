/*
 * Holds a two-level response of supply-and-demand entries: DataBeanX wraps a list of DataBean
 * rows, each carrying an id, a name, an image URL and an end-time string. There are only getters,
 * so the fields stay null until set by reflection.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class SupplyAndDemandBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String supplyDemandManageId;
            private String supplyDemandName;
            private String supplyDemandImgUrl;
            /**
             * Kept as raw text, so any date parsing or comparison is left to the caller.
             */
            private String effectimeEnd;

            public String getSupplyDemandManageId() {
                return supplyDemandManageId;
            }

            public String getSupplyDemandName() {
                return supplyDemandName;
            }

            public String getSupplyDemandImgUrl() {
                return supplyDemandImgUrl;
            }

            public String getEffectimeEnd() {
                return effectimeEnd;
            }
        }
    }
}
