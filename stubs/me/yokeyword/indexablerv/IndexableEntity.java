// Stands in for indexablerv's IndexableEntity (me.yokeyword.indexablerv): an entry of an
// IndexableLayout, indexed by the pinyin of getFieldIndexBy(); the layout hands the pinyin back.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    /** Lower-case full pinyin of getFieldIndexBy(), without separators. */
    void setFieldPinyinIndexBy(String pinyin);
}
