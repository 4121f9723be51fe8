/*
 * Passes each character of a string through a shared ICU Transliterator and keeps the first
 * character of each result. That character is lower-cased unless it equals the input character or
 * that character minus 32.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.icu.text.Transliterator;

public class StringToPinYinTools {

    /**
     * Created once when the class loads and shared by all calls.
     */
    private static final Transliterator sPinyinTransliterator = InsetsUtils.getHanLatinTransliterator();

    public static String findPinYinShortLetter(String name) {
        StringBuilder mStringBuilder = new StringBuilder();
        for (int i = 0; i < name.length(); ++i) {
            char name_char = name.charAt(i);
            String charText = String.valueOf(name_char);
            // Each char is transliterated alone, and charAt(0) needs a non-empty result; an empty
            // result throws StringIndexOutOfBoundsException. A null name throws
            // NullPointerException, and an empty name gives an empty string.
            char name_pinyin = sPinyinTransliterator.transliterate(charText).charAt(0);
            // unchanged or only upper-cased characters are kept as transliterated
            if (name_char == name_pinyin || (name_char - 32) == name_pinyin) {
                mStringBuilder.append(name_pinyin);
            } else {
                // Example: 'a' (97) transliterated to 'A' (65) passes the test above because 97 -
                // 32 = 65, so it stays 'A'; any other changed result is lower-cased here.
                String tempStr = String.valueOf(name_pinyin).toLowerCase();
                mStringBuilder.append(tempStr);
            }
        }
        return mStringBuilder.toString();
    }

}
