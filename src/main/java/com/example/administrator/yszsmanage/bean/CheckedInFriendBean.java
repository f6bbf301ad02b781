package com.example.administrator.yszsmanage.bean;

/**
 * The checked-in friends of a shop. Only the nested row type is named by the code.
 */
public class CheckedInFriendBean {

    public static class DataBean {

        public static class ContentBean {
        }
    }
}
