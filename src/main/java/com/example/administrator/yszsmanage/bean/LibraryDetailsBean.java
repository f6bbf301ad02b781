/*
 * Holds one document record under data, read through getters only: descriptive fields, the file's
 * format, size and address, the owning shop, and two string flags for the current user.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * One document of the knowledge library with its price, file and the user's purchase and
 * collection state ("1" yes).
 */
public class LibraryDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String libraryId;
        private String libraryName;
        private String libraryCover;
        /**
         * A double, so a missing price reads 0.0 and an amount such as 9.9 is held as a binary
         * fraction; formatting it for display is left to the caller.
         */
        private double libraryPrice;
        private String libraryIntroduce;
        private String documentFormat;
        /**
         * The size stays as text, exactly as sent, not as a byte count.
         */
        private String documentSize;
        private String documentAddress;
        /**
         * Both flags are strings tested against "1". "1".equals(flag) returns false for null,
         * whereas flag.equals("1") would throw.
         */
        private String isNotCollection;
        private String alreadyPurchased;
        private String orgId;
        private String orgName;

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

        public String getLibraryIntroduce() {
            return libraryIntroduce;
        }

        public String getDocumentFormat() {
            return documentFormat;
        }

        public String getDocumentSize() {
            return documentSize;
        }

        public String getDocumentAddress() {
            return documentAddress;
        }

        public String getIsNotCollection() {
            return isNotCollection;
        }

        public String getAlreadyPurchased() {
            return alreadyPurchased;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
