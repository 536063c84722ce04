/*
 * Holds a view type with a group index and a sub-item index, all mutable. Each starts at 0, so an
 * unset sub-item index reads the same as the first sub-item.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class ItemStatus {

    private int viewType;
    private int groupItemIndex;
    private int subItemIndex;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getGroupItemIndex() {
        return groupItemIndex;
    }

    public void setGroupItemIndex(int groupItemIndex) {
        this.groupItemIndex = groupItemIndex;
    }

    public int getSubItemIndex() {
        return subItemIndex;
    }

    public void setSubItemIndex(int subItemIndex) {
        this.subItemIndex = subItemIndex;
    }
}
