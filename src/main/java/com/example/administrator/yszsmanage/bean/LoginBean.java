/*
 * Gson used without a naming policy matches JSON keys to field names, so the snake_case fields
 * line up with keys such as access_token, and the getters keep the underscores.
 */
package com.example.administrator.yszsmanage.bean;

/**
 * The login answer: the access token and who logged in.
 */
public class LoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private String user_id;
        private String username;
        private String name_cn;
        /**
         * A string, so account kinds are told apart by comparing text.
         */
        private String account_type;

        public String getAccess_token() {
            return access_token;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getName_cn() {
            return name_cn;
        }

        public String getAccount_type() {
            return account_type;
        }
    }
}
