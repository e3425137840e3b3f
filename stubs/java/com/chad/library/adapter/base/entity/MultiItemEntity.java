// Stand-in for BaseRecyclerViewAdapterHelper's entity.MultiItemEntity: an item that carries its
// own row type, which BaseMultiItemQuickAdapter maps to a layout.
package com.chad.library.adapter.base.entity;

public abstract class MultiItemEntity {

    protected int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
