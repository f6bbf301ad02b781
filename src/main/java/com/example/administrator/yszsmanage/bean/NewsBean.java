/*
 * Messages for the user, parsed into data.data as one DataBean per message. Each message carries
 * its title, its content, status strings and a list of ActionBean entries. A message's fields are
 * read through getters only, while every action field has a setter, so actions can also be built
 * in code.
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

public class NewsBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String messageReciveId;
            private String title;
            private String content;
            /**
             * status, actionStatus and actionResult are kept as the text received; this class
             * gives them no meaning.
             */
            private String status;
            /**
             * Stays as text, so ordering by it compares strings.
             */
            private String createDate;
            private String actionStatus;
            private String actionResult;
            /**
             * Null when a message has no action array; otherwise it holds one entry per action.
             */
            private List<ActionBean> action;

            public String getMessageReciveId() {
                return messageReciveId;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getStatus() {
                return status;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getActionStatus() {
                return actionStatus;
            }

            public String getActionResult() {
                return actionResult;
            }

            public List<ActionBean> getAction() {
                return action;
            }

            /**
             * An action of the enclosing message; all of its fields are strings.
             */
            public static class ActionBean {

                private String actionId;
                private String messageId;
                private String actionCode;
                private String actionEditor;
                private String actionText;

                public void setActionId(String actionId) {
                    this.actionId = actionId;
                }

                public void setMessageId(String messageId) {
                    this.messageId = messageId;
                }

                public String getActionCode() {
                    return actionCode;
                }

                public void setActionCode(String actionCode) {
                    this.actionCode = actionCode;
                }

                public String getActionEditor() {
                    return actionEditor;
                }

                public void setActionEditor(String actionEditor) {
                    this.actionEditor = actionEditor;
                }

                public String getActionText() {
                    return actionText;
                }

                public void setActionText(String actionText) {
                    this.actionText = actionText;
                }
            }
        }
    }
}
