package com.example.administrator.yszsmanage.ssearchlist;

import java.util.Comparator;

/**
 * 群成员列表按首字母排序，"#" 排在最后。
 */
public class PinyinComparatorModel implements Comparator<GoodsSortModel> {

    @Override
    public int compare(GoodsSortModel o1, GoodsSortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
