/*
 * Pairs one shop data item with its list of combo sub-items; both are set only by the constructor,
 * since there are no setters, and the getters return those same references.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class DataListTree<K,V> {

    private NearbyShopBean.DataBean mGroupItem;
    private List<NearbyShopBean.DataBean.ComboListBean> mSubItem;

    public DataListTree(NearbyShopBean.DataBean mGroupItem, List<NearbyShopBean.DataBean.ComboListBean> mSubItem) {
        this.mGroupItem = mGroupItem;
        this.mSubItem = mSubItem;
    }

    public NearbyShopBean.DataBean getGroupItem() {
        return mGroupItem;
    }

    public List<NearbyShopBean.DataBean.ComboListBean> getSubItem() {
        return mSubItem;
    }
}
