/*
 * Declares no fields or methods, and both of its nested classes are empty as well.
 */
package com.example.administrator.yszsmanage.bean;

public class MySupplierBean {


    public static class DataBean {


        public static class DataBeans {

        }
    }
}
