// Stands in for TinyPinyin's PinyinDict (com.github.promeg.pinyinhelper): a word list with the
// readings of words whose characters have several (e.g. 重庆 CHONG QING, not ZHONG).
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    Set<String> words();

    /** One upper-case syllable per character of the word. */
    String[] toPinyin(String word);
}
