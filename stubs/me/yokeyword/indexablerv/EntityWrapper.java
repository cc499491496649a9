// Stands in for indexablerv's EntityWrapper (me.yokeyword.indexablerv): one row of an
// IndexableLayout, either a section title or an entry with its index letter and pinyin.
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {
    static final int TYPE_TITLE = 1, TYPE_CONTENT = 2;

    final int itemType;
    final String index;
    final String indexTitle;
    final String pinyin;
    /**
     * In this stub the entry can be read only from inside this package, while indexablerv's
     * EntityWrapper gives it out through a public getData().
     */
    final T data;
    /** Place in the list given to setDatas; -1 for titles and header entries. */
    final int originalPosition;

    EntityWrapper(int itemType, String index, String indexTitle, String pinyin, T data, int originalPosition) {
        this.itemType = itemType;
        this.index = index;
        this.indexTitle = indexTitle;
        this.pinyin = pinyin;
        this.data = data;
        this.originalPosition = originalPosition;
    }

    public String getPinyin() {
        return pinyin;
    }
}
