/*
 * Holds an identity card result as nested objects: words_result has one DatieObject for each card
 * field, and each DatieObject keeps that field's text in words. The fields are named with the
 * card's own Chinese labels (address, ID number, birth, name, sex, ethnicity, expiry date, issuing
 * authority, issue date).
 */
package com.example.administrator.yszsmanage.bean;

import java.io.Serializable;

public class BaiduIdentityCardBean implements Serializable {

    public WordResult words_result;

    /**
     * This is a non-static inner class, so each WordResult belongs to an enclosing
     * BaiduIdentityCardBean instance.
     */
    public class WordResult{

        public DatieObject 住址;

        public DatieObject 公民身份号码;

        public DatieObject 出生;

        public DatieObject 姓名;

        public DatieObject 性别;

        public DatieObject 民族;

        public DatieObject 失效日期;

        public DatieObject 签发机关;

        public DatieObject 签发日期;

        public class DatieObject {
            public String words;
        }
    }
}
