/*
 * Orders address items by their sort letter with "#" last; the static compareLetters rule is also
 * used by the staff and member comparators.
 */
package com.example.administrator.yszsmanage.ssearchlist;

import java.util.Comparator;

/**
 * 地址列表按首字母排序，"#" 排在最后。
 */
public class AdapterPinyinComparator implements Comparator<DialogAddressBean> {

    @Override
    public int compare(DialogAddressBean o1, DialogAddressBean o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    /**
     * 按首字母比较，"#" 排在最后；三个拼音排序共用。
     */
    static int compareLetters(String a, String b) {
        // Equality is checked first so two "#" values compare as 0, not 1; e.g. "B" against "#"
        // gives -1.
        if (a.equals(b)) {
            return 0;
        } else if (a.equals("#")) {
            return 1;
        } else if (b.equals("#")) {
            return -1;
        } else {
            return a.compareTo(b);
        }
    }
}
