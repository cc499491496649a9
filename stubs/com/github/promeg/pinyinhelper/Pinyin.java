// Stands in for TinyPinyin's Pinyin (com.github.promeg.pinyinhelper): Chinese text to upper-case
// pinyin. Words of the dictionaries given to init() are read from them (longest match first);
// every other Chinese character takes its first reading from pinyin4j; other characters stay as they are.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile List<PinyinDict> dicts = new ArrayList<>();

    static {
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        dicts = new ArrayList<>(config.dicts);
    }

    /** The pinyin of each character (a dictionary word's syllables for its characters), joined by separator. */
    public static String toPinyin(String str, String separator) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int wordLength = 0;
            for (PinyinDict dict : dicts) {
                for (String w : dict.words()) {
                    if (w.length() > wordLength && str.startsWith(w, i)) {
                        word = dict.toPinyin(w);
                        wordLength = w.length();
                    }
                }
            }
            if (word != null) {
                for (String syllable : word) {
                    if (sb.length() > 0) sb.append(separator);
                    sb.append(syllable);
                }
                i += wordLength;
            } else {
                if (sb.length() > 0) sb.append(separator);
                sb.append(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return sb.toString();
    }

    public static String toPinyin(char c) {
        try {
            // Readings come from pinyin4j's first listed reading, whereas TinyPinyin uses its own
            // table, so a character with several readings may come out differently from the
            // library.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) return readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // the format above is a valid one
        }
        return String.valueOf(c);
    }

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) dicts.add(dict);
            return this;
        }
    }
}
