/*
 * Converts Chinese characters to lowercase pinyin without tones, one char at a time with pinyin4j,
 * and keeps all other characters unchanged.
 */
package com.example.administrator.yszsmanage.ssearchlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（交给 pinyin4j）。
 */
public class PinyinUtils {

    /**
     * 将字符串中的汉字转成小写无声调的拼音，其它字符原样保留，例如 "张三a" 得到 "zhangsana"。
     */
    public static String getPingYin(String inputString) {
        // Lowercase, no tone marks, and ü written as v, so the reading lü comes out as lv.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder output = new StringBuilder();
        try {
            for (char c : inputString.toCharArray()) {
                // pinyin4j returns null for characters that are not Chinese; for a character with
                // several readings only the first one is used.
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null && pinyins.length > 0) {
                    output.append(pinyins[0]);
                } else {
                    output.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output.toString();
    }
}
