// Stands in for TinyPinyin's Chinese city lexicon (tinypinyin-lexicons-android-cncity): the city
// names whose characters read otherwise elsewhere, so they sort and search by their real pinyin.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CnCityDict implements PinyinDict {
    private static CnCityDict instance;
    private final Map<String, String[]> words = new HashMap<>();

    private CnCityDict() {
        // Only these few names are known here, and the Context given to getInstance is not used;
        // the library's city lexicon lists far more city names.
        String[] table = {
                "重庆", "CHONG QING", "长沙", "CHANG SHA", "长春", "CHANG CHUN", "长治", "CHANG ZHI",
                "厦门", "XIA MEN", "蚌埠", "BENG BU", "六安", "LU AN", "成都", "CHENG DU", "昌都", "CHANG DU",
                "都匀", "DU YUN", "那曲", "NA QU", "喀什", "KA SHI", "乐清", "YUE QING", "番禺", "PAN YU",
                "东阿", "DONG E", "铅山", "YAN SHAN", "莘县", "SHEN XIAN", "单县", "SHAN XIAN"};
        for (int i = 0; i < table.length; i += 2) {
            words.put(table[i], table[i + 1].split(" "));
        }
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) instance = new CnCityDict();
        return instance;
    }

    @Override
    public Set<String> words() {
        return words.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return words.get(word);
    }
}
