/*
 * Sorts GoodsSortModel rows by sort letter through compareLetters, putting "#" after every other
 * letter.
 */
package com.example.administrator.yszsmanage.ssearchlist;

import java.util.Comparator;

/**
 * 群成员列表按首字母排序，"#" 排在最后。
 */
public class PinyinComparatorModel implements Comparator<GoodsSortModel> {

    @Override
    public int compare(GoodsSortModel o1, GoodsSortModel o2) {
        return AdapterPinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
