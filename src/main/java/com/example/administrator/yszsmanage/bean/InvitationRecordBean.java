/*
 * One page's rows sit at data.content. Each ContentBean gives the invited shop, the invited user's
 * name and phone, whether that user registered, and when the invitation was made.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * One page of the user's invitations. isRegister "0" means the invited user has not registered.
 */
public class InvitationRecordBean {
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
            private String invitationShopName;
            private String invitationUserName;
            private String invitationUserPhone;
            /**
             * A string, so the check is a text comparison. "0".equals(isRegister) returns false
             * for null, whereas isRegister.equals("0") would throw on null.
             */
            private String isRegister;
            private String createDate;

            public String getInvitationShopName() {
                return invitationShopName;
            }

            public String getInvitationUserName() {
                return invitationUserName;
            }

            public String getInvitationUserPhone() {
                return invitationUserPhone;
            }

            public String getIsRegister() {
                return isRegister;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
