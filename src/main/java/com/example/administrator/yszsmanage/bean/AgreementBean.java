/*
 * Response holder for an agreement text: data carries the name and an ordered list of titled
 * parts. The screen reads it through getData().getContents().
 */
package com.example.administrator.yszsmanage.bean;

import java.util.List;

/**
 * An agreement text: its name and its titled parts.
 */
public class AgreementBean {
    /**
     * Stays null if the response has no data object, so callers must check it before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nameCn;
        /**
         * Parts keep the order of the response; each has a title and its body text.
         */
        private List<ContentsBean> contents;

        public String getNameCn() {
            return nameCn;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public static class ContentsBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
