/*
 * Unlike most beans in this package, the list sits directly under data with no extra wrapper, so
 * getData returns the rows at once.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * The notices and notifications of a group chat.
 */
public class GroupChatBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String chatType;
        /**
         * A string flag that callers test by comparing its text; it is null when the row lacks it.
         */
        private String isFinishNotice;
        private String toUserName;
        private String createDate;

        public String getChatType() {
            return chatType;
        }

        public String getIsFinishNotice() {
            return isFinishNotice;
        }

        public String getToUserName() {
            return toUserName;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
