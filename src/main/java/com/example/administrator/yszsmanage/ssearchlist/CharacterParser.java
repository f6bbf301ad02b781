/*
 * Eager singleton created at class load; the private constructor prevents other instances, and the
 * class holds no state.
 */
package com.example.administrator.yszsmanage.ssearchlist;

/**
 * 汉字转拼音类的单例（转换本身由 PinyinUtils 交给 pinyin4j 完成）。
 */
public class CharacterParser {
    private static CharacterParser characterParser = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getinstance() {
        return characterParser;
    }
}
