/*
 * Rows sit at data.data. Each DataBean carries the subset of a library document that a list entry
 * needs: id, name, cover, price and format, with getters only.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * One page of knowledge library documents.
 */
public class LibraryListBean {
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
            /**
             * The same id field that LibraryDetailsBean.DataBean carries as libraryId.
             */
            private String libraryId;
            private String libraryName;
            private String libraryCover;
            /**
             * The same double type as in the details bean, so a missing price reads 0.0.
             */
            private double libraryPrice;
            private String documentFormat;

            public String getLibraryId() {
                return libraryId;
            }

            public String getLibraryName() {
                return libraryName;
            }

            public String getLibraryCover() {
                return libraryCover;
            }

            public double getLibraryPrice() {
                return libraryPrice;
            }

            public String getDocumentFormat() {
                return documentFormat;
            }
        }
    }
}
