/*
 * Holds a user profile: the outer object wraps a DataBean with display fields (logo, name, bound
 * mobile number, email) and a nested UserInfoBean with identity-card details and two photo
 * strings. Every field is exposed through a getter only, so values stay null until set by
 * reflection. A chain such as getData().getUserInfo().getRealname() therefore throws unless each
 * step is null-checked.
 */
package com.example.administrator.yszsmanage.bean;

public class User {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String logo;
        private String nameCn;
        private String bindMobileNo;
        private String email;
        private UserInfoBean userInfo;

        public String getLogo() {
            return logo;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getBindMobileNo() {
            return bindMobileNo;
        }

        public String getEmail() {
            return email;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            private String realname;
            private String sex;
            private String idCard;
            /**
             * The issue and expire dates are plain strings that are never parsed here, so their
             * format is whatever the source supplied.
             */
            private String idCardIssueDate;
            private String idCardExpireDate;
            private String authority;
            private String idCardPhoto1;
            private String idCardPhoto2;

            public String getRealname() {
                return realname;
            }

            public String getSex() {
                return sex;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getIdCardIssueDate() {
                return idCardIssueDate;
            }

            public String getIdCardExpireDate() {
                return idCardExpireDate;
            }

            public String getAuthority() {
                return authority;
            }

            public String getIdCardPhoto1() {
                return idCardPhoto1;
            }

            public String getIdCardPhoto2() {
                return idCardPhoto2;
            }
        }
    }
}
