/*
 * Turns each character of a string into its toneless pinyin, one character at a time, and joins
 * the results with no separators; the input must not be null.
 */
package com.taltetro.zhendehuan.typelib.ui.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin (pinyin4j); other characters are kept.
 */
public class PinyinUtils {

    public static String getPingYin(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // WITHOUT_TONE with the default v-character is a valid combination
            }
            // Only the first reading is kept for a character with several. With null or no
            // readings, the original character is appended, so a mix like "A1" passes through
            // unchanged.
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
