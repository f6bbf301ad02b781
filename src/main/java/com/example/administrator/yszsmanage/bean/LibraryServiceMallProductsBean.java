/*
 * Describes one product in a library service mall: its id, its name, a cover image, the number
 * sold, and a unit and a total price. The fields are public, and each also has a getter and a
 * setter.
 */
package com.example.administrator.yszsmanage.bean;

public class LibraryServiceMallProductsBean {
    public String libraryId ;

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }

    public String getLibraryCover() {
        return libraryCover;
    }

    public void setLibraryCover(String libraryCover) {
        this.libraryCover = libraryCover;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Kept as a String, unlike the prices, so any count arithmetic must first parse it.
     */
    public String sellNum ;
    public String libraryName ;
    public String libraryCover ;
    /**
     * Both prices are boxed Doubles that start as null. Unboxing one into a double before it is
     * set throws a NullPointerException. totalPrice is stored as given and is not worked out from
     * sellPrice and sellNum.
     */
    public Double sellPrice ;
    public Double totalPrice ;
}
