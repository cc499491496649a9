// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library.adapter.base.entity):
// a list item that tells BaseMultiItemQuickAdapter which of its registered layouts to use.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
