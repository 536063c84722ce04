/*
 * Represents one shop as a group row of the expandable list, holding the shop's display fields and
 * two lists of SampleChildBean. childBeans backs the ExpandableGroupItem methods (child count and
 * lookup by position) that the expandable adapter uses to lay out children. comboListBeans is read
 * by ShopListAdapter to draw up to two combos inside the group row itself. The three-argument
 * constructor sets only the lists and the expanded flag and leaves shopId 0, which ShopListAdapter
 * binds as a "more" row instead of a shop.
 */
package com.jalvivio.zyp.mycar.view.expandablerecyclerview;

import com.jalvivio.zyp.mycar.view.expandable.ExpandableRecyclerAdapter;

import java.util.List;

public class ShopGroupBean implements ExpandableRecyclerAdapter.ExpandableGroupItem {
    private String imageUrl;
    /** * 门店地址 */
    private String address;
    /** * 门店联系方式 */
    private String contact;
    /** * 门店地址简洁版 */
    private String shortAddress;
    /** * 门店简介 */
    private String remarks;
    private String beginShopTime;
    /** * 门店到当前位置的距离 */
    private double distance;
    /** * 门店ID */
    private int shopId;
    private List<SampleChildBean> childBeans;
    private List<SampleChildBean> comboListBeans;
    private String shopName;
    private int childCountHint;
    private double rating;
    private boolean hasLiansuo;
    private int tagType;
    /**
     * Only the three-argument constructor sets this flag, and no shown code changes it afterwards,
     * so it does not follow the adapter's live expand state.
     */
    private boolean expanded=false;
    private int shopType;
    public boolean isExpanded(){
        return expanded;
    }

    public List<SampleChildBean> getComboListBeans() {
        return comboListBeans;
    }

    public int getTagType() {
        return tagType;
    }

    public ShopGroupBean(List<SampleChildBean> childBeans, List<SampleChildBean> comboListBeans, String address, String remarks, String contact, String shortAddress, double distance, String beginShopTime, String imageUrl, String shopName, int childCountHint, int shopId, double rating, boolean hasLiansuo,int tagType,int shopType) {
        this.childBeans = childBeans;
        this.comboListBeans = comboListBeans;
        this.address = address;
        this.remarks = remarks;
        this.contact = contact;
        this.shortAddress = shortAddress;
        this.distance = distance;
        this.beginShopTime = beginShopTime;
        this.imageUrl = imageUrl;
        this.shopName = shopName;
        this.childCountHint = childCountHint;
        this.shopId = shopId;
        this.rating = rating;
        this.hasLiansuo = hasLiansuo;
        this.tagType = tagType;
        this.shopType = shopType;
    }

    public ShopGroupBean(List<SampleChildBean> childBeans, List<SampleChildBean> comboListBeans,boolean expanded) {
        this.childBeans = childBeans;
        this.comboListBeans = comboListBeans;
        this.expanded=expanded;
    }


    @Override
    public Object getChild(int position) {
        return getChildBean(position);
    }


    @Override
    public boolean hasChildren() {
        return getChildCount() > 0;
    }


    @Override
    public int getChildCount() {
        // Throws NullPointerException when the group was built with a null childBeans list.
        return childBeans.size();
    }

    public SampleChildBean getChildBean(int index) {
        // An index at or past the end returns null instead of throwing; a negative index still
        // reaches List.get.
        if (childBeans.size() <= index) {
            return null;
        }
        return childBeans.get(index);
    }

    public int getShopType() {
        return shopType;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopId() {
        return shopId;
    }
    public boolean hasLianSuo(){
        return hasLiansuo;
    }
}
