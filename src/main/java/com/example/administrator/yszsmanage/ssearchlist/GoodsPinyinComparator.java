/*
 * Sorts staff entries by their sort letter with the shared compareLetters rule, so "#" comes after
 * every letter.
 */
package com.example.administrator.yszsmanage.ssearchlist;

import com.example.administrator.yszsmanage.bean.StaffBean;

import java.util.Comparator;

/**
 * 机构人员列表按首字母排序，"#" 排在最后。
 */
public class GoodsPinyinComparator implements Comparator<StaffBean> {

    @Override
    public int compare(StaffBean o1, StaffBean o2) {
        return AdapterPinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
