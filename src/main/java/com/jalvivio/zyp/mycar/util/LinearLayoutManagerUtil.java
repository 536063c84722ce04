package com.jalvivio.zyp.mycar.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 功能：LinearLayoutManager的工具类
 */


public class LinearLayoutManagerUtil {

    /**
     * Returns a new manager on each call, with smooth scrollbar and auto-measure both enabled.
     */
    public static LinearLayoutManager LinearLayoutManagerUtil(Context context){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        return mLayoutManager;
    }
}
