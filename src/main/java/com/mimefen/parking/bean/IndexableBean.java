/*
 * City entry for an indexed list. getFieldIndexBy hands the name to the index, which returns its
 * pinyin through setFieldPinyinIndexBy. getPinyin stays null until then, and after setName the
 * stored pinyin still belongs to the old name.
 */
package com.mimefen.parking.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市列表项, 按名称的拼音建立索引
 */
public class IndexableBean implements IndexableEntity {

    private String name;
    // 名称的拼音, 建立索引时填入
    private String pinyin;

    public IndexableBean() {
    }

    public IndexableBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
