/*
 * Sorts brand entries by their getLetters() string, with "#" after every other value; a's letters
 * must not be null, since equals is called on them.
 */
package com.taltetro.zhendehuan.typelib.ui.util;

import com.taltetro.zhendehuan.typelib.ui.model.BrandModel;

import java.util.Comparator;

/**
 * Orders brands by section letter, "#" last.
 */
public class PinyinComparator implements Comparator<BrandModel.ListBean> {

    @Override
    public int compare(BrandModel.ListBean a, BrandModel.ListBean b) {
        if (a.getLetters().equals(b.getLetters())) {
            return 0;
        }
        // Example: "#" against "B" returns 1 here, so "#" rows always sort last.
        if ("#".equals(a.getLetters())) {
            return 1;
        }
        if ("#".equals(b.getLetters())) {
            return -1;
        }
        return a.getLetters().compareTo(b.getLetters());
    }
}
