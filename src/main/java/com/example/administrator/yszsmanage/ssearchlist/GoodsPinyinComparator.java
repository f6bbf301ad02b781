package com.example.administrator.yszsmanage.ssearchlist;

import com.example.administrator.yszsmanage.bean.StaffBean;

import java.util.Comparator;

/**
 * 机构人员列表按首字母排序，"#" 排在最后。
 */
public class GoodsPinyinComparator implements Comparator<StaffBean> {

    @Override
    public int compare(StaffBean o1, StaffBean o2) {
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
