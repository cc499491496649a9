/*
 * Generic envelope of every server reply: D types the single data object and L the items of a
 * paged list, which total_page and total_count describe. It has only getters, and its fields match
 * the reply's keys by name.
 */
package com.mimefen.parking.base;

import java.util.List;

/**
 * 服务器返回的统一结构: {"code":..,"msg":..,"data":..,"list":[..],"total_page":..,"total_count":..}
 * D 为 data 的类型, L 为 list 元素的类型
 */
public class BaseBean<D, L> {

    private int code;
    private String msg;
    private D data;
    private List<L> list;
    private int total_page;
    private int total_count;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public D getData() {
        return data;
    }

    public List<L> getList() {
        return list;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getTotal_count() {
        return total_count;
    }
}
