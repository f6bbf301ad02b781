/*
 * Holds a signature image URL and its time. toString turns them into a compact underscore-joined
 * token. The no-argument constructor leaves both fields null.
 */
package com.example.administrator.yszsmanage.bean;

public class ImplementPersonnelBean {
    private String autographUrl ;
    private String autographTime ;

    public ImplementPersonnelBean() {
    }

    public ImplementPersonnelBean(String autographUrl, String autographTime) {
        this.autographUrl = autographUrl;
        this.autographTime = autographTime;
    }

    /**
     * Returns "2_" + URL + "_" + time. For example, "a.png" and "10:00" give "2_a.png_10:00". A
     * null field shows as the text null. An underscore inside either value makes the token harder
     * to split back into its parts.
     */
    @Override
    public String toString() {
        return "2_" + autographUrl + "_" + autographTime ;
    }

    public String getAutographUrl() {
        return autographUrl;
    }

    public void setAutographUrl(String autographUrl) {
        this.autographUrl = autographUrl;
    }

    public String getAutographTime() {
        return autographTime;
    }

    public void setAutographTime(String autographTime) {
        this.autographTime = autographTime;
    }
}
