/*
 * Pairs one group entity with its list of sub entities for a two-level list. Both values are set
 * only in the constructor and there are no setters, though the returned list is the same object
 * and can still be changed.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class ThereShopDataListTree<K, V>  {
    /**
     * 存放一级菜单实体
     */
    private BaoyangTherebyShopBean.DataBean mGroupItem;
    /**
     * 存放二级菜单实体
     */
    private List<BaoyangTherebyShopBean.DataBean.ComboListBean> mSubItem;
    public ThereShopDataListTree(BaoyangTherebyShopBean.DataBean groupItem, List<BaoyangTherebyShopBean.DataBean.ComboListBean> subItem) {
        super();
        this.mGroupItem = groupItem;
        this.mSubItem = subItem;
    }
    public BaoyangTherebyShopBean.DataBean getGroupItem() {
        return mGroupItem;
    }
    public List<BaoyangTherebyShopBean.DataBean.ComboListBean> getSubItem() {
        return mSubItem;
    }
}
