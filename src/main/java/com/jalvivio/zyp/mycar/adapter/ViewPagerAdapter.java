/*
 * Pager adapter that shows a fixed list of prebuilt Views, one per page. Each page's View is added
 * to the ViewPager when instantiated and removed when destroyed. The View itself serves as the
 * page key.
 */
package com.jalvivio.zyp.mycar.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> pages;		//viewpager显示界面的集合

    //定义一个构造方法接受集合
    public ViewPagerAdapter(List<View> pages){
        this.pages = pages;
    }

    /**
     * A null list counts as zero pages, so the pager shows nothing instead of throwing.
     */
    @Override
    public int getCount() {
        return pages != null ? pages.size():0; 	//返回页卡数量
    }

    //销毁指定位置下的子view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView(pages.get(position));
    }

    //判断view是否就是instantiateItem返回的对象
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check only works because instantiateItem returns the page View itself as
        // its key.
        return view==(View)object;
    }

    //生成指定位置下的view
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView(pages.get(position), 0);
        // The position's View goes in at child index 0 and is returned as its own key.
        return pages.get(position);
    }
}
