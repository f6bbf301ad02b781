/*
 * Holds a list of notice entries, each with chat and group identifiers, a title, body text and a
 * creation date kept as an unparsed string. Each field can only be read through a getter and stays
 * null unless filled reflectively.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class NoticeListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String friendsChatId;
        private String friendsGroupId;
        private String noticeTitle;
        private String chatContont;
        private String createDate;

        public String getFriendsChatId() {
            return friendsChatId;
        }

        public String getFriendsGroupId() {
            return friendsGroupId;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getChatContont() {
            return chatContont;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
